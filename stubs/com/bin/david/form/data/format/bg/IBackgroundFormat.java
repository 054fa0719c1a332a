// Stand-in for com.bin.david.form.data.format.bg.IBackgroundFormat (SmartTable), a small
// replacement written for this project.
package com.bin.david.form.data.format.bg;

/**
 * The background a table draws behind a cell.
 */
public interface IBackgroundFormat {
    int getBackgroundColor();
}
