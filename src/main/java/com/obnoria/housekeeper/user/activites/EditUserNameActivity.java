/*
 * Lets the user edit their display name: the stored name is pre-filled, and on submit the trimmed
 * text is sent to the server through UserService.changeAgentInfo. On a 200 response the new name
 * is written back to PreferencesManager under "userName" and posted as a String event on the
 * default EventBus, so subscribers to String events can refresh, then the activity closes. The
 * request's subscription is bound to the activity lifecycle by AutoDispose, and a loading
 * indicator covers the time from subscription until the request ends.
 */
package com.obnoria.housekeeper.user.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.obnoria.housekeeper.utils.PreferencesManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class EditUserNameActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.sub)
    TextView sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_name);
        ButterKnife.bind(this);
        etName.setText(PreferencesManager.getInstance(this).get("userName"));
        // Places the cursor after the pre-filled name so that typing appends to it.
        etName.setSelection(PreferencesManager.getInstance(this).get("userName").length());
    }

    @OnClick({R.id.iv_back, R.id.sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sub:
                // Whitespace-only input counts as empty after trim, so "  " shows the prompt and
                // sends no request.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    showMessage("请输入您要修改的姓名");
                    return;
                }
                UserService userService = RetrofitManager.getInstance().getRetrofit().create(UserService.class);
                // Only the name, the third of eight arguments, is filled; the other seven are
                // passed as null.
                userService.changeAgentInfo(null, null, etName.getText().toString().trim(), null, null,null,null,null)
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
                                    showMessage("修改成功！");
                                    // The cached name changes only after the server answers with
                                    // code 200, so a failed request leaves the stored "userName"
                                    // unchanged.
                                    PreferencesManager.getInstance(mContext).put("userName", etName.getText().toString().trim());
                                    // The event payload is the bare trimmed name, delivered to any
                                    // EventBus subscriber that accepts a String.
                                    EventBus.getDefault().post(etName.getText().toString().trim());
                                    finish();
                                } else {
                                    showMessage(response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or parsing failures land here, and the screen stays open
                                // so the user can retry.
                                showMessage(e.getMessage());
                                e.printStackTrace();
                                Log.e(TAG, "onError: " + e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
        }
    }
}
