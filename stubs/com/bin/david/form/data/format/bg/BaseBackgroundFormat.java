// Stand-in for com.bin.david.form.data.format.bg.BaseBackgroundFormat (SmartTable), a small
// replacement written for this project.
package com.bin.david.form.data.format.bg;

/**
 * A plain background of one colour.
 */
public class BaseBackgroundFormat implements IBackgroundFormat {
    private final int mBackgroundColor;

    public BaseBackgroundFormat(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    @Override
    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}
