/*
 * Lets a signed-in user change their password. The back icon closes the screen. The submit button
 * checks the three fields locally before sending them to the user service. A reply with code 200
 * stores the new password, clears the saved token and restarts the app at the login screen. Any
 * other reply, or a request error, only shows a message and leaves the user on this screen.
 */
package com.obnoria.housekeeper.user.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.login.activites.LoginActivity;
import com.obnoria.housekeeper.utils.PreferencesManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditPwdActivity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.et_new1)
    EditText etNew1;
    @BindView(R.id.btn_sub)
    Button btnSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwd);
        ButterKnife.bind(this);

    }

    /**
     * ButterKnife routes clicks on both bound views to this method, and the view id picks the
     * branch.
     */
    @OnClick({R.id.im_back, R.id.btn_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_sub:
                // Each check trims the text first, so a field holding only spaces counts as empty.
                // The first failing check shows its message and returns, so one tap shows at most
                // one message.
                if (TextUtils.isEmpty(etOld.getText().toString().trim())) {
                    showMessage("请输入原密码！");
                    return;
                }

                if (TextUtils.isEmpty(etNew.getText().toString().trim())) {
                    showMessage("请输入新密码！");
                    return;
                }
                if (TextUtils.isEmpty(etNew1.getText().toString().trim())) {
                    showMessage("请再次输入原密码！");
                    return;
                }
                // Compares the two new-password entries after trimming. For example, "abc " and
                // "abc" match, while "abc" and "abd" stop here.
                if (!etNew1.getText().toString().trim().equals(etNew.getText().toString().trim())) {
                    showMessage("两次输入的新密码不一致！");
                    return;
                }
                // Sends all three trimmed values, including the repeated new password, which by
                // this point equals the second field. The chain is tied to this activity's
                // lifecycle through AutoDispose, so the subscription is disposed if the screen is
                // destroyed before a reply arrives.
                RetrofitManager.getInstance().getRetrofit()
                        .create(UserService.class)
                        .changePassword(etOld.getText().toString().trim(),
                                etNew.getText().toString().trim(),
                                etNew1.getText().toString().trim()
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(() -> {
                            // doFinally runs on completion, on error and on disposal, so the
                            // loading indicator started in onSubscribe is dismissed in each case.
                            hideLoading();
                        })
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse baseResult) {
                                // Only code 200 counts as success. Any other code shows the
                                // server's own message.
                                if (baseResult.getCode()==200){
                                    PreferencesManager.getInstance(mContext).put("pwd",etNew1.getText().toString().trim());
                                    // Emptying the token together with the clear-task flags below
                                    // forces a fresh login. The whole back stack, this screen
                                    // included, is removed, and the login screen receives the
                                    // success text as its "msg" extra.
                                    PreferencesManager.getInstance(App.getInstance()).put("token","");
                                    App.getInstance().getCurrentActicity().startActivity(new Intent(App.getInstance().getCurrentActicity(), LoginActivity.class).putExtra("msg","密码修改成功，请重新登录！").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                                } else {
                                    showMessage(baseResult.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // A failed request shows the throwable's message and saves
                                // nothing. The loading indicator is still hidden by doFinally.
                                showMessage(t.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });


                break;
        }
    }
}
