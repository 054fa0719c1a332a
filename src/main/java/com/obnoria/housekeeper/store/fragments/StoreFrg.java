/*
 * Shows a refreshable list of stores, with totals for stores and agents, fetched from the store
 * service. onCreateView binds the views, starts the cloud animation and wires an adapter over
 * mDatas. It then calls autoRefresh, whose listener restarts the animation and calls getDatas. On
 * a 200 response getDatas replaces mDatas wholesale and updates both totals; other codes and
 * errors only end the refresh and show a message. Tapping a row opens StoreDetailActivity for that
 * store.
 */
package com.obnoria.housekeeper.store.fragments;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.StoreService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.store.activites.StoreDetailActivity;
import com.obnoria.housekeeper.store.ety.StoreEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 门店管理
 */
public class StoreFrg extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.store_num)
    TextView storeNum;
    @BindView(R.id.agent_num)
    TextView agentNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cloud)
    ImageView cloud;

    private BaseQuickAdapter<StoreEty, BaseViewHolder> mAdapter;
    private View emptyView;
    /**
     * Shared by the adapter and the click listener. It is changed in place, so the adapter keeps
     * the same list reference.
     */
    private ArrayList<StoreEty> mDatas = new ArrayList<>();
    private AnimationDrawable cloudDrawable;

    /**
     * The arguments bundle is attached empty; no values are put in it.
     */
    public static StoreFrg newInstance() {
        StoreFrg fragment = new StoreFrg();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_store, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The cloud ImageView's drawable must be an AnimationDrawable, or this cast throws.
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        cloudDrawable.start();

        // Inflated against the list's parent to get proper layout params, but not attached. It is
        // handed to the adapter only after the first successful load, so no empty placeholder
        // shows while the first request is in flight.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<StoreEty, BaseViewHolder>(R.layout.listitem_store, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, StoreEty item) {
                helper.setText(R.id.tv_name, item.getStore_name())
                        .setText(R.id.tv_address, item.getAddress())
                        .setText(R.id.tv_options, "负责人：" + item.getContact())
                        .setText(R.id.tv_tel, "联系方式：" + item.getContact_tel());
            }
        });

        // position indexes mDatas, which is the adapter's own list. store_id goes out as a String
        // made by concatenation, and the whole StoreEty goes out as ety.
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(getActivity(), StoreDetailActivity.class).putExtra("store_id", "" + mDatas.get(position).getStore_id()).putExtra("ety",mDatas.get(position)))
        );

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            cloudDrawable.start();
            getDatas();
        });
        // Load-more is turned off; getDatas fetches the whole list in one call with no paging.
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh fires the refresh listener above, and that is how the first getDatas call
        // happens.
        refreshLayout.autoRefresh();

        return rootView;
    }

    protected void getDatas() {
        // observeOn(mainThread) is needed because onNext writes to TextViews and the adapter.
        // AutoDispose ties the subscription to this fragment's lifecycle so the callbacks stop
        // once it is disposed.
        RetrofitManager.getInstance().getRetrofit().create(StoreService.class).getStoreList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<ArrayList<StoreEty>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ArrayList<StoreEty>> response) {
                        int code = response.getCode();
                        int agentTotal = 0;
                        if (code == 200) {
                            // Sums agent_num over all stores. For example, stores with 2, 0 and 5
                            // agents give an agent total of 7 and a store total of 3.
                            for (int i = 0; i < response.getData().size(); i++) {
                                agentTotal+=response.getData().get(i).getAgent_num();
                            }
                            agentNum.setText("经纪人总数：" + agentTotal);
                            storeNum.setText("门店总数：" + response.getData().size());

                            // Clear then addAll replaces the list contents without replacing the
                            // list, which keeps the adapter's reference valid before
                            // notifyDataSetChanged.
                            mDatas.clear();
                            mDatas.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();

                            refreshLayout.finishRefresh(true);
                            // Marks the list as complete, consistent with load-more being off.
                            refreshLayout.setNoMoreData(true);
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            refreshLayout.finishRefresh(false);
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the animation before unbinding. cloudDrawable itself is not a bound field, so it
        // stays set after unbind nulls the views.
        cloudDrawable.stop();
        unbinder.unbind();
    }

}
