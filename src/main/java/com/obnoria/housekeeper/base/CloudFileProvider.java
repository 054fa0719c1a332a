package com.obnoria.housekeeper.base;

import androidx.core.content.FileProvider;

/**
 * FileProvider subclass that adds no behaviour of its own; all URI handling comes from AndroidX
 * FileProvider.
 */
public class CloudFileProvider
        extends FileProvider{
}
