/*
 * Empty type with no fields or methods, so instances carry no data.
 */
package com.obnoria.housekeeper.message.ety;

public class NHRappeal {
}
