/*
 * Declares an empty class that has no fields and no methods.
 */
package com.obnoria.housekeeper.work.ety;

public class DisableEty {
}
