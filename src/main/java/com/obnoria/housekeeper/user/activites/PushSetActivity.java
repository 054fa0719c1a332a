/*
 * Shows and edits the user's notification and online-status settings. getData fetches the current
 * PushSet from UserService.pushTips, copies its check_push, confirm and login_type values into the
 * string fields and sets the matching switches. Each switch listener compares the new state with
 * its field. Only if they differ does it store the new "1" or "0" and send it with update through
 * UserService.updatePush. The fields hold the last known server state and also gate the listeners,
 * and because getData assigns them before calling setChecked, the initial load does not trigger
 * update calls.
 */
package com.obnoria.housekeeper.user.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.UserService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.user.ety.PushSet;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PushSetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_follow)
    Switch tvFollow;
    @BindView(R.id.tv_data)
    Switch tvData;
    @BindView(R.id.tv_check_push)
    Switch tvCheckPush;
    @BindView(R.id.tv_confirm)
    Switch tvConfirm;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.switch_online)
    Switch switch_online;
    /**
     * Last known values as "1" or "0" strings. They stay null until getData succeeds, which stops
     * the check_push and confirm listeners from sending anything before the load.
     */
    String confirm, check_push, login_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_set);
        ButterKnife.bind(this);
        // The fetch is asynchronous, so the listeners registered below are already active when its
        // result calls setChecked.
        getData();
        tvCheckPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only a change from a loaded value sends a request: with check_push "0" and
                    // the switch turned on, the field becomes "1" and update("1", null, null)
                    // runs; with check_push already "1", nothing is sent.
                    if (!TextUtils.isEmpty(check_push) && !check_push.equals("1")) {
                        check_push = "1";
                        update(check_push, null, null);
                    }
                } else {
                    if (!TextUtils.isEmpty(check_push) && !check_push.equals("0")) {
                        check_push = "0";
                        update(check_push, null, null);
                    }
                }
            }
        });
        tvConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!TextUtils.isEmpty(confirm) && !confirm.equals("1")) {
                        confirm = "1";
                        // The current check_push is sent along with confirm, e.g. update("1", "0",
                        // null) when confirm is switched off while check_push is "1".
                        update(check_push, confirm, null);
                    }
                } else {
                    if (!TextUtils.isEmpty(confirm) && !confirm.equals("0")) {
                        confirm = "0";
                        update(check_push, confirm, null);
                    }
                }
            }
        });
        switch_online.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // This listener tests only for null rather than emptiness, and it updates the
                    // status label together with the request.
                    if (login_type != null && !login_type.equals("1")) {
                        login_type = "1";
                        tv_online.setText("状态：在线");
                        update(null,null,login_type);
                    }
                    // Reassigned even when no request was made, so the field always follows the
                    // switch position.
                    login_type = "1";
                } else {
                    if (login_type != null && !login_type.equals("0")) {
                        login_type = "0";
                        tv_online.setText("状态：离线");
                        update(null,null,login_type);
                    }
                    login_type = "0";
                }
            }
        });

    }

    /**
     * 获取数据设置开关
     */
    private void getData() {
        // Called once from onCreate; the loading view shown in onSubscribe is hidden in doFinally
        // whatever the outcome.
        UserService userService = RetrofitManager.getInstance().getRetrofit().create(UserService.class);
        userService.pushTips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.<BaseResponse<PushSet>>io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.<BaseResponse<PushSet>>autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<PushSet>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<PushSet> response) {
                        if (response.getCode() == 200) {
                            // String concatenation turns the int 1 into "1", matching the literals
                            // the listeners compare against. Because these are assigned before
                            // setChecked, the listeners see equal values and send no update.
                            check_push = response.getData().getCheck_push() + "";
                            confirm = response.getData().getConfirm() + "";
                            login_type = response.getData().getLogin_type() + "";
                            // Any value other than 1 leaves the switch off.
                            if (response.getData().getCheck_push() == 1) {
                                tvCheckPush.setChecked(true);
                            } else {
                                tvCheckPush.setChecked(false);
                            }
                            if (response.getData().getConfirm() == 1) {
                                tvConfirm.setChecked(true);
                            } else {
                                tvConfirm.setChecked(false);
                            }
                            if (response.getData().getLogin_type() == 1) {
                                switch_online.setChecked(true);
                                tv_online.setText("状态：在线");
                            } else {
                                switch_online.setChecked(false);
                                tv_online.setText("状态：离线");
                            }
                        } else {
                            // On a non-200 code the fields stay null, so the check_push and
                            // confirm switches send no updates until a later load succeeds.
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        e.printStackTrace();
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Any argument may be null, and each call posts exactly the values its caller passes. The
     * server message is shown for 200 and for other codes alike.
     */
    private void update(String check_push, String confirm,String login_type) {
        UserService userService = RetrofitManager.getInstance().getRetrofit().create(UserService.class);
        userService.updatePush(check_push, confirm,login_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.<BaseResponse>io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.<BaseResponse>autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.getCode() == 200) {
                            showMessage(response.getMsg());
                        } else {
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the switch keeps its new position and the field keeps its new
                        // value, even though the server was not updated.
                        showMessage(e.getMessage());
                        e.printStackTrace();
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Back arrow; closes the screen without further requests.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
