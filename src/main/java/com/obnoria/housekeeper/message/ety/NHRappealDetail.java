/*
 * Empty type with no fields or methods; instances hold no data.
 */
package com.obnoria.housekeeper.message.ety;

public class NHRappealDetail {
}
