/*
 * Collects a reason and a comment and sends them to mark the customer invalid. Tapping tv_reason
 * opens a picker over AgentDissReconmmendDialog.REASONS and stores the chosen position in
 * disabled_state. Tapping tv_sub checks that both inputs are filled, then calls custormerDisabled.
 * That request shows loading while it runs and closes the screen only on code 200.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.views.dialog.AgentDissReconmmendDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户无效: marks the customer of "client_id" invalid with a reason (sent as its number, 1-based)
 * and a comment through custormerDisabled. Success posts "1" on the EventBus, which reloads the
 * lists, and returns result 18.
 */
public class NhCustomerInvailActivity extends BaseActivity {

    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * 0 means no reason has been picked yet; a pick always stores a value of 1 or more.
     */
    private int disabled_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nh_customer_invail);
        // Nothing is loaded at start; the reason list is a fixed constant.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_back, R.id.tv_reason, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_reason:
                // The same options1 indexes REASONS for the displayed text and for the stored
                // value.
                PickViewUtils.showStringPick(this, "请选择无效原因", AgentDissReconmmendDialog.REASONS, (options1, options2, options3, v) -> {
                    tvReason.setText(AgentDissReconmmendDialog.REASONS.get(options1));
                    // Stored one-based so that 0 can mean "none". For example, the third reason
                    // gives options1 = 2 and disabled_state = 3.
                    disabled_state = options1 + 1;
                });
                break;
            case R.id.tv_sub:
                // Blocks the request until a reason is chosen.
                if (disabled_state == 0) {
                    showMessage("请选择无效原因！");
                    return;
                }
                // Unlike the confirmation screen, a comment is required here; whitespace-only text
                // counts as empty.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    showMessage("请填写备注！");
                    return;
                }
                // The reason number goes out as decimal text, for example "3".
                custormerDisabled(getIntent().getStringExtra("client_id"), "" + disabled_state, etComment.getText().toString().trim());
                break;
        }
    }

    private void custormerDisabled(String client_id, String disabled_state, String comment) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .custormerDisabled(client_id, disabled_state, comment)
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
                    public void onNext(BaseResponse response) {
                        // Shown for every reply code, so a rejection is reported as well.
                        showMessage(response.getMsg());
                        // Only success notifies listeners, sets result 18 and closes. Any other
                        // code leaves the form as filled.
                        if (response.getCode() == 200) {
                            EventBus.getDefault().post("1");
                            setResult(18);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors keep the screen open for another try.
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
