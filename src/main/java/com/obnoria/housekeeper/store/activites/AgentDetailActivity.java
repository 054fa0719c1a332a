/*
 * Shows one agent's statistics for a store. onCreate inflates the layout, binds the view fields,
 * and sets the title and rank from the intent extras "agent_name" and "asc". It then calls
 * getDatas, which requests the agent's figures using the "store_id" and "agent_id" extras. On a
 * 200 code, nine text views get the recommend, visit and deal counts as all-time, month and day
 * values; any other code or an error shows a message instead. A loading indicator is shown on
 * subscribe and hidden in doFinally, and AutoDispose ties the request to the activity lifecycle,
 * so a result cannot arrive after the matching teardown event.
 */
package com.obnoria.housekeeper.store.activites;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obnoria.housekeeper.api.service.StoreService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.store.ety.AgentPush;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AgentDetailActivity extends BaseActivity {

    /**
     * Back arrow; its click is routed to onClick, which finishes the activity.
     */
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Rank label, written once in onCreate from the "asc" extra and not touched by the request.
     */
    @BindView(R.id.tv_nh_asc)
    TextView tvNhAsc;
    /**
     * This group of three receives the recommend counts: all-time, this month and today.
     */
    @BindView(R.id.tv_push_total)
    TextView tvPushTotal;
    @BindView(R.id.tv_push_month)
    TextView tvPushMonth;
    @BindView(R.id.tv_push_today)
    TextView tvPushToday;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    /**
     * Receives the visit counts in the same all/month/day order.
     */
    @BindView(R.id.tv_visit_total)
    TextView tvVisitTotal;
    @BindView(R.id.tv_visit_month)
    TextView tvVisitMonth;
    @BindView(R.id.tv_visit_today)
    TextView tvVisitToday;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    /**
     * Receives the deal counts in the same all/month/day order.
     */
    @BindView(R.id.tv_tran_total)
    TextView tvTranTotal;
    @BindView(R.id.tv_tran_month)
    TextView tvTranMonth;
    @BindView(R.id.tv_tran_today)
    TextView tvTranToday;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    /**
     * Holds the agent name from the "agent_name" extra.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sh_asc)
    TextView tvShAsc;
    @BindView(R.id.tv_stake_total)
    TextView tvStakeTotal;
    @BindView(R.id.tv_stake_month)
    TextView tvStakeMonth;
    @BindView(R.id.tv_stake_today)
    TextView tvStakeToday;
    @BindView(R.id.ll_stake)
    LinearLayout llStake;
    @BindView(R.id.tv_slook_total)
    TextView tvSlookTotal;
    @BindView(R.id.tv_slook_month)
    TextView tvSlookMonth;
    @BindView(R.id.tv_slook_today)
    TextView tvSlookToday;
    @BindView(R.id.ll_slook)
    LinearLayout llSlook;
    @BindView(R.id.tv_ssale_total)
    TextView tvSsaleTotal;
    @BindView(R.id.tv_ssale_month)
    TextView tvSsaleMonth;
    @BindView(R.id.tv_ssale_today)
    TextView tvSsaleToday;
    @BindView(R.id.ll_ssale)
    LinearLayout llSsale;
    @BindView(R.id.ll_sh)
    LinearLayout llSh;
    @BindView(R.id.tv_rh_asc)
    TextView tvRhAsc;
    @BindView(R.id.tv_rtake_total)
    TextView tvRtakeTotal;
    @BindView(R.id.tv_rtake_month)
    TextView tvRtakeMonth;
    @BindView(R.id.tv_rtake_today)
    TextView tvRtakeToday;
    @BindView(R.id.ll_rtake)
    LinearLayout llRtake;
    @BindView(R.id.tv_rlook_total)
    TextView tvRlookTotal;
    @BindView(R.id.tv_rlook_month)
    TextView tvRlookMonth;
    @BindView(R.id.tv_rlook_today)
    TextView tvRlookToday;
    @BindView(R.id.ll_rlook)
    LinearLayout llRlook;
    @BindView(R.id.tv_rsale_total)
    TextView tvRsaleTotal;
    @BindView(R.id.tv_rsale_month)
    TextView tvRsaleMonth;
    @BindView(R.id.tv_rsale_today)
    TextView tvRsaleToday;
    @BindView(R.id.ll_rsale)
    LinearLayout llRsale;
    @BindView(R.id.ll_rh)
    LinearLayout llRh;

    /**
     * The order matters: setContentView must run before ButterKnife.bind, and bind before any
     * setText, or the view fields are still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("agent_name"));
        // If the "asc" extra is absent, getStringExtra returns null and Java string concatenation
        // displays the label followed by the text null.
        tvNhAsc.setText("排名：" + getIntent().getStringExtra("asc"));

        getDatas();

    }

    /**
     * Builds the agent-info request and subscribes, with the activity as the lifecycle scope, so
     * the views are updated only from the main thread.
     */
    private void getDatas(){

        // observeOn(mainThread) puts onNext on the UI thread, where setText is allowed. doFinally
        // runs after onError, onComplete or disposal, so hideLoading always pairs with the
        // showLoading call in onSubscribe.
        RetrofitManager.getInstance().getRetrofit().create(StoreService.class).getaAgentInfo(getIntent().getStringExtra("store_id"),getIntent().getStringExtra("agent_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxSchedulers.io_main())
                .doFinally(() -> hideLoading()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<AgentPush>>() {
                    @Override
                    public void onSubscribe(Disposable d) { showLoading(); }

                    @Override
                    public void onNext(BaseResponse<AgentPush> agentPushBaseResponse) {
                        // Only code 200 is treated as success; any other code leaves the counts as
                        // they are.
                        if (agentPushBaseResponse.getCode()==200){

                            // Concatenating with an empty string turns the value into text
                            // whatever its type, so a count of 12 displays as "12".
                            tvPushTotal.setText(""+agentPushBaseResponse.getData().getNewX().getRecommend().getAll());
                            tvPushMonth.setText(""+agentPushBaseResponse.getData().getNewX().getRecommend().getMonth());
                            tvPushToday.setText(""+agentPushBaseResponse.getData().getNewX().getRecommend().getDay());

                            tvVisitTotal.setText(""+agentPushBaseResponse.getData().getNewX().getVisit().getAll());
                            tvVisitMonth.setText(""+agentPushBaseResponse.getData().getNewX().getVisit().getMonth());
                            tvVisitToday.setText(""+agentPushBaseResponse.getData().getNewX().getVisit().getDay());

                            tvTranTotal.setText(""+agentPushBaseResponse.getData().getNewX().getDeal().getAll());
                            tvTranMonth.setText(""+agentPushBaseResponse.getData().getNewX().getDeal().getMonth());
                            tvTranToday.setText(""+agentPushBaseResponse.getData().getNewX().getDeal().getDay());

                        }else {
                            // Shows the server's message for a non-200 code; the statistic views
                            // keep their layout defaults.
                            showMessage(agentPushBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) { showMessage(e.getMessage()); }

                    @Override
                    public void onComplete() {}
                });

    }

    /**
     * Closes the screen; no result is returned to the caller.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick() {
        finish();
    }
}
