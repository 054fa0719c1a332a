/*
 * Builds a loading dialog in code, a spinner over a caption on a dark rounded panel, and keeps the
 * dialog being shown in static fields so that any later caller can close it. createLoadingDialog
 * drops a dialog held for another context before it builds a new one. closeDialog clears both
 * fields before it dismisses, so the next create always starts from nothing held.
 */
package com.obnoria.housekeeper.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading dialog of the app. Creating it again while it shows for the same screen keeps
 * the one shown; closing it when none shows does nothing.
 */
public class LoadingUtils {
    /**
     * Set only after show() has returned without error; cleared by closeDialog or by a failed
     * show.
     */
    private static Dialog loadingDialog;
    /**
     * Compared by identity with the caller's context to tell whether the held dialog already
     * belongs to that screen.
     */
    private static Context dialogContext;

    public static void createLoadingDialog(Context context) {
        if (context == null) {
            return;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing() && dialogContext == context) {
                return;
            }
            // A dialog held for a different context, or one that is no longer showing (for example
            // one cancelled with the back key), is dismissed and forgotten here.
            closeDialog();
        }
        // A finishing activity gets no dialog; by this point the fields are already clear, so
        // nothing stays pointing at that screen.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dip2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC over black makes the panel about 80% opaque (204 of 255).
        background.setColor(0xCC000000);
        background.setCornerRadius(ScreenUtils.dip2px(context, 8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, ScreenUtils.dip2px(context, 10), 0, 0);
        layout.addView(text);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The back key cancels the dialog but does not clear loadingDialog; the next create finds
        // it not showing and replaces it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded panel visible, not the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        try {
            dialog.show();
            loadingDialog = dialog;
            dialogContext = context;
        } catch (RuntimeException e) {
            loadingDialog = null;
        }
    }

    public static void closeDialog() {
        Dialog dialog = loadingDialog;
        // The fields are cleared before dismiss, so even if dismiss throws, nothing stale is left
        // held.
        loadingDialog = null;
        dialogContext = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the screen is already gone
            }
        }
    }
}
