/*
 * Status bar helpers; screen height and dp conversion just pass through to ScreenUtils.
 */
package com.obnoria.housekeeper.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /** Dark status bar icons, for screens with a light top bar. */
    public static void StatusBarLightMode(Activity activity) {
        // The light status bar flag exists from Android 6.0 (M), so older versions, and a null
        // activity, are left unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // OR-ing the flag in keeps every system UI flag already set on the window.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }
}
