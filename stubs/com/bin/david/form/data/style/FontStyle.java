// Stand-in for com.bin.david.form.data.style.FontStyle (SmartTable), a small replacement written
// for this project.
package com.bin.david.form.data.style;

/**
 * Text size in pixels and text colour of table cells. The static defaults apply to every table
 * whose cells have no style of their own.
 */
public class FontStyle {
    private static int sDefaultTextSize = 36;
    private static int sDefaultTextColor = 0xFF333333;

    private int textSize;
    private int textColor;

    public FontStyle() {
        this(sDefaultTextSize, sDefaultTextColor);
    }

    public FontStyle(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public static void setDefaultTextSize(int defaultTextSize) {
        sDefaultTextSize = defaultTextSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public FontStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
