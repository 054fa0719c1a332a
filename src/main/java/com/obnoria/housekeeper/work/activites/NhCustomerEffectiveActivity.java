/*
 * Lets a user pick the next confirming agent and send the confirmation with a comment. onCreate
 * binds the views and starts getSign. getSign fills the shared agents list and sets signLoaded.
 * onClick reads that state: tv_agent opens a picker over agents and stores agent_id, and tv_sub
 * checks both fields before calling waitConfirm. Every request shows the loading view on subscribe
 * and hides it in doFinally, on success and on error alike.
 */
package com.obnoria.housekeeper.work.activites;

import android.os.Bundle;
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
import com.obnoria.housekeeper.message.ety.Sign;
import com.obnoria.housekeeper.utils.PickViewUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户有效: confirms the customer of "client_id" as valid. The agents who may confirm next come
 * from getSign; the chosen one (if the chain has a next one) and the comment go to waitConfirm.
 * Success posts "1" on the EventBus, which reloads the lists, and returns result 18.
 */
public class NhCustomerEffectiveActivity extends BaseActivity {

    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Cleared and refilled in place on each successful load, so picker positions always line up
     * with the names built from it at click time.
     */
    private List<Sign.Agent> agents = new ArrayList<>();
    /**
     * Stays null until the picker is used. When the chain has no next agent it stays null and is
     * sent as null.
     */
    private String agent_id;
    /**
     * Becomes true only after a 200 from getSign, even when that reply has no agents. It gates the
     * submit button.
     */
    private boolean signLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nh_customer_effective);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is missing, and that null is passed on to the
        // request.
        getSign(getIntent().getStringExtra("client_id"));
    }

    /**
     * AutoDispose ties the subscription to this activity's lifecycle, so a reply arriving after
     * the activity is destroyed is not delivered to these callbacks.
     */
    private void getSign(String client_id) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getSign(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<Sign>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<Sign> response) {
                        if (response.getCode() == 200) {
                            // Clear before adding, so a reload after a failed submit does not list
                            // agents twice.
                            agents.clear();
                            // Set even when data is null, in which case the list stays empty and
                            // the chain counts as ended.
                            signLoaded = true;
                            if (response.getData() != null && response.getData().getAgent() != null) {
                                agents.addAll(response.getData().getAgent());
                            }
                            // Without a next agent the confirmation ends the chain.
                            tvAgent.setHint(agents.isEmpty() ? "无需选择" : "请选择");
                        } else {
                            // signLoaded keeps its old value, so the next submit reloads instead
                            // of sending.
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.rl_back, R.id.tv_agent, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_agent:
                // With no agents there is nothing to pick, and the hint already reads "无需选择".
                if (agents.isEmpty()) {
                    return;
                }
                // Names are rebuilt from agents on each tap, so the picker's index maps straight
                // back. For agents [A, B], choosing the second row gives options1 = 1 and agent_id
                // = agents.get(1).getAgent_id().
                List<String> names = new ArrayList<>();
                for (Sign.Agent agent : agents) {
                    names.add(agent.getName() + " " + agent.getTel());
                }
                PickViewUtils.showStringPick(this, "请选择下一确认人", names, (options1, options2, options3, v) -> {
                    tvAgent.setText(names.get(options1));
                    agent_id = agents.get(options1).getAgent_id();
                });
                break;
            case R.id.tv_sub:
                // If the first load failed, tapping submit only retries the load; the user must
                // tap again to send.
                if (!signLoaded) {
                    getSign(getIntent().getStringExtra("client_id"));
                    return;
                }
                // A choice is required only when there are candidates; with an empty list,
                // agent_id stays null and the request is sent anyway.
                if (!agents.isEmpty() && agent_id == null) {
                    showMessage("请选择下一确认人！");
                    return;
                }
                // The comment is trimmed but may be empty; nothing here requires it.
                waitConfirm(getIntent().getStringExtra("client_id"), agent_id, etComment.getText().toString().trim());
                break;
        }
    }

    private void waitConfirm(String client_id, String agent_id, String comment) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .waitConfirm(client_id, agent_id, comment)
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
                        // The server's message is shown for any code, so failures are reported
                        // too.
                        showMessage(response.getMsg());
                        if (response.getCode() == 200) {
                            // The EventBus post and setResult(18) come before finish so that
                            // listeners and the caller both see the outcome.
                            EventBus.getDefault().post("1");
                            setResult(18);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the activity stays open, so the user can submit
                        // again.
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
