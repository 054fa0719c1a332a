/*
 * Lists the contract rules of one project so the user can pick one and hand it back to the calling
 * screen. onCreate binds the views and sets up an adapter over mDatas and a refresh listener, then
 * calls autoRefresh, which runs that listener: it starts the cloud animation, empties the list and
 * calls getDatas. getDatas fetches the rules for the stored company_id and the project_id extra,
 * appends them to mDatas and ends the refresh. Tapping a row returns that Rule with result code 19
 * and closes the screen.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.ety.Rule;
import com.obnoria.housekeeper.utils.PreferencesManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;

    /**
     * Backing list shared by the adapter and the request. It is cleared before each fetch and
     * filled by getDatas, so a row position is also an index into it.
     */
    ArrayList<Rule> mDatas = new ArrayList<>();
    BaseQuickAdapter<Rule, BaseViewHolder> mAdapter;

    @BindView(R.id.cloud)
    ImageView cloud;
    AnimationDrawable anim;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        ButterKnife.bind(this);
        // The cloud ImageView's drawable must be an AnimationDrawable, or this cast throws. The
        // animation runs from the start of a refresh until the request finishes.
        anim = (AnimationDrawable) cloud.getDrawable();
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty,
                (ViewGroup) reshlayout.getParent(), false);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter = new BaseQuickAdapter<Rule, BaseViewHolder>(R.layout.listitem_rules, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, Rule item) {
                helper.setText(R.id.tv_jia, "甲方单位：" + item.getProject_docker())
                        .setText(R.id.tv_jiainfo, "甲方负责人：" + item.getProject_docker() + "/" + item.getProject_docker_tel())
                        .setText(R.id.tv_yi, "乙方单位：" + item.getSell_docker())
                        .setText(R.id.tv_yiinfo, "乙方负责人：" + item.getSell_docker() + "/" + item.getSell_docker_tel())
                        .setText(R.id.tv_type, "规则类型：" + item.getRule_type())
                        .setText(R.id.tv_stime, "合同开始时间：" + item.getAct_start())
                        .setText(R.id.tv_etime, "合同截止时间：" + item.getAct_end());

            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // The caller reads this back with getSerializableExtra("data") when the result code is
            // 19. ToSubActivity starts this screen with request code 18 and checks both codes.
            intent.putExtra("data", mDatas.get(position));
            setResult(19, intent);
            finish();
        });

        reshlayout.setOnRefreshListener(refreshLayout -> {
            anim.start();
            // Clearing first keeps rows from being listed twice, because getDatas only appends.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            getDatas();
        });
        // Only pull-to-refresh is offered; the whole list arrives in one response.
        reshlayout.setEnableLoadMore(false);
        reshlayout.autoRefresh();
    }

    protected void getDatas() {
        // Builds the request, delivers results on the main thread, and ties the subscription to
        // this activity's lifecycle through AutoDispose so it is dropped when the activity goes
        // away.
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .ruleList(
                        PreferencesManager.getInstance(mContext).get("company_id"),
                        getIntent().getStringExtra("project_id")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the animation stops
                    // whatever the outcome.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<ArrayList<Rule>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<Rule>> baseResponse) {
                        // A code of 200 marks success; any other code shows the server message.
                        // Both branches and onError call finishRefresh, so the refresh header is
                        // closed in every case.
                        if (baseResponse.getCode() == 200) {
                            mDatas.addAll(baseResponse.getData());
                            mAdapter.notifyDataSetChanged();
                            reshlayout.finishRefresh();
                        } else {
                            showMessage(baseResponse.getMsg());
                            reshlayout.finishRefresh();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        reshlayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
