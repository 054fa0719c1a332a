package com.obnoria.housekeeper.utils;

import android.content.Context;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Shrinks a picture before upload; files up to 100 kB and files that are not pictures are passed
 * through. The listener hears on the main thread.
 */
public class CompressUtils {
    private static final CompressUtils INSTANCE = new CompressUtils();

    public static CompressUtils getInstance() {
        return INSTANCE;
    }

    public void compress(Context context, File file, OnCompressListener listener) {
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(context.getCacheDir().getAbsolutePath())
                .setCompressListener(listener)
                .launch();
    }
}
