/*
 * Shows three tabs in one container, each backed by its own CountNhFrg. A fragment is created the
 * first time its tab is chosen, added under a fixed tag, and then shown while the others are
 * hidden. After the activity is recreated, the fragments are found again by tag, so they are
 * reused rather than added twice. The screen also hides the soft keyboard when a touch lands
 * outside the focused EditText, and the back area closes it.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.work.fragments.CountNhFrg;

public class CountNhActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.xtablayout_house_report)
    XTabLayout xtablayoutHouseReport;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * One fragment per tab; each stays null until its tab is first chosen or it is restored by
     * tag.
     */
    CountNhFrg fragment1;
    CountNhFrg fragment2;
    CountNhFrg fragment3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_nh);
        ButterKnife.bind(this);

        // Runs only on recreation, when the fragment manager has already restored earlier
        // fragments. Finding them by the tags set in addFragment lets the null checks below skip
        // adding copies.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            fragment1 = (CountNhFrg) fm.findFragmentByTag("fragment1");
            fragment2 = (CountNhFrg) fm.findFragmentByTag("fragment2");
            fragment3 = (CountNhFrg) fm.findFragmentByTag("fragment3");
        }

        initData();
    }

    protected void initData() {
        // Keeps the soft keyboard hidden when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        xtablayoutHouseReport.addTab(xtablayoutHouseReport.newTab().setText("今日"));
        xtablayoutHouseReport.addTab(xtablayoutHouseReport.newTab().setText("本月"));
        xtablayoutHouseReport.addTab(xtablayoutHouseReport.newTab().setText("累计"));

        // The tab listener is attached only after the tabs are added, so the first tab's fragment
        // is set up here directly.
        if (fragment1 == null) {
            fragment1 = CountNhFrg.newInstance("");
            addFragment(fragment1);
            showFragment(fragment1);
        } else if (fragment1.isHidden()) {
            showFragment(fragment1);
        }

        xtablayoutHouseReport.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (fragment1 == null) {
                            // The field is set before addFragment, which picks the tag by
                            // comparing against these fields; in the other order the fragment
                            // would get a null tag and would not be found after recreation.
                            fragment1 = CountNhFrg.newInstance("");
                            addFragment(fragment1);
                            showFragment(fragment1);
                        } else if (fragment1.isHidden()) {
                            showFragment(fragment1);
                        }
                        break;
                    case 1:
                        if (fragment2 == null) {
                            fragment2 = CountNhFrg.newInstance("");
                            addFragment(fragment2);
                            showFragment(fragment2);
                        } else if (fragment2.isHidden()) {
                            showFragment(fragment2);
                        }
                        break;
                    case 2:
                        if (fragment3 == null) {
                            fragment3 = CountNhFrg.newInstance("");
                            addFragment(fragment3);
                            showFragment(fragment3);
                        } else if (fragment3.isHidden()) {
                            showFragment(fragment3);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        // Uses the given view's context and window token, so the view must be attached to a
        // window.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides every fragment that exists, the target included, then shows the target in the same
     * transaction, so only the target is left visible. The state-loss commit lets this run even
     * after state has been saved.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment1 != null) {
            ft.hide(fragment1);
        }
        if (fragment2 != null) {
            ft.hide(fragment2);
        }
        if (fragment3 != null) {
            ft.hide(fragment3);
        }
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    public void addFragment(Fragment f) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag is chosen by identity against the three fields; any other fragment gets a null
        // tag.
        ft.add(R.id.container, f, f == fragment1 ? "fragment1"
                : f == fragment2 ? "fragment2" : f == fragment3 ? "fragment3" : null);
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only at the start of a touch, and the event is always passed on afterwards, so
        // views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns false unless the focused view is an EditText, so focus on any other view never hides
     * the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Only a touch strictly between the edges counts as inside, so a touch on an edge
            // counts as outside. Example: a 300 by 50 field at left 100, top 200 has right 400 and
            // bottom 250, so a touch at x 50, y 220 fails x > left and hides the keyboard.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // Skips the call when the view has no window token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
