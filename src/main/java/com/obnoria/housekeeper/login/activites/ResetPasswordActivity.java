/*
 * Lets a user reset a forgotten password by entering a phone number, a verification code and a new
 * password twice. Requesting a code opens VerificationDialog for the phone number; when the dialog
 * reports success, the code button is locked behind a 30-second countdown held in countDownTimer,
 * which onDestroy cancels. Submitting validates the form and sends it to the reset service. On
 * success it saves the new password and restarts the app at LoginActivity with a message to show.
 */
package com.obnoria.housekeeper.login.activites;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.LoginService;
import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.utils.PreferencesManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//重置密码
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.et_new)
    EditText etNew;
    @BindView(R.id.et_new1)
    EditText etNew1;
    @BindView(R.id.btn_sub)
    Button btnSub;

    /**
     * Countdown for the code button; it is null until a code is requested and again after
     * onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from updating the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.im_back, R.id.tv_get_auth_code, R.id.btn_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_get_auth_code:
                // Only the length is checked: the trimmed number must be exactly 11 characters, so
                // 10 or 12 digits are rejected but any 11 characters pass.
                if (etTel.getText().toString().trim().length() != 11) {
                    showMessage("请输入合法的电话号码！");
                    return;
                }
                // The dialog receives the trimmed number. The countdown starts only when the
                // dialog calls the no-argument onVerificationSubmit; the two-argument overload
                // does nothing here.
                new VerificationDialog(etTel.getText().toString().trim(), new VerificationDialog.OnVerification() {
                    @Override
                    public void onVerificationSubmit() {
                        // 倒计时结束前不可再次获取
                        tvGetAuthCode.setClickable(false);
                        // 30,000 ms in total, ticking every 1,000 ms; onTick uses integer
                        // division, so 29,400 ms left shows as 29.
                        countDownTimer = new CountDownTimer(30000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvGetAuthCode.setText(millisUntilFinished / 1000 + " 秒后重新获取");
                            }

                            @Override
                            public void onFinish() {
                                // Restores the grey text colour, the label and clickability,
                                // undoing the lock set before the countdown started.
                                tvGetAuthCode.setTextColor(Color.parseColor("#666666"));
                                tvGetAuthCode.setText("获取验证码");
                                tvGetAuthCode.setClickable(true);

                            }
                        }.start();
                    }

                    @Override
                    public void onVerificationSubmit(String captcha, String token) {

                    }
                }).show(getSupportFragmentManager(), null);

                break;
            case R.id.btn_sub:
                // The submit checks run in order and stop at the first failure: phone length, code
                // present, both password fields present, then the two passwords equal.
                if (etTel.getText().toString().trim().length() != 11) {
                    showMessage("请输入合法的电话号码！");
                    return;
                }
                if (TextUtils.isEmpty(etCaptcha.getText().toString().trim())) {
                    showMessage("请输入验证码！");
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
                if (!etNew1.getText().toString().trim().equals(etNew.getText().toString().trim())) {
                    showMessage("两次输入的新密码不一致！");
                    return;
                }
                // Sends the phone number, new password, confirmation and code in that order.
                // Loading shows on subscribe and hides in doFinally, and AutoDispose binds the
                // call to this activity's lifecycle.
                RetrofitManager.getInstance().getRetrofit().create(LoginService.class)
                        .resetPassword(etTel.getText().toString().trim(), etNew.getText().toString().trim(), etNew1.getText().toString().trim(), etCaptcha.getText().toString().trim())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(() -> hideLoading())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // Success here is code 1, not the 200 that login checks for; any
                                // other code shows the server's message.
                                if (baseResponse.getCode() == 1) {
                                    // Storing the new password under pwd lets LoginActivity
                                    // prefill it, though the prefill also needs a saved loginName.
                                    PreferencesManager.getInstance(mContext).put("pwd", etNew1.getText().toString().trim());
                                    // Starts LoginActivity from the app's current activity with
                                    // NEW_TASK and CLEAR_TASK, which clears the existing task,
                                    // this screen included; LoginActivity.onCreate shows the msg
                                    // extra.
                                    App.getInstance().getCurrentActicity().startActivity(new Intent(App.getInstance().getCurrentActicity(), LoginActivity.class).putExtra("msg", "找回修改成功，请重新登录！").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                } else {
                                    showMessage(baseResponse.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showMessage(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }
}
