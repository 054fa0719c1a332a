/*
 * Collects free-text feedback. A text watcher limits the input to 200 characters and updates a
 * length counter, and the submit button sends the trimmed text through UserService.sendAdvice.
 * Empty or whitespace-only input is rejected with a prompt before any request is made. A 200
 * response closes the screen and shows the server's message. Any other code shows the message and
 * keeps the text for another try.
 */
package com.obnoria.housekeeper.user.activites;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OptionAcitivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.remark)
    EditText remark;
    /**
     * Counter label that shows the current length against the 200 limit.
     */
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.sub)
    TextView sub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_acitivity);
        ButterKnife.bind(this);

        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than 200 characters, e.g. a 205-character paste, is cut to its first
                // 200 by setText, which calls this callback again with the shortened text.
                if (s.length() > 200) {
                    remark.setText(s.toString().substring(0, 200));
                    size.setText(s.length() + "/200");
                } else {
                    size.setText(s.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sub:
                // A remark of only spaces trims to empty and is refused here without calling the
                // server.
                if (TextUtils.isEmpty(remark.getText().toString().trim())) {
                    showMessage("请填写您的反馈或者建议！");
                    return;
                }
                UserService userService = RetrofitManager.getInstance().getRetrofit().create(UserService.class);
                // The server receives the trimmed remark, so leading and trailing whitespace never
                // reaches it.
                userService.sendAdvice(remark.getText().toString().trim())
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
                                    finish();
                                    showMessage(response.getMsg());
                                } else {
                                    showMessage(response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport failures show the exception message and leave the
                                // screen open for a retry.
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
