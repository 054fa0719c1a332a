/*
 * Shows one of three lists of customer deal records, picked by the serialized "from" argument
 * (online, valid or invalid), in a single RecyclerView with pull-to-refresh and load-more.
 * newInstance must put that argument in place, onCreate reads it and registers a broadcast
 * receiver, and onCreateView binds the views and runs initData, which picks the adapter and makes
 * the first request. The three loaders each fill their own backing list but share the page
 * counter, the search keyword and the refresh layout, so only the loader that matches "from" is
 * ever called. Rows of the valid list go through getDealInfo, which fetches the contracts and
 * subscriptions of one client and then opens a detail screen or offers a menu of follow-up
 * screens.
 */
package com.obnoria.housekeeper.work.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.listing.activites.AddConActivity;
import com.obnoria.housekeeper.listing.activites.AddGroupActivity;
import com.obnoria.housekeeper.listing.activites.AddSubActivity;
import com.obnoria.housekeeper.listing.activites.AppointmentActivity;
import com.obnoria.housekeeper.listing.activites.DealDetailActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.listing.activites.RowDetailActivity;
import com.obnoria.housekeeper.listing.ety.DealDetailEty;
import com.obnoria.housekeeper.listing.ety.DealInfoEty;
import com.obnoria.housekeeper.listing.ety.LinkageRollerEty;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.work.activites.AddTagActivity;
import com.obnoria.housekeeper.work.ety.TurnoverEty;
import com.obnoria.housekeeper.base.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交列表
 */
public class DealListFragment extends BaseFragment {


    /**
     * The one list view of the fragment; initData gives it the online, valid or invalid adapter,
     * and all three use the row layout listitem_nhremmendvalid.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * initData casts its drawable to AnimationDrawable, so the layout must give it an
     * animation-list drawable; the refresh listener starts it and every list request stops it in
     * doFinally.
     */
    @BindView(R.id.cloud)
    ImageView cloud;
    /**
     * Handles both pull-to-refresh and load-more; the broadcast receiver and setData also go
     * through autoRefresh, which runs the refresh listener set in initData.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;
    /**
     * Inflated once in initData and handed to the active adapter only when a first page loads with
     * code 200, so an empty list shows no placeholder before then.
     */
    private View emptyView;
    /**
     * Next page to request, starting at 1 and shared by all three loaders; refresh sets it back to
     * 1, and a loader adds one only when a full page arrives, so a short page leaves it alone and
     * ends paging.
     */
    private int page = 1;
    /**
     * Search keyword passed to every list request; it stays null until setData receives message
     * code 0x123, and a null value is passed to the service unchanged.
     */
    private String search;

    /**
     * Backing lists for the three tabs; the adapters are built over these same list objects, so
     * the loaders change them in place and then call notifyDataSetChanged rather than handing over
     * new lists.
     */
    private List<TurnoverEty.DataBean> onlines = new ArrayList<>();
    private List<TurnoverEty.DataBean> valids = new ArrayList<>();
    private List<TurnoverEty.DataBean> invalids = new ArrayList<>();
    /**
     * Only the adapter for the current "from" value is created in initData; the other two stay
     * null, which is why each loader may only run for its own tab.
     */
    private BaseQuickAdapter<TurnoverEty.DataBean, BaseViewHolder> onlineAdapter;
    private BaseQuickAdapter<TurnoverEty.DataBean, BaseViewHolder> validAdapter;
    private BaseQuickAdapter<TurnoverEty.DataBean, BaseViewHolder> invalidAdapter;
    private AnimationDrawable cloudDrawable;
    /**
     * Which list this instance shows; set in onCreate from the arguments, and every switch in
     * initData reads it, so it must not be null by the time the view is created.
     */
    private NHPagentRecommendFragment.From from;
    private MyRefreshReceiver myRefreshReceiver;

