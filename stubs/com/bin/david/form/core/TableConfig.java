// Stand-in for com.bin.david.form.core.TableConfig (SmartTable), a small replacement written for
// this project.
package com.bin.david.form.core;

import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;

/**
 * How a SmartTable draws its cells. Paddings are pixels. Set it before setTableData; the row and
 * column sequence headers are not drawn by this replacement, so their switches are only kept.
 */
public class TableConfig {
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private boolean showTableTitle = true;
    private int verticalPadding = 10;
    private int horizontalPadding = 20;
    private int columnTitleVerticalPadding = 10;
    private IBackgroundFormat columnTitleBackground;
    private FontStyle columnTitleStyle;
    private FontStyle contentStyle;
    private FontStyle tableTitleStyle;

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        return this;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public TableConfig setColumnTitleVerticalPadding(int columnTitleVerticalPadding) {
        this.columnTitleVerticalPadding = columnTitleVerticalPadding;
        return this;
    }

    public int getColumnTitleVerticalPadding() {
        return columnTitleVerticalPadding;
    }

    public TableConfig setColumnTitleBackground(IBackgroundFormat columnTitleBackground) {
        this.columnTitleBackground = columnTitleBackground;
        return this;
    }

    public IBackgroundFormat getColumnTitleBackground() {
        return columnTitleBackground;
    }

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return this;
    }

    /** The column title style, or the default style when none was set. */
    public FontStyle getColumnTitleStyle() {
        return columnTitleStyle != null ? columnTitleStyle : new FontStyle();
    }

    /** The cell style, or the default style when none was set. */
    public FontStyle getContentStyle() {
        return contentStyle != null ? contentStyle : new FontStyle();
    }

    public FontStyle getTableTitleStyle() {
        return tableTitleStyle != null ? tableTitleStyle : new FontStyle();
    }
}
