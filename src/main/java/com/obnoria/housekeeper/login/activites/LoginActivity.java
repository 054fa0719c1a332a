/*
 * Shows the login screen, picks a push channel from the device brand, and sends the username,
 * password, push type and push token to the login service. onCreate sets type and, for some
 * brands, app_token, either directly or through a background thread started by getToken; onClick
 * later reads both when it builds the request. On a 200 response the user's profile, token and
 * entered credentials go into PreferencesManager, the push alias is set from agent_id and
 * MainActivity replaces this screen. Other clicks open password reset, or the agreement and
 * privacy pages in WebActivity.
 */
package com.obnoria.housekeeper.login.activites;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.LoginService;
import com.obnoria.housekeeper.base.App;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.WebActivity;
import com.obnoria.housekeeper.login.ety.LoginEty;
import com.obnoria.housekeeper.utils.NetworkUtil;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.bt_login)
    TextView btLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.cb_user_agreement)
    CheckBox cb_user_agreement;
    /**
     * Push channel name sent with login; it stays empty for any brand that none of the checks in
     * onCreate match.
     */
    String type = "";
    /**
     * Push token sent with login: set directly in onCreate for two brand branches, set from
     * getToken's worker thread for the huawei type, and possibly replaced in onClick; when it is
     * still null the request sends an empty string.
     */
    private String app_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The brand checks use contains and run in order, so the first match wins; two different
        // brand checks both map to type huawei and fetch a token the same way.
        String brand = android.os.Build.BRAND;//手机品牌
        Log.e("TAG", "brand: " + brand);
        if (brand.contains("Xiaomi")) {
            type = "xiaomi";
        } else if (brand.contains("HUAWEI")) {
            type = "huawei";
            // getToken returns at once; app_token is filled in later, when its thread finishes.
            getToken();
        } else if (brand.contains("OPPO")) {
            type = "oppo";
            // Reuses the token stored under OPPOID in preferences rather than asking a push
            // library for one.
            app_token = PreferencesManager.getInstance(this).get("OPPOID");
        } else if (brand.contains("vivo")) {
            type = "vivo";
            app_token = PushClient.getInstance(LoginActivity.this).getRegId();
        } else if (brand.contains("HONOR")) {
            type = "huawei";
            getToken();
        }
        // Prefills the form only when both a saved login name and a saved password exist;
        // setSelection then puts the cursor after the last character of the name, e.g. at position
        // 5 for a five-character name.
        if (!TextUtils.isEmpty(PreferencesManager.getInstance(mContext).get("loginName")) && !TextUtils.isEmpty(PreferencesManager.getInstance(mContext).get("pwd"))) {
            etUsername.setText(PreferencesManager.getInstance(mContext).get("loginName"));
            etPwd.setText(PreferencesManager.getInstance(mContext).get("pwd"));
            etUsername.setSelection(PreferencesManager.getInstance(this).get("loginName").length());
        }
        // A caller can pass a msg extra to be shown on arrival, as the password reset screen does
        // after a successful reset.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("msg"))) {
            showMessage(getIntent().getStringExtra("msg"));
        }
        // Removes the push alias that a previous login set with the same middleApp_ prefix plus
        // the stored agent_id, so that alias is undone before someone logs in again.
        if (PreferencesManager.getInstance(mContext).get("agent_id") != null) {
            MiPushClient.unsetAlias(this, "middleApp" + "_" + PreferencesManager.getInstance(mContext).get("agent_id"), null);
        }
    }

    @OnClick({R.id.tv_forget, R.id.bt_login, R.id.tv_register, R.id.tv_user_agreement, R.id.tv_user_ysxy})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_forget:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.bt_login:
                // The checks run in this order and each returns early with a message, so the
                // request is sent only when the agreement box is ticked, both fields are non-blank
                // after trimming and a network is connected.
                if (!cb_user_agreement.isChecked()) {
                    ToastUtils.getInstance(this).showShortToast("请仔细阅读并勾选用户协议");
                    return;
                }
                if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                    showMessage("请输入登录账号！");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    showMessage("请输入密码！");
                    return;
                }
                if (!NetworkUtil.isNetworkConnected(this)) {
                    showMessage("请检查您的网络是否可用!");
                    return;
                }
                // For the huawei type, a non-empty App.HUAWEI_TOKEN takes precedence over whatever
                // getToken stored.
                if (type.equals("huawei") && !TextUtils.isEmpty(App.HUAWEI_TOKEN)) {
                    app_token = App.HUAWEI_TOKEN;
                }
                // Trimmed values are sent, so spaces around the name or password never reach the
                // server. Loading shows in onSubscribe and is hidden by doFinally after success,
                // error or disposal. AutoDispose ties the subscription to this activity's
                // lifecycle so that its callbacks stop once the activity is torn down.
                RetrofitManager.getInstance().getRetrofit().create(LoginService.class)
                        .login(etUsername.getText().toString().trim(), etPwd.getText().toString().trim(), type, app_token != null ? app_token : "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxSchedulers.io_main())
                        .doFinally(() -> hideLoading())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(new Observer<BaseResponse<LoginEty>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse<LoginEty> loginResponseBaseResponse) {
                                // Only code 200 counts as success; any other code shows the
                                // server's msg and leaves the user on this screen.
                                if (loginResponseBaseResponse.getCode() != 200) {
                                    showMessage(loginResponseBaseResponse.getMsg());
                                } else {
                                    // This alias matches the one onCreate removes and is keyed by
                                    // the agent id from this response.
                                    MiPushClient.setAlias(LoginActivity.this, "middleApp_" + loginResponseBaseResponse.getData().getAgent_id(), null);
                                    // Later screens and the next onCreate read these keys; values
                                    // that are not already strings become text by being
                                    // concatenated with an empty string.
                                    PreferencesManager.getInstance(mContext).put("token", loginResponseBaseResponse.getData().getToken());
                                    PreferencesManager.getInstance(mContext).put("userTel", loginResponseBaseResponse.getData().getTel());
                                    PreferencesManager.getInstance(mContext).put("head_img", loginResponseBaseResponse.getData().getHead_img());
                                    PreferencesManager.getInstance(mContext).put("agent_id", "" + loginResponseBaseResponse.getData().getAgent_id());
                                    PreferencesManager.getInstance(mContext).put("store_id", "" + loginResponseBaseResponse.getData().getStore_id());
                                    PreferencesManager.getInstance(mContext).put("userName", loginResponseBaseResponse.getData().getName());
                                    PreferencesManager.getInstance(mContext).put("store_identity", "" + loginResponseBaseResponse.getData().getStore_identity());
                                    PreferencesManager.getInstance(mContext).put("sex", "" + loginResponseBaseResponse.getData().getSex());
                                    PreferencesManager.getInstance(mContext).put("butter_project", loginResponseBaseResponse.getData().getButter_project());
                                    PreferencesManager.getInstance(mContext).put("birth", loginResponseBaseResponse.getData().getBirth());
                                    PreferencesManager.getInstance(mContext).put("province", loginResponseBaseResponse.getData().getProvince());
                                    PreferencesManager.getInstance(mContext).put("city", loginResponseBaseResponse.getData().getCity());
                                    PreferencesManager.getInstance(mContext).put("district", loginResponseBaseResponse.getData().getDistrict());
                                    PreferencesManager.getInstance(mContext).put("company_id", loginResponseBaseResponse.getData().getCompany_id());
                                    PreferencesManager.getInstance(mContext).put("company_name", loginResponseBaseResponse.getData().getCompany_name());
                                    PreferencesManager.getInstance(mContext).put("tel", loginResponseBaseResponse.getData().getTel());
                                    PreferencesManager.getInstance(mContext).put("token", loginResponseBaseResponse.getData().getToken());
                                    // The trimmed name and password are saved so that onCreate can
                                    // prefill them on the next visit.
                                    PreferencesManager.getInstance(mContext).put("loginName", etUsername.getText().toString().trim());
                                    PreferencesManager.getInstance(mContext).put("pwd", etPwd.getText().toString().trim());
                                    // finish removes the login screen, so Back from MainActivity
                                    // does not return to it.
                                    startActivity(new Intent(mContext, MainActivity.class));
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request shows the throwable's message and is logged,
                                // and the form stays filled for a retry.
                                showMessage(e.getMessage());
                                e.printStackTrace();
                                Log.e(TAG, "onError: "+e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;

            case R.id.tv_user_agreement:
                // Both agreement links reuse WebActivity and pass the page title and address as
                // extras.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://www.app-site.example/web/html/UserServiceMiddle.html");
                startActivity(intent);
                break;
            case R.id.tv_user_ysxy:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.app-site.example/web/html/protocol_middle_secret.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches a push token for the huawei type: it reads the app id from the services config, then
     * asks HmsInstanceId for a token under scope HCM. That call blocks, so it runs on a new
     * thread. On ApiException the error is logged and app_token keeps its previous value.
     */
    private void getToken() {
        //开子线获取
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(LoginActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(LoginActivity.this).getToken(appId, "HCM");
                    app_token = token;
                } catch (ApiException e) {
                    Log.e("huawei", "huaweiPush: " + e.toString());
                }
            }
        }.start();
    }
}