    /**
     * Any broadcast with the action "visit_list_refresh" starts an automatic refresh, which resets
     * page to 1 and reloads the current tab through the refresh listener.
     */
    private class MyRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Stores the tab under the key "from" in the arguments, so the value is restored with the
     * fragment; this is the only place in the class that supplies it.
     */
    public static DealListFragment newInstance(NHPagentRecommendFragment.From type) {
        DealListFragment fragment = new DealListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("from", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, from stays null and the switch statements in initData would fail, so
        // instances are meant to come from newInstance.
        if (getArguments() != null) {
            from = (NHPagentRecommendFragment.From) getArguments().getSerializable("from");
        }
        myRefreshReceiver = new MyRefreshReceiver();
        // Registered on the host activity here and removed in onDestroy, so the receiver stays
        // active for the whole life of the fragment, even while its view is not shown.
        getActivity().registerReceiver(myRefreshReceiver, new IntentFilter("visit_list_refresh"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_list, container, false);
        // Views must be bound before initData, because initData reads rvList, cloud and
        // refreshLayout right away.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    protected void initData() {
        // The parent of rvList is passed only for layout params; attachToRoot is false, so the
        // view is added later by setEmptyView and not here.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Each case builds its own adapter and row-click behaviour; only the online and valid rows
        // can show the operation button.
        switch (from) {
            case online:
                // Binds name, client id, project name, state text and visit time into the row,
                // each field with its fixed label prefix.
                rvList.setAdapter(onlineAdapter = new BaseQuickAdapter<TurnoverEty.DataBean, BaseViewHolder>(R.layout.listitem_nhremmendvalid, onlines) {
                    @Override
                    protected void convert(BaseViewHolder helper, TurnoverEty.DataBean item) {
                        helper.setText(R.id.tv_name, item.getName())
                                .setText(R.id.tv_recommend_no, "报备编号：" + item.getClient_id())
                                .setText(R.id.tv_project_no, "报备项目：" + item.getProject_name())
                                .setText(R.id.tv_state, item.getCurrent_state())
                                .setText(R.id.tv_stime, "到访时间：" + item.getVisit_time());
                        // A new FlowLayoutAdapter is made on every bind, one chip per string from
                        // item.getLabel(), each chip using the item_label layout; taps on chips do
                        // nothing.
                        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
                        FlowLayoutAdapter<String> adapter = new FlowLayoutAdapter<String>(item.getLabel()) {
                            @Override
                            public void onItemClick(int position, String bean) {

                            }

                            @Override
                            public void bindDataToView(ViewHolder holder, int position, String bean) {
                                holder.setText(R.id.tv_label, bean);
                            }

                            @Override
                            public int getItemLayoutID(int position, String bean) {
                                return R.layout.item_label;
                            }
                        };
                        flowLayout.setAdapter(adapter);
                        // The operation button shows only when is_deal is non-zero, both disabled
                        // states are 0 and start is 1; for example is_deal 1, 0, 0 and start 1
                        // shows it, while the same row with start 2 hides it, since setGone(id,
                        // false) hides the view.
                        if (item.getIs_deal() == 0 || item.getDeal_disabled_state() != 0 || item.getDisabled_state() != 0 || item.getStart() != 1) {
                            helper.setGone(R.id.tv_operation, false);
                        } else {
                            helper.setGone(R.id.tv_operation, true);
                            ((TextView) helper.getView(R.id.tv_operation)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The menu is built when the button is clicked, from the state
                                    // text of the item at that moment.
                                    List<String> list = new ArrayList();
                                    // The first two options depend on the state text; for example
                                    // a row whose state is "排号" gets ["退预约", "转认购", "转签约", "填标签"],
                                    // and one whose state is "确认有效" gets "转预约" first instead.
                                    if (item.getCurrent_state().equals("到访") || item.getCurrent_state().equals("确认有效")) {
                                        list.add("转预约");
                                    }
                                    if (item.getCurrent_state().equals("排号")) {
                                        list.add("退预约");
                                    }

                                    list.add("转认购");
                                    list.add("转签约");
                                    list.add("填标签");
                                    // The picker returns an index into list; the switch matches on
                                    // the chosen string, not its index, so the option order can
                                    // change without breaking the branches.
                                    PickViewUtils.showStringPick(getContext(), "", list, new OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            switch (list.get(options1)) {
                                                case "转认购":
                                                    // Client id goes out as a String by adding "" to it,
                                                    // as in every other extra built in this class.
                                                    startActivity(new Intent(getContext(), AddSubActivity.class)
                                                            .putExtra("name", item.getName())
                                                            .putExtra("tel", item.getTel())
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case "转签约":
                                                    startActivity(new Intent(getContext(), AddConActivity.class)
                                                            .putExtra("name", item.getName()).putExtra("tel", item.getTel())
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case "填标签":
                                                    startActivity(new Intent(getContext(), AddTagActivity.class)
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case "转预约":
                                                    startActivity(new Intent(getContext(), AppointmentActivity.class)
                                                            .putExtra("name", item.getName()).putExtra("tel", item.getTel())
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case "退预约":
                                                    // Type 1 is passed to RetreatActivity here, while
                                                    // getDealInfo passes 2 and 3 from its own menu.
                                                    startActivity(new Intent(getContext(), RetreatActivity.class)
                                                            .putExtra("type", 1)
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
                // A row tap opens a screen only when the state text is "确认有效" (row detail) or "排号"
                // (deal detail with from_type 1); taps on rows in any other state do nothing.
                onlineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Branching uses the state text, while the "current_state" extra carries
                        // getCurrent_state_code(); the two come from different fields of the same
                        // item.
                        if (onlines.get(position).getCurrent_state().equals("确认有效")) {
                            startActivity(new Intent(getContext(), RowDetailActivity.class)
                                    .putExtra("state", onlines.get(position).getStart())
                                    .putExtra("disabled_state", onlines.get(position).getDisabled_state())
                                    .putExtra("deal_disabled_state", onlines.get(position).getDeal_disabled_state())
                                    .putExtra("current_state", onlines.get(position).getCurrent_state_code())
                                    .putExtra("sub_type", onlines.get(position).getSub_type())
                                    .putExtra("is_deal", onlines.get(position).getIs_deal())
                                    .putExtra("client_id", onlines.get(position).getClient_id() + ""));
                        } else if (onlines.get(position).getCurrent_state().equals("排号")) {
                            startActivity(new Intent(getContext(), DealDetailActivity.class)
                                    .putExtra("state", onlines.get(position).getStart())
                                    .putExtra("from_type", 1)
                                    .putExtra("disabled_state", onlines.get(position).getDisabled_state())
                                    .putExtra("deal_disabled_state", onlines.get(position).getDeal_disabled_state())
                                    .putExtra("current_state", onlines.get(position).getCurrent_state_code())
                                    .putExtra("sub_type", onlines.get(position).getSub_type())
                                    .putExtra("is_deal", onlines.get(position).getIs_deal())
                                    .putExtra("client_id", onlines.get(position).getClient_id() + ""));
                        }
                    }
                });

                break;
            case valid:
                // Valid tab: the same binding as the online tab, but the operation button goes
                // through getDealInfo with type 1 instead of a fixed menu.
                rvList.setAdapter(validAdapter = new BaseQuickAdapter<TurnoverEty.DataBean, BaseViewHolder>(R.layout.listitem_nhremmendvalid, valids) {
                    @Override
                    protected void convert(BaseViewHolder helper, TurnoverEty.DataBean item) {
                        helper.setText(R.id.tv_name, item.getName())
                                .setText(R.id.tv_recommend_no, "报备编号：" + item.getClient_id())
                                .setText(R.id.tv_project_no, "报备项目：" + item.getProject_name())
                                .setText(R.id.tv_state, item.getCurrent_state())
                                .setText(R.id.tv_stime, "到访时间：" + item.getVisit_time());
                        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
                        FlowLayoutAdapter<String> adapter = new FlowLayoutAdapter<String>(item.getLabel()) {
                            @Override
                            public void onItemClick(int position, String bean) {

                            }

                            @Override
                            public void bindDataToView(ViewHolder holder, int position, String bean) {
                                holder.setText(R.id.tv_label, bean);
                            }

                            @Override
                            public int getItemLayoutID(int position, String bean) {
                                return R.layout.item_label;
                            }
                        };
                        flowLayout.setAdapter(adapter);
                        if (item.getIs_deal() == 0 || item.getDeal_disabled_state() != 0 || item.getDisabled_state() != 0 || item.getStart() != 1) {
                            helper.setGone(R.id.tv_operation, false);
                        } else {
                            helper.setGone(R.id.tv_operation, true);
                            ((TextView) helper.getView(R.id.tv_operation)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // getLayoutPosition is read when clicked, not when bound, so
                                    // the index still points into valids after rows above it move.
                                    getDealInfo(item.getClient_id() + "", item.getOutward_id(), helper.getLayoutPosition(), 1);
                                }
                            });
                        }
                    }
                });
                // A row tap calls getDealInfo with type 0, which opens the detail screen directly
                // when the client has exactly one deal entry.
                validAdapter.setOnItemClickListener((adapter, view, i) -> getDealInfo(valids.get(i).getClient_id() + "", valids.get(i).getOutward_id(), i, 0));
                break;
            case invalid:
                // Invalid tab: the state text gets the prefix "退" and is drawn grey, and this
                // binding never touches the operation button.
                rvList.setAdapter(invalidAdapter = new BaseQuickAdapter<TurnoverEty.DataBean, BaseViewHolder>(R.layout.listitem_nhremmendvalid, invalids) {
                    @Override
                    protected void convert(BaseViewHolder helper, TurnoverEty.DataBean item) {
                        helper.setText(R.id.tv_name, item.getName())
                                .setText(R.id.tv_recommend_no, "报备编号：" + item.getClient_id())
                                .setText(R.id.tv_project_no, "报备项目：" + item.getProject_name())
                                .setText(R.id.tv_state, "退" + item.getCurrent_state())
                                .setTextColor(R.id.tv_state, Color.parseColor("#999999"))
                                .setText(R.id.tv_stime, "到访时间：" + item.getVisit_time());
                        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
                        FlowLayoutAdapter<String> adapter = new FlowLayoutAdapter<String>(item.getLabel()) {
                            @Override
                            public void onItemClick(int position, String bean) {

                            }

                            @Override
                            public void bindDataToView(ViewHolder holder, int position, String bean) {
                                holder.setText(R.id.tv_label, bean);
                            }

                            @Override
                            public int getItemLayoutID(int position, String bean) {
                                return R.layout.item_label;
                            }
                        };
                        flowLayout.setAdapter(adapter);
                    }
                });
                // Invalid rows open DealDetailActivity directly with no from_type extra and no
                // house_info.
                invalidAdapter.setOnItemClickListener((adapter, view, i) -> startActivity(new Intent(getContext(), DealDetailActivity.class)
                        .putExtra("state", invalids.get(i).getStart())
                        .putExtra("disabled_state", invalids.get(i).getDisabled_state())
                        .putExtra("deal_disabled_state", invalids.get(i).getDeal_disabled_state())
                        .putExtra("current_state", invalids.get(i).getCurrent_state_code())
                        .putExtra("sub_type", invalids.get(i).getSub_type())
                        .putExtra("is_deal", invalids.get(i).getIs_deal())
                        .putExtra("client_id", invalids.get(i).getClient_id() + "")));
                break;
        }
        // Pull-to-refresh starts the cloud animation, resets page to 1 and reloads the current
        // tab; the loaders treat page 1 as a replace, not an append.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            cloudDrawable.start();
            page = 1;
            switch (from) {
                case online:
                    getTurnoverList(page + "", search);
                    break;
                case valid:
                    getBargainList(page + "", search);
                    break;
                case invalid:
                    getDisableList(page + "", search);
                    break;
            }
        });
        // Load-more asks for the current page value, which the last successful load has already
        // moved past what is shown; the cloud animation is not started here.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            switch (from) {
                case online:
                    getTurnoverList(page + "", search);
                    break;
                case valid:
                    getBargainList(page + "", search);
                    break;
                case invalid:
                    getDisableList(page + "", search);
                    break;
            }
        });
        // First load when the view is created, always page 1 at this point; the refresh header and
        // the cloud animation are not started for it.
        switch (from) {
            case online:
                getTurnoverList(page + "", search);
                break;
            case valid:
                getBargainList(page + "", search);
                break;
            case invalid:
                getDisableList(page + "", search);
                break;
        }
    }

    /**
     * Online tab loader: it asks WorkService for one page and, on code 200, either replaces
     * onlines (page 1) or appends to it. The parameter page is only the request value; paging
     * decisions read the field DealListFragment.this.page, which the parameter shadows.
     */
    public void getTurnoverList(String page, String search) {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .getTurnoverList(page, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    cloudDrawable.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<TurnoverEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TurnoverEty> response) {
                        // Only code 200 counts as success; any other code shows the server message
                        // and finishes the refresh or load as failed.
                        if (response.getCode() == 200) {
                            // The field, not the parameter, tells a refresh from a load-more; page
                            // 1 means this response replaces the list.
                            if (DealListFragment.this.page == 1) {
                                // Clearing happens only on the first page, right before addAll
                                // below, so a refresh replaces the rows and a load-more adds to
                                // them.
                                onlines.clear();
                                onlineAdapter.setEmptyView(emptyView);
                                refreshLayout.finishRefresh();
                                // A first page shorter than Constants.PAGE_NUM turns off
                                // load-more; a full one turns it on again, which undoes an earlier
                                // no-more-data state, and moves page to 2 so the next load-more
                                // asks for page 2.
                                if (response.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setNoMoreData(false);
                                    DealListFragment.this.page++;
                                }
                            } else {
                                // On later pages a short response ends paging through
                                // finishLoadMoreWithNoMoreData and page is not advanced; a full
                                // page advances it by one.
                                refreshLayout.finishLoadMore();
                                if (response.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    DealListFragment.this.page++;
                                }
                            }

                            // Rows are appended only after the paging state is updated, and a
                            // single notifyDataSetChanged redraws the whole list.
                            onlines.addAll(response.getData().getData());
                            onlineAdapter.notifyDataSetChanged();
                        } else {
                            // page is not changed on failure, so the next pull or load-more asks
                            // for the same page again.
                            showMessage(response.getMsg());
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors finish both the refresh and the load-more as
                        // failed, since either may have started this request.
                        showMessage("网络错误，请稍候再试");
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Valid tab loader; it follows the same paging rules as getTurnoverList but calls
     * getBargainList and fills valids and validAdapter.
     */
    public void getBargainList(String page, String search) {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .getBargainList(page, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    cloudDrawable.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<TurnoverEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TurnoverEty> response) {
                        if (response.getCode() == 200) {
                            if (DealListFragment.this.page == 1) {
                                // On a refresh the old rows are dropped first; getDealInfo indexes
                                // valids by row position, so these positions must match what the
                                // adapter shows.
                                valids.clear();
                                validAdapter.setEmptyView(emptyView);
                                refreshLayout.finishRefresh();
                                if (response.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setNoMoreData(false);
                                    DealListFragment.this.page++;
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                if (response.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    DealListFragment.this.page++;
                                }
                            }

                            valids.addAll(response.getData().getData());
                            validAdapter.notifyDataSetChanged();
                        } else {
                            showMessage(response.getMsg());
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("网络错误，请稍候再试");
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Invalid tab loader; it follows the same paging rules but calls getDisableList and fills
     * invalids and invalidAdapter.
     */
    public void getDisableList(String page, String search) {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(WorkService.class)
                .getDisableList(page, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    cloudDrawable.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<TurnoverEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TurnoverEty> response) {
                        if (response.getCode() == 200) {
                            if (DealListFragment.this.page == 1) {
                                invalids.clear();
                                invalidAdapter.setEmptyView(emptyView);
                                refreshLayout.finishRefresh();
                                if (response.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setNoMoreData(false);
                                    DealListFragment.this.page++;
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                if (response.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    DealListFragment.this.page++;
                                }
                            }
                            // Rows are appended after the paging checks, matching the other two
                            // loaders.
                            invalids.addAll(response.getData().getData());
                            invalidAdapter.notifyDataSetChanged();
                        } else {
                            showMessage(response.getMsg());
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("网络错误，请稍候再试");
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes data from outside the fragment. A Message with what 0x123 replaces the search keyword
     * with message.obj.toString() and refreshes, so obj must not be null there; any object whose
     * toString() is "0x123" only refreshes and keeps the current keyword.
     */
    public void setData(Object data) {
        if (data != null && data instanceof Message) {
            Message message = (Message) data;
            switch (message.what) {
                case 0x123:
                    search = message.obj.toString();
                    refreshLayout.autoRefresh();
                    break;
            }
        }
        // This check runs even when the Message branch above has already refreshed; data of any
        // other kind is ignored.
        if (data != null && data.toString().equals("0x123")) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; it uses getActivity(), so the fragment must still
        // be attached at this point.
        getActivity().unregisterReceiver(myRefreshReceiver);
    }

    /**
     * Fetches all contracts and subscriptions of one client and merges them into option1, one
     * entry per house. With type 0 (row tap) a single entry opens the detail screen directly;
     * otherwise a dialog lists the entries. Choosing an entry then opens the detail screen (type
     * 0) or shows an action menu (type 1). curPosition must be a current index into valids, since
     * the detail extras are read from that row.
     */
    protected void getDealInfo(String clientID, int outward_id, int curPosition, int type) {
        // The loading dialog opens before the request starts and is closed in doFinally, whatever
        // the result.
        LoadingUtils.createLoadingDialog(getContext());
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(HouseService.class)
                .getDealInfo(clientID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> LoadingUtils.closeDialog())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<DealInfoEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<DealInfoEty> response) {
                        if (response.getCode() == 200) {
                            // Contracts are added first, each built with 6 and sub type "1";
                            // subscriptions are built with 5 and their own sub type, the two
                            // values the action menu switches on.
                            List<LinkageRollerEty> option1 = new ArrayList<>();
                            for (DealDetailEty.Contract ety : response.getData().getContract()) {
                                option1.add(new LinkageRollerEty(ety.getHouse_info(), ety.getContract_id() + "", ety.getContract_code(), 6, "1", ety.getDisabled_state()));
                            }
                            // A subscription is only listed when no contract exists for the same house
                            for (DealDetailEty.Sub ety : response.getData().getSub()) {
                                // Matching is by exact house_info text; for example a contract on
                                // house A plus subscriptions on A and B gives option1 = [A as
                                // contract, B as subscription].
                                boolean has_contract = false;
                                for (LinkageRollerEty linkageRollerEty : option1) {
                                    if (linkageRollerEty.getName().equals(ety.getHouse_info())) {
                                        has_contract = true;
                                        break;
                                    }
                                }
                                if (!has_contract)
                                    option1.add(new LinkageRollerEty(ety.getHouse_info(), ety.getSub_id() + "", ety.getSub_code(), 5, ety.getSub_type(), ety.getDisabled_state()));
                            }
                            // The shortcut applies only to row taps: with type 1 the dialog opens
                            // even for a single entry, and with no entries at all the dialog shows
                            // an empty list.
                            if (option1.size() == 1 && type != 1) {
                                // Detail extras come from the valids row at curPosition, plus
                                // house_info from the only entry.
                                startActivity(new Intent(getContext(), DealDetailActivity.class)
                                        .putExtra("state", valids.get(curPosition).getStart())
                                        .putExtra("disabled_state", valids.get(curPosition).getDisabled_state())
                                        .putExtra("deal_disabled_state", valids.get(curPosition).getDeal_disabled_state())
                                        .putExtra("current_state", valids.get(curPosition).getCurrent_state_code())
                                        .putExtra("sub_type", valids.get(curPosition).getSub_type())
                                        .putExtra("is_deal", valids.get(curPosition).getIs_deal())
                                        .putExtra("house_info", option1.get(0).getName())
                                        .putExtra("client_id", valids.get(curPosition).getClient_id() + ""));
                                return;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            View view = getLayoutInflater().inflate(R.layout.dialog_choose_unit, null);
                            builder.setView(view);
                            // The dialog is created before its list listener, so the listener can
                            // dismiss it when an entry is picked.
                            AlertDialog dialog = builder.create();
                            RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            // The dialog adapter is built over option1 itself, so a tapped
                            // position indexes option1 directly.
                            final BaseQuickAdapter adapter = new BaseQuickAdapter<LinkageRollerEty, BaseViewHolder>(R.layout.item_text_center, option1) {
                                @Override
                                protected void convert(BaseViewHolder helper, LinkageRollerEty item) {
                                    helper.setText(R.id.text, item.getName());
                                }
                            };
                            mRecyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The dialog closes first, and then the picker or the next
                                    // screen opens on its own.
                                    dialog.dismiss();
                                    if (type == 1) {
                                        List<String> list1 = new ArrayList();
                                        // Entries with a non-zero disable state get only "填标签".
                                        // For an enabled subscription with sub type "小定" and a
                                        // non-zero outward_id the menu is ["退认购", "转认购", "转签约",
                                        // "录入团购费", "填标签"]; an enabled contract gets ["退签约"] plus
                                        // the same tail.
                                        if (option1.get(position).getDisable_state() == 0) {
                                            switch (option1.get(position).getCurState()) {
                                                case 5:
                                                    list1.add("退认购");
                                                    if (option1.get(position).getSubType().equals("小定")) {
                                                        list1.add("转认购");
                                                    }
                                                    list1.add("转签约");
                                                    break;
                                                case 6:
                                                    list1.add("退签约");
                                                    break;
                                            }
                                            if (outward_id != 0) {
                                                list1.add("录入团购费");
                                            }
                                        }
                                        list1.add("填标签");
                                        PickViewUtils.showStringPick(getContext(), "", list1, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                // The choice is matched by string, just as in the
                                                // online tab menu.
                                                switch (list1.get(options1)) {
                                                    case "退认购":
                                                        // Type 2 marks a subscription return; the
                                                        // "client_id" extra here carries the entry id, not
                                                        // the client id.
                                                        startActivity(new Intent(getContext(), RetreatActivity.class)
                                                                .putExtra("type", 2)
                                                                .putExtra("house_info", option1.get(position).getName())
                                                                .putExtra("client_id", option1.get(position).getId() + ""));
                                                        break;
                                                    case "转认购":
                                                        // Converting a subscription passes the customer
                                                        // clientID together with from_sub "1" and the chosen
                                                        // house.
                                                        startActivity(new Intent(getContext(), AddSubActivity.class)
                                                                .putExtra("house_info", option1.get(position).getName())
                                                                .putExtra("from_sub", "1")
                                                                .putExtra("client_id", clientID));
                                                        break;
                                                    case "转签约":
                                                        // from_type 5 is passed together with the house of
                                                        // the chosen entry and the customer clientID.
                                                        startActivity(new Intent(getContext(), AddConActivity.class).putExtra("from_type", 5).putExtra("house_info", option1.get(position).getName())
                                                                .putExtra("client_id", clientID));
                                                        break;
                                                    case "填标签":
                                                        startActivity(new Intent(getContext(), AddTagActivity.class)
                                                                .putExtra("client_id", clientID));
                                                        break;
                                                    case "退签约":
                                                        // Type 3 marks a contract return; as with type 2,
                                                        // the "client_id" extra carries the entry id.
                                                        startActivity(new Intent(getContext(), RetreatActivity.class)
                                                                .putExtra("type", 3)
                                                                .putExtra("house_info", option1.get(position).getName())
                                                                .putExtra("client_id", option1.get(position).getId()));
                                                        break;
                                                    case "录入团购费":
                                                        // Only offered when outward_id is non-zero; it is
                                                        // passed on as a String.
                                                        startActivity(new Intent(getContext(), AddGroupActivity.class)
                                                                .putExtra("house_info", option1.get(position).getName())
                                                                .putExtra("outward_id", outward_id + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    } else {
                                        // With type 0 the chosen entry only adds house_info; every
                                        // other extra comes from the valids row at curPosition.
                                        startActivity(new Intent(getContext(), DealDetailActivity.class)
                                                .putExtra("state", valids.get(curPosition).getStart())
                                                .putExtra("disabled_state", valids.get(curPosition).getDisabled_state())
                                                .putExtra("deal_disabled_state", valids.get(curPosition).getDeal_disabled_state())
                                                .putExtra("current_state", valids.get(curPosition).getCurrent_state_code())
                                                .putExtra("sub_type", valids.get(curPosition).getSub_type())
                                                .putExtra("is_deal", valids.get(curPosition).getIs_deal())
                                                .putExtra("house_info", option1.get(position).getName())
                                                .putExtra("client_id", valids.get(curPosition).getClient_id() + ""));
                                    }
                                }
                            });
                            // The dialog is shown only after its list and listener are in place.
                            dialog.show();
                        } else {
                            // A non-200 code only shows the server message; no dialog or screen
                            // opens.
                            showMessage(response.getMsg());
                        }
                    }

                    // Errors show a message; the loading dialog is closed by doFinally.
                    @Override
                    public void onError(Throwable e) {
                        showMessage("网络错误，请稍候再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
