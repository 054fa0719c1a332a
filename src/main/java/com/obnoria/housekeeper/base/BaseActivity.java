/*
 * Base screen for the app's activities. It turns on fits-system-windows and light status-bar mode,
 * and registers the activity in App's stack on create, removing it on destroy. It offers toast and
 * loading-dialog helpers. It also hides the soft keyboard when a touch starts outside the focused
 * EditText.
 */
package com.obnoria.housekeeper.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.StatusBarUtil;
import com.obnoria.housekeeper.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected String TAG;
    public void showMessage(String msg) {
        ToastUtils.getInstance(mContext).showShortToast(msg);
    }
    protected void onCreate(Bundle savedInstanceState) {
        // Applied to the window before super.onCreate runs.
        StatusBarCompat.setFitsSystemWindows(this.getWindow(), true);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        this.TAG = this.getClass().getName();
        // Paired with removeActivityTask in onDestroy, so App.exitApp and getCurrentActicity see
        // only live activities.
        App.getInstance().addActivityTask(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

    protected void onLoadRetry() {
    }

    public void showLoading() {
        LoadingUtils.createLoadingDialog(this);
    }

    public void hideLoading() {
        LoadingUtils.closeDialog();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog that showLoading opened, so it does not remain after the activity is
        // gone.
        this.hideLoading();

        App.getInstance().removeActivityTask(this);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN. The event is still passed on to super, so the touch is
        // delivered as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (this.isShouldHideInput(v, ev)) {
                this.hideSoftInput(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its window
     * rectangle. The comparisons are strict, so edges count as outside: for left 100 and width
     * 200, right is 300, and x = 300 hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = new int[]{0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > (float)left) || !(event.getX() < (float)right) || !(event.getY() > (float)top) || !(event.getY() < (float)bottom);
        } else {
            return false;
        }
    }

    private void hideSoftInput(IBinder token) {
        // A null token means there is no attached window, so nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish() again after the default back handling.
        finish();
    }
}
