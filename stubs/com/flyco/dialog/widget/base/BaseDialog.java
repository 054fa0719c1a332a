/*
 * Stand-in for FlycoDialog (com.flyco.dialog.widget.base.BaseDialog).
 * A small replacement written for this project, with only what its callers use.
 */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose content comes from onCreateView(). Each time it is shown, setUiBeforShow() runs
 * first, then the width is set to widthScale of the screen width (wrap content if unset).
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    private float mWidthScale;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** The content view. Called once when the dialog is created. */
    public abstract View onCreateView();

    /** Sets up the content before each show. */
    public abstract void setUiBeforShow();

    /** Dialog width as a fraction of the screen width. */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int width = mWidthScale > 0 ? (int) (metrics.widthPixels * mWidthScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
