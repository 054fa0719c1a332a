/*
 * Shows a deal list split across three tabs, each backed by its own DealListFragment. All three
 * fragments share one container, and each is created lazily the first time its tab is chosen.
 * Switching tabs hides every existing fragment and shows the chosen one, so fragments stay alive
 * instead of being replaced. Fragments are added with fixed tags, so after recreation initData
 * finds them through the fragment manager instead of adding duplicates. Submitting the search box
 * sends the trimmed query as a Message to the fragment of the tab that is currently selected.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.work.fragments.DealListFragment;
import com.obnoria.housekeeper.work.fragments.NHPagentRecommendFragment;

public class DealActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.xtablayout_house_report)
    XTabLayout xtablayoutHouseReport;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.container)
    FrameLayout container;




    /**
     * One fragment per tab position 0, 1 and 2. Each stays null until its tab is first selected,
     * and addFragment and showFragment compare against these fields by identity.
     */
    DealListFragment fragment01;
    DealListFragment fragment02;
    DealListFragment fragment03;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound tab layout and search field.
     */
    protected void initData() {

        XTabLayout.Tab tab01 = xtablayoutHouseReport.newTab().setText("待确认");
        xtablayoutHouseReport.addTab(tab01);

        XTabLayout.Tab tab02 = xtablayoutHouseReport.newTab().setText("已成交");
        xtablayoutHouseReport.addTab(tab02);

        XTabLayout.Tab tab03 = xtablayoutHouseReport.newTab().setText("失效");
        xtablayoutHouseReport.addTab(tab03);

        rxPermissions = new RxPermissions(this);

        // After a configuration change the fragment manager restores fragments by tag. Looking
        // them up here keeps the fields pointing at the restored instances rather than creating
        // second copies.
        fragment01 = (DealListFragment) getSupportFragmentManager().findFragmentByTag("deal01");
        fragment02 = (DealListFragment) getSupportFragmentManager().findFragmentByTag("deal02");
        fragment03 = (DealListFragment) getSupportFragmentManager().findFragmentByTag("deal03");
        // The first tab is selected by default, so its fragment is built and shown at once. A
        // restored fragment that is hidden is only shown again.
        if (fragment01 == null) {
            fragment01 = DealListFragment.newInstance(NHPagentRecommendFragment.From.online);
            addFragment(fragment01);
            showFragment(fragment01);
        } else if (fragment01.isHidden()) {
            showFragment(fragment01);
        }
        // Each case repeats the same create-add-show or show step for its own field and list
        // source (online, valid, invalid). Reselecting a visible tab changes nothing, because
        // isHidden is false for it.
        xtablayoutHouseReport.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        if (fragment01 == null) {
                            fragment01 = DealListFragment.newInstance(NHPagentRecommendFragment.From.online);
                            addFragment(fragment01);
                            showFragment(fragment01);
                        } else if (fragment01.isHidden()) {
                            showFragment(fragment01);
                        }
                        break;
                    case 1:
                        if (fragment02 == null) {
                            fragment02 = DealListFragment.newInstance(NHPagentRecommendFragment.From.valid);
                            addFragment(fragment02);
                            showFragment(fragment02);
                        } else if (fragment02.isHidden()) {
                            showFragment(fragment02);
                        }
                        break;
                    case 2:
                        if (fragment03 == null) {
                            fragment03 = DealListFragment.newInstance(NHPagentRecommendFragment.From.invalid);
                            addFragment(fragment03);
                            showFragment(fragment03);
                        } else if (fragment03.isHidden()) {
                            showFragment(fragment03);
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

        // Search is only handled for IME_ACTION_SEARCH, or IME_ACTION_UNSPECIFIED when a key event
        // is attached. Otherwise false is returned and default editor handling runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
                // The query is routed by the selected tab position, so at most one of the three
                // checks matches. The value in message.what is passed unchanged and is read by the
                // fragment.
                if (xtablayoutHouseReport.getSelectedTabPosition() == 0) {
                    Message message = new Message();
                    message.what = 0x123;
                    message.obj = etSearch.getText().toString().trim();
                    fragment01.setData(message);
                }

                if (xtablayoutHouseReport.getSelectedTabPosition() == 1) {
                    Message message = new Message();
                    message.what = 0x123;
                    message.obj = etSearch.getText().toString().trim();
                    fragment02.setData(message);

                }
                if (xtablayoutHouseReport.getSelectedTabPosition() == 2) {
                    Message message = new Message();
                    message.what = 0x123;
                    message.obj = etSearch.getText().toString().trim();
                    fragment03.setData(message);

                }
                // The keyboard is dismissed after the query is dispatched, and returning true
                // marks the editor action as consumed.
                hideKeyboard(etSearch);

                return true;
            }
            return false;
        });
    }





    /**
     * The tag is chosen by comparing identity against the three fields, so the field must be
     * assigned before this call, as every caller here does. Any other fragment gets a null tag and
     * cannot be found by initData later. commitAllowingStateLoss lets the commit run even after
     * state is saved, but the change may then be lost on restore.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String tag = fragment == fragment01 ? "deal01" : fragment == fragment02 ? "deal02" : fragment == fragment03 ? "deal03" : null;
        transaction.add(R.id.container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every non-null tab fragment, including the target, then shows the target in the same
     * transaction, so one fragment is visible after commit. Example: with fragment01 and
     * fragment02 added, showing fragment02 hides both and then shows fragment02.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment01 != null) {
            transaction.hide(fragment01);
        }

        if (fragment02 != null) {
            transaction.hide(fragment02);

        }

        if (fragment03 != null) {
            transaction.hide(fragment03);

        }

        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * 软键盘隐藏
     */
    public void hideKeyboard(View editText) {
        ((InputMethodManager) editText.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText
                        .getWindowToken(), 0);
    }


    /**
     * Tapping the back area closes the activity.
     */
    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
