/*
 * Runs a two-stage check before an SMS code is sent: the dialog draws a four-character code, the
 * user types it back, and only a match calls LoginService.getCaptcha for tel. The current code
 * lives in one field. newCode overwrites it on opening, on tapping the code, after a wrong entry
 * and after a failed or refused send, each time also clearing the input. tel and the listener
 * arrive only through the two-argument constructor, so onCreateView treats a null tel as a
 * recreated dialog and closes it.
 */
package com.obnoria.housekeeper.login.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.LoginService;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

/**
 * Plain stand-in for a captcha service, which can't be had here (its answer would reach the server as
 * token and captcha_token): the code is made and checked on the device, so the server can't check it.
 * Human check before an SMS code is sent: the user types the shown character code, then the code
 * is requested for tel through LoginService.getCaptcha (the typed code goes as "capture"). On
 * success the listener's onVerificationSubmit() runs and the dialog closes; a wrong entry or a
 * failed request shows a new code.
 */
public class VerificationDialog extends DialogFragment {

    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    private Unbinder unbinder;
    private String tel;
    private OnVerification listener;
    private String code;

    /**
     * Used when the fragment is recreated from saved state; tel and listener then stay null.
     */
    public VerificationDialog() {
    }

    public VerificationDialog(String tel, OnVerification listener) {
        this.tel = tel;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verification, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A dialog recreated by the system has lost its phone number and listener.
        if (tel == null) {
            // dismissAllowingStateLoss is used because plain dismiss() throws if the host's state
            // has already been saved.
            dismissAllowingStateLoss();
            return view;
        }
        tvTel.setText("验证码将发送至 " + tel);
        newCode();
        return view;
    }

    /**
     * Each draw picks an index from 0 to 31 into CHARS, so indexes 0, 8, 31 and 9 give "2AZB".
     * Clearing etCode stops an old entry from being checked against the new code.
     */
    private void newCode() {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = builder.toString();
        tvCode.setText(code);
        etCode.setText("");
    }

    @OnClick({R.id.tv_code, R.id.tv_cancel, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                newCode();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_enter:
                // Trimmed, so surrounding spaces never cause a mismatch; an empty entry only shows
                // a prompt and keeps the current code.
                String capture = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(capture)) {
                    ToastUtils.getInstance(getActivity()).showShortToast("请输入图中的验证码！");
                    return;
                }
                // Case is ignored, so "2azb" matches "2AZB"; a mismatch replaces the code, giving
                // each shown code one attempt.
                if (!capture.equalsIgnoreCase(code)) {
                    ToastUtils.getInstance(getActivity()).showShortToast("验证码错误，请重新输入！");
                    newCode();
                    return;
                }
                sendCaptcha(capture);
                break;
        }
    }

    /**
     * Only tel and the typed entry are sent; the second and fourth arguments are null.
     */
    private void sendCaptcha(String capture) {
        RetrofitManager.getInstance().getRetrofit().create(LoginService.class)
                .getCaptcha(tel, null, capture, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> LoadingUtils.closeDialog())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog opens on subscribe and closes in doFinally, which
                        // runs on success, error or disposal.
                        LoadingUtils.createLoadingDialog(getActivity());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The server's message is shown whatever the code, on success and refusal
                        // alike.
                        ToastUtils.getInstance(getActivity()).showShortToast(response.getMsg());
                        if (response.getCode() == 200) {
                            // The listener runs before dismiss; with no listener the dialog still
                            // closes.
                            if (listener != null) {
                                listener.onVerificationSubmit();
                            }
                            dismiss();
                        } else {
                            // A refused request draws a new code, so the user must type again
                            // before retrying.
                            newCode();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the exception's message and, like a refusal,
                        // forces a new code.
                        ToastUtils.getInstance(getActivity()).showShortToast(e.getMessage());
                        e.printStackTrace();
                        newCode();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Implementers must supply both overloads; this dialog calls only the one without arguments.
     */
    public interface OnVerification {
        void onVerificationSubmit();

        void onVerificationSubmit(String captcha, String token);
    }
}
