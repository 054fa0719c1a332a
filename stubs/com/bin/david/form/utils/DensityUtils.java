// Stand-in for com.bin.david.form.utils.DensityUtils (SmartTable), a small replacement written
// for this project.
package com.bin.david.form.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels with the context's display metrics.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
