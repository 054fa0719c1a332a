/*
 * Shows short or long toasts through the application context, so a toast does not hold on to the
 * calling screen.
 */
package com.obnoria.housekeeper.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private final Context context;

    private ToastUtils(Context context) {
        Context app = context.getApplicationContext();
        // If getApplicationContext returns null, the given context is used instead.
        this.context = app != null ? app : context;
    }

    public static ToastUtils getInstance(Context context) {
        return new ToastUtils(context);
    }

    public void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
