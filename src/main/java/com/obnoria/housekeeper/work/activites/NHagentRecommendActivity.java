/*
 * Shows a screen with three tabs labelled pending confirmation, visited and not visited. Each tab
 * is backed by an NHPagentRecommendFragment, built the first time the tab is needed with
 * From.online, From.valid or From.invalid, and all of them share one container where they are
 * switched by hide/show. The search box sends the trimmed query to the selected tab's fragment.
 * The scan icon launches CaptureActivity; the scanned text goes through MyMD5Util.decode and is
 * checked with WorkService.getClientNeddInfo, and on code 200 NHARonlineDetailActivity opens with
 * that value as client_id.
 */
package com.obnoria.housekeeper.work.activites;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.google.zxing.client.android.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.utils.MyMD5Util;
import com.obnoria.housekeeper.utils.PermissionAlertUtils;
import com.obnoria.housekeeper.work.fragments.NHPagentRecommendFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NHagentRecommendActivity extends BaseActivity {

    @BindView(R.id.xtablayout_house_report)
    XTabLayout xtablayoutHouseReport;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Each of these holds one tab's fragment and stays null until that tab is first shown;
     * showFragment hides whichever of them are non-null.
     */
    NHPagentRecommendFragment fragment01;
    NHPagentRecommendFragment fragment02;
    NHPagentRecommendFragment fragment03;
    NHPagentRecommendFragment fragment04;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_rq)
    ImageView ivRq;
    private RxPermissions rxPermissions;
    /**
     * Request code handed to CaptureActivity.show and matched again in onActivityResult to
     * recognise the scanner's result.
     */
    private int REQUEST_CODE_QRCODE = 0x21;
    private int REQUESTCODE = 1006;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nhagent_recommend);
        ButterKnife.bind(this);
        // initData has to run after bind, because it uses the bound tab layout and search box
        // right away.
        initData();
    }

    protected void initData() {
        xtablayoutHouseReport.addTab(xtablayoutHouseReport.newTab().setText("待确认"));
        xtablayoutHouseReport.addTab(xtablayoutHouseReport.newTab().setText("已到访"));
        xtablayoutHouseReport.addTab(xtablayoutHouseReport.newTab().setText("未到访"));
        rxPermissions=new RxPermissions(this);
        // After the activity is recreated, the fragment manager still holds fragments added under
        // these tags, so reusing them here avoids adding duplicates to the container; only these
        // three tags exist because addFragment gives tags to fragment01 to fragment03 only.
        fragment01 = (NHPagentRecommendFragment) getSupportFragmentManager().findFragmentByTag("recommend01");
        fragment02 = (NHPagentRecommendFragment) getSupportFragmentManager().findFragmentByTag("recommend02");
        fragment03 = (NHPagentRecommendFragment) getSupportFragmentManager().findFragmentByTag("recommend03");
        // On a fresh start nothing is found, so the first tab's fragment is created, added and
        // shown; after recreation it is only re-shown if hidden, and showFragment hides any
        // restored fragment02 or fragment03 at the same time.
        if (fragment01 == null) {
            fragment01 = NHPagentRecommendFragment.newInstance(NHPagentRecommendFragment.From.online);
            addFragment(fragment01);
            showFragment(fragment01);
        } else {
            if (fragment01.isHidden()) {
                showFragment(fragment01);
            }
        }
        xtablayoutHouseReport.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions map 0 to online, 1 to valid and 2 to invalid; each case creates and
                // adds its fragment only once, so switching back to a tab reuses the same fragment
                // and its state.
                switch (position) {
                    case 0:
                        if (fragment01 == null) {
                            fragment01 = NHPagentRecommendFragment.newInstance(NHPagentRecommendFragment.From.online);
                            addFragment(fragment01);
                            showFragment(fragment01);
                        } else {
                            // The isHidden check skips a needless transaction when the fragment is
                            // already the visible one.
                            if (fragment01.isHidden()) {
                                showFragment(fragment01);
                            }
                        }
                        break;
                    case 1:
                        if (fragment02 == null) {
                            fragment02 = NHPagentRecommendFragment.newInstance(NHPagentRecommendFragment.From.valid);
                            addFragment(fragment02);
                            showFragment(fragment02);
                        } else {
                            if (fragment02.isHidden()) {
                                showFragment(fragment02);
                            }
                        }
                        break;
                    case 2:
                        if (fragment03 == null) {
                            fragment03 = NHPagentRecommendFragment.newInstance(NHPagentRecommendFragment.From.invalid);
                            addFragment(fragment03);
                            showFragment(fragment03);
                        } else {
                            if (fragment03.isHidden()) {
                                showFragment(fragment03);
                            }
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
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search runs for the search action, or for an unspecified action that comes with a
            // key event; consuming it returns true. Otherwise the listener returns false and the
            // editor keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
                // Only the selected tab's fragment gets the query, wrapped in a fresh Message with
                // what 291 and the trimmed text, which may be empty, in obj; for positions 0 to 2
                // the field was set when that tab was first shown.
                if (xtablayoutHouseReport.getSelectedTabPosition() == 0) {
                    Message message = new Message();
                    message.what = 291;
                    message.obj = etSearch.getText().toString().trim();
                    fragment01.setData(message);
                }
                if (xtablayoutHouseReport.getSelectedTabPosition() == 1) {
                    Message message = new Message();
                    message.what = 291;
                    message.obj = etSearch.getText().toString().trim();
                    fragment02.setData(message);
                }
                if (xtablayoutHouseReport.getSelectedTabPosition() == 2) {
                    Message message = new Message();
                    message.what = 291;
                    message.obj = etSearch.getText().toString().trim();
                    fragment03.setData(message);
                }
                if (xtablayoutHouseReport.getSelectedTabPosition() == 3) {
                    Message message = new Message();
                    message.what = 291;
                    message.obj = etSearch.getText().toString().trim();
                    fragment04.setData(message);
                }
                // The keyboard is hidden only after the query has been handed to a fragment.
                hideKeyboard(etSearch);
                return true;
            }
            return false;
        });
    }

    /**
     * Hides the soft keyboard using the window token of the given view, with no flags.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Builds one transaction that hides every known fragment and then shows the target, so only
     * one is visible afterwards; hiding the target and then showing it in the same transaction
     * still leaves it shown. commitAllowingStateLoss lets this run even after state is saved, at
     * the price of the change being lost if the activity is restored.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction trx = getSupportFragmentManager()
                .beginTransaction();
        if (fragment01 != null) {
            trx.hide(fragment01);
        }
        if (fragment02 != null) {
            trx.hide(fragment02);
        }

        if (fragment03 != null) {
            trx.hide(fragment03);
        }
        if (fragment04 != null) {
            trx.hide(fragment04);
        }
        trx.show(fragment);
        trx.commitAllowingStateLoss();
    }

    /**
     * The tag is picked by comparing identity against the fields, so callers must assign the field
     * before calling; for example addFragment(fragment02) adds it as "recommend02", which initData
     * looks up again after recreation, while any other fragment gets a null tag.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction trx = getSupportFragmentManager()
                .beginTransaction();
        String tag = fragment == fragment01 ? "recommend01" : fragment == fragment02 ? "recommend02" : fragment == fragment03 ? "recommend03" : null;
        trx.add(R.id.container, fragment, tag);
        trx.commitAllowingStateLoss();
    }


    /**
     * The back area simply closes this screen.
     */
    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }

    /**
     * The permission helper gets a rationale text, the camera and storage permissions, and a
     * callback that starts the scanner with REQUEST_CODE_QRCODE.
     */
    @OnClick(R.id.iv_rq)
    public void onViewClicked() {
        PermissionAlertUtils.PermissionCheckAndAlert(this, "用于在扫描二维码、个人头像更换、公司认证上传附件等场景读取相册文件内容",
                () -> CaptureActivity.show(NHagentRecommendActivity.this, REQUEST_CODE_QRCODE),
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the scanner request with non-null data goes on; the scanned
        // text is read from the "SCAN_RESULT" extra.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_QRCODE == requestCode && data != null) {
                String code = data.getStringExtra("SCAN_RESULT");
                // The decoded scan value is sent to the server and observed on the main thread;
                // the loading dialog shows on subscribe and doFinally hides it after success,
                // error or disposal, while AutoDispose ties the request to this activity's
                // lifecycle.
                RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                        .getClientNeddInfo(MyMD5Util.decode(code))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(() -> {
                            hideLoading();
                        })
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // With code 200 the detail screen opens with need_confirm "1" and
                                // the same decoded value as client_id; any other code only shows a
                                // message that the user cannot handle this information.
                                if (baseResponse.getCode() == 200) {
                                    startActivity(new Intent(NHagentRecommendActivity.this, NHARonlineDetailActivity.class)
                                            .putExtra("need_confirm", "1")
                                            .putExtra("client_id", MyMD5Util.decode(code)));
                                } else {
                                    showMessage("您不能处理该信息！");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network errors are logged and the user sees a message.
                                e.printStackTrace();
                                showMessage("网络异常，请稍后重试");
                            }

                            @Override
                            public void onComplete() {

                            }

                        });
            }
        }
    }
}
