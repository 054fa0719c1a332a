/*
 * Fetches the rule list for one project from HouseService and shows each rule as a row that can be
 * expanded or collapsed. newInstance puts the project id into the arguments, onCreate reads it
 * back, and onCreateView binds the views, builds an adapter over the mDatas list and starts
 * getData. The response refills that same list on the main thread. A loading indicator is shown
 * when the request subscribes and hidden in doFinally, and the request is tied to this fragment's
 * lifecycle through AutoDispose.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.listing.ety.RuleBean;
import com.obnoria.housekeeper.views.ExpandLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChannelFrg extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shared with mAdapter, which is built on this exact instance, so getData has to change this
     * list in place and not replace it.
     */
    private ArrayList<RuleBean> mDatas =new ArrayList<>();
    private BaseQuickAdapter<RuleBean, BaseViewHolder> mAdapter;
    private Unbinder unbinder;

    private View emptyView;

    private String project_id;
    public static ChannelFrg newInstance(String project_id) {
        ChannelFrg fragment = new ChannelFrg();
        Bundle arguments = new Bundle();
        arguments.putString("project_id",project_id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be made through newInstance; without arguments getArguments()
        // returns null and this line throws.
        project_id=getArguments().getString("project_id");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_channel, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Inflated against the RecyclerView's parent only for its layout params, not attached, so
        // it can be passed to the adapter as its empty view later.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) recyclerview.getParent(), false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<RuleBean, BaseViewHolder>(R.layout.listitem_rule,
                mDatas) {

            @Override
            protected void convert(BaseViewHolder helper, RuleBean item) {
                helper.setText(R.id.tv_rule,item.getDescribe());
                // An end time equal to this fixed timestamp, after trimming, is treated as
                // open-ended, and the row shows the begin time followed by "--至今" instead of a
                // range.
                if (item.getEnd_time().trim().equals("2037-12-31 23:59:59")){
                    helper.setText(R.id.listitem_time,item.getBegin_time()+"--至今");
                }else {
                    helper.setText(R.id.listitem_time,item.getBegin_time()+"--"+item.getEnd_time());
                }
                ExpandLayout expandLayout =helper.itemView.findViewById(R.id.listitem_expandLayout);
                ImageView icon=helper.itemView.findViewById(R.id.listitem_icon);
                // On each bind, row 0 starts expanded with an up arrow and every other row starts
                // collapsed with a down arrow.
                expandLayout.initExpand(helper.getPosition()==0);
                icon.setImageResource(helper.getPosition()==0?R.mipmap.uparrow:R.mipmap.downarrow);
                // The toggle must run before isExpand is read so that the arrow matches the new
                // state: an expanded row becomes collapsed and shows downarrow.
                helper.itemView.findViewById(R.id.listitem_container).setOnClickListener(v -> {
                    expandLayout.toggleExpand();
                    icon.setImageResource(expandLayout.isExpand()?R.mipmap.uparrow:R.mipmap.downarrow);
                });

            }
        };
        recyclerview.setAdapter(mAdapter);
        getData();
        return view;
    }

    private void getData() {
        // Emissions reach the observer on the main thread, so the observer methods can touch
        // mDatas, mAdapter and the views directly.
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class).getNewHouseRule(project_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(()->hideLoading())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<RuleBean>>>() {

                               @Override
                               public void onSubscribe(Disposable d) {
                                   // Pairs with hideLoading in doFinally, which runs after
                                   // success, error or disposal.
                                   showLoading();
                               }


                               @Override
                               public void onNext(BaseResponse<List<RuleBean>> baseResponse) {
                                   // Only code 200 replaces the rows. Any other code shows the
                                   // server message and leaves the current rows unchanged.
                                   if (baseResponse.getCode() == 200) {
                                       // Refills the same list the adapter was built on, so
                                       // notifyDataSetChanged is enough to show the rows.
                                       mDatas.clear();
                                       mDatas.addAll(baseResponse.getData());
                                       // Because the empty view is set when a response arrives, a
                                       // successful response with an empty list shows
                                       // layout_empty.
                                       mAdapter.setEmptyView(emptyView);
                                       mAdapter.notifyDataSetChanged();
                                   } else
                                       showMessage(baseResponse.getMsg());
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // On failure the old rows stay as they are, and the empty view
                                   // appears only if the list is already empty.
                                   showMessage(e.getMessage());
                                   mAdapter.setEmptyView(emptyView);
                               }

                               // Loading is already hidden by doFinally, so nothing else is needed
                               // here.
                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so recyclerview must not be used after this point.
        unbinder.unbind();
    }
}
