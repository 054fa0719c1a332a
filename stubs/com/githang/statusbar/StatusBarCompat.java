// Stand-in for com.githang.statusbar.StatusBarCompat (status-bar-compat), a small replacement
// written for this project.
package com.githang.statusbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Status bar helpers.
 */
public class StatusBarCompat {

    /**
     * Sets fitsSystemWindows on the window's content view (the root of the activity's layout), so
     * the layout is kept clear of the status bar.
     */
    public static void setFitsSystemWindows(Window window, boolean fitSystemWindows) {
        ViewGroup content = window.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View child = content.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(fitSystemWindows);
        }
    }
}
