/*
 * Shows one of three paged lists of agents, picked by the From value passed to newInstance:
 * pending applications, current agents or departed agents. initData builds only the adapter for
 * that list and wires pull-to-refresh and load-more to the matching fetch method. Each fetch
 * reports to a success path that replaces the list when pageNum is 1, appends otherwise, and moves
 * pageNum on only after a full page. Pending rows can be approved or rejected through ex, and
 * current rows can be resigned through resign; each success removes the row and reloads page 1.
 * pageNum, search, the cloud animation and refreshLayout are shared by every path.
 */
package com.obnoria.housekeeper.work.fragments;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.actionsheet.ActionSheet;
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
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.views.dialog.ExDialog;
import com.obnoria.housekeeper.views.dialog.ResignDialog;
import com.obnoria.housekeeper.work.ety.AgentEx;
import com.obnoria.housekeeper.work.ety.AgentOnline;
import com.obnoria.housekeeper.work.ety.AgentQuit;
import com.obnoria.housekeeper.base.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * Reads its list type in onCreate, binds views with ButterKnife in onCreateView and then runs
 * initData, so from is set before any adapter is chosen.
 */
public class AgentFrg extends BaseFragment {
    /**
     * Its drawable is cast to AnimationDrawable in initData, started by every refresh and stopped
     * by each list response or failure.
     */
    @BindView(R.id.cloud)
    ImageView cloud;
    /**
     * Holds the ButterKnife binding made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Stores the list type under the key "from", the same key onCreate reads; a fragment made
     * without these arguments gets null from getArguments() and fails in onCreate.
     */
    public static AgentFrg newInstance(From from) {
        AgentFrg frg = new AgentFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("from", from);
        frg.setArguments(bundle);
        return frg;
    }


    /**
     * Picks the row layout, adapter, backing list and fetch method; enums are Serializable, so the
     * value can travel in the Bundle.
     */
    public enum From {
        orders,             /*未应聘申请*/
        valid,              /*在职人员*/
        invalid             /*离职人员*/
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here because initData switches on from, and a null value would throw there.
        from = (From) getArguments().getSerializable("from");
    }

    From from;
    /**
     * Next page to request. A value of 1 tells the success paths to clear the list first; refresh
     * resets it, and success paths raise it after each full page.
     */
    private int pageNum = 1;
    /**
     * Filter sent with every fetch; it stays null until setData supplies one and is kept across
     * later refreshes and page loads.
     */
    private String search;
    private AnimationDrawable cloudDrawable;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Inflated against the list's parent only for layout params and not attached; it becomes the
     * adapter's empty view once the first page arrives.
     */
    private View emptyView;

    /**
     * Lets the host push a new search or force a reload; both cases go through autoRefresh, so
     * refreshLayout must already be bound, which means the view must exist.
     */
    public void setData(@Nullable Object data) {
        if (data != null && data instanceof Message) {
            Message message = (Message) data;
            // A Message with what 291 carries the new search text in obj; obj must be non-null, as
            // toString is called on it.
            if (message.what == 291) {
                search = message.obj.toString();
                // autoRefresh fires the refresh listener from initData, which resets pageNum to 1
                // and fetches with the new search.
                refreshLayout.autoRefresh();
            }
        }
        // Any other object whose toString equals this string reloads the list and keeps the
        // current search.
        if (data != null && data.toString().equals("0x123")) {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Only the adapter matching from is created in initData; the other two stay null, and each
     * callback only touches the adapter for its own list.
     */
    private BaseQuickAdapter<AgentEx.DataBean, BaseViewHolder> orderAdapter;
    private BaseQuickAdapter<AgentOnline.DataBean, BaseViewHolder> underwayAdapter;
    private BaseQuickAdapter<AgentQuit.DataBean, BaseViewHolder> disabledAdapter;
    /**
     * These lists are handed to the adapters and changed in place before each notify call, so the
     * adapters always read these same instances.
     */
    private List<AgentEx.DataBean> orders = new ArrayList<>();
    private List<AgentOnline.DataBean> underways = new ArrayList<>();
    private List<AgentQuit.DataBean> disableds = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nh_number_confirm, container, false);
        // Binding must come before initData, which uses rvList, cloud and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    protected void initData() {
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);
        // The cast holds only if the cloud image's drawable is an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        switch (from) {
            case orders:
                // Pending applications. Visibility is set on every bind, because rows are recycled
                // and the same layout serves the current-agents list with other fields hidden.
                rvList.setAdapter(orderAdapter = new BaseQuickAdapter<AgentEx.DataBean, BaseViewHolder>(R.layout.listitem_review, orders) {
                    @Override
                    protected void convert(BaseViewHolder helper, AgentEx.DataBean item) {
                        helper.setVisible(R.id.tv_root, true);
                        helper.setVisible(R.id.tv_role, true);
                        helper.setGone(R.id.tv_project, false);
                        helper.setText(R.id.tv_name, "申请人：" + item.getName())
                                .setText(R.id.tv_tel, "联系方式：" + item.getTel())
                                .setText(R.id.tv_store, "申请门店：" + item.getStore_name())
                                .setText(R.id.tv_root, "是否为公司员工：" + (item.getIs_store_staff() == 1 ? "是" : "否"))
                                .setText(R.id.tv_time, "申请时间：" + item.getUpdate_time());
                        // Staff applicants show role_name, or "无" when it is null. Non-staff show
                        // role_type_name, which string concatenation prints as "null" when it is
                        // missing.
                        if (item.getIs_store_staff() == 1) {/*公司员工*/
                            if (item.getRole_name() == null) {
                                helper.setText(R.id.tv_role, "申请角色：无");
                            } else {
                                helper.setText(R.id.tv_role, "申请角色：" + item.getRole_name());
                            }
                        } else {/*非公司员工*/
                            helper.setText(R.id.tv_role, "申请权限：" + item.getRole_type_name());
                        }
                        // Sex 0 hides the icon, 1 and 2 pick the male or female icon, and any
                        // other value leaves the image as it was. The icon is shown first, as a
                        // recycled row may have hidden it.
                        helper.setVisible(R.id.iv_sex, true);
                        switch (item.getSex()) {
                            case 0:
                                helper.setVisible(R.id.iv_sex, false);
                                break;
                            case 1:
                                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_man);
                                break;
                            case 2:
                                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
                                break;
                        }
                        // Routes taps on tv_enter to the child-click listener below, not to the
                        // item-click listener.
                        helper.addOnClickListener(R.id.tv_enter);
                    }
                });
                // Taps on the row body are ignored.
                orderAdapter.setOnItemClickListener((adapter, view, i) -> {
                });
                // Index 0 of the sheet ("通过") approves at once; index 1 ("拒绝") opens ExDialog to
                // collect a remark before rejecting.
                orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.tv_enter) {
                        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("通过", "拒绝")
                                .setCancelableOnTouchOutside(true)
                                .setListener(new ActionSheet.ActionSheetListener() {
                                    @Override
                                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                    }

                                    @Override
                                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                        if (index == 0) {
                                            // Approval sends type "1" and an empty remark, with
                                            // the row's role as store_type. Numeric ids become
                                            // strings by concatenation, and position is the index
                                            // captured when tv_enter was tapped.
                                            ex(orders.get(position).getIs_store_staff() + "", orders.get(position).getId() + "", "1", orders.get(position).getAgent_id(), "", orders.get(position).getRole(), orders.get(position).getStore_id(), position);
                                        } else {
                                            // The dialog gets the row's values and its position;
                                            // its callback hands back a position i and the remark,
                                            // and the request is rebuilt from orders.get(i) with
                                            // type "0".
                                            exDialog = new ExDialog(mContext, orders.get(position).getId() + "", "0", orders.get(position).getAgent_id(), orders.get(position).getRole(), orders.get(position).getStore_id(), position);
                                            // The dialog's two setup calls run before the click
                                            // listener is set and before show.
                                            exDialog.onCreateView();
                                            exDialog.setUiBeforShow();
                                            exDialog.setOnClickListener((dialogId, dialogType, dialogAgentId, remark, dialogRole, dialogStoreId, i) -> ex(orders.get(i).getIs_store_staff() + "", orders.get(i).getId() + "", "0", orders.get(i).getAgent_id(), remark, orders.get(i).getRole(), orders.get(i).getStore_id(), i));
                                            exDialog.setCanceledOnTouchOutside(false);/*点击Dialog外部区域不关闭Dialog*/
                                            // Back and outside taps cannot close it; ex dismisses
                                            // it only on a 200 response, so after a failure it
                                            // stays open and the rejection can be sent again.
                                            exDialog.setCancelable(false);
                                            exDialog.show();
                                        }
                                    }
                                }).show();
                    }
                });

                break;
            case valid:
                // Current agents reuse the review row layout with tv_root and tv_project hidden,
                // and tv_enter relabelled "离职" on a grey background.
                rvList.setAdapter(underwayAdapter = new BaseQuickAdapter<AgentOnline.DataBean, BaseViewHolder>(R.layout.listitem_review, underways) {
                    @Override
                    protected void convert(BaseViewHolder helper, AgentOnline.DataBean item) {
                        helper.setGone(R.id.tv_root, false);
                        helper.setGone(R.id.tv_project, false);
                        helper.setText(R.id.tv_name, "经纪人：" + item.getName())
                                .setText(R.id.tv_tel, "联系方式：" + item.getTel())
                                .setText(R.id.tv_store, "所属门店：" + item.getStore_name())
                                .setText(R.id.tv_enter, "离职")
                                .setBackgroundColor(R.id.tv_enter, Color.parseColor("#FFD6D3D3"))
                                .setText(R.id.tv_time, "入职时间：" + item.getEntry_time());
                        helper.setVisible(R.id.iv_sex, true);
                        switch (item.getSex()) {
                            case 0:
                                helper.setVisible(R.id.iv_sex, false);
                                break;
                            case 1:
                                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_man);
                                break;
                            case 2:
                                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
                                break;
                        }
                        helper.addOnClickListener(R.id.tv_enter);
                    }
                });
                underwayAdapter.setOnItemClickListener((adapter, view, i) -> {

                });
                // Both sheet options open a ResignDialog; they differ only in the second
                // constructor argument, "1" for "仅离职门店" and "2" for "离职公司".
                underwayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.tv_enter) {
                        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("仅离职门店", "离职公司")
                                .setCancelableOnTouchOutside(true)
                                .setListener(new ActionSheet.ActionSheetListener() {
                                    @Override
                                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                    }

                                    @Override
                                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                        if (index == 0) {
                                            putDialog = new ResignDialog(getActivity(), "1");
                                            putDialog.onCreateView();
                                            putDialog.setUiBeforShow();
                                            // Remark and type come from the dialog; agent, store
                                            // and record id are read from underways at the index
                                            // captured when tv_enter was tapped.
                                            putDialog.setOnClickListener((remark, type) -> resign(underways.get(position).getAgent_id() + "", underways.get(position).getStore_id() + "", remark, underways.get(position).getId() + "", position, type));
                                            putDialog.setCanceledOnTouchOutside(false);/*点击Dialog外部区域不关闭Dialog*/
                                            putDialog.setCancelable(false);
                                            putDialog.show();
                                        } else {
                                            putDialog = new ResignDialog(getActivity(), "2");
                                            putDialog.onCreateView();
                                            putDialog.setUiBeforShow();
                                            putDialog.setOnClickListener((remark, type) -> resign(underways.get(position).getAgent_id() + "", underways.get(position).getStore_id() + "", remark, underways.get(position).getId() + "", position, type));
                                            putDialog.setCanceledOnTouchOutside(false);/*点击Dialog外部区域不关闭Dialog*/
                                            putDialog.setCancelable(false);
                                            putDialog.show();
                                        }
                                    }
                                }).show();
                    }
                });
                break;
            case invalid:
                // Departed agents use their own row layout and register no child clicks, so these
                // rows offer no action.
                rvList.setAdapter(disabledAdapter = new BaseQuickAdapter<AgentQuit.DataBean, BaseViewHolder>(R.layout.listitem_agent_quit, disableds) {
                    @Override
                    protected void convert(BaseViewHolder helper, AgentQuit.DataBean item) {
                        helper.setText(R.id.tv_name, "经纪人：" + item.getName())
                                .setText(R.id.tv_tel, "联系电话：" + item.getTel())
                                .setText(R.id.tv_store, "所属门店：" + item.getStore_name())
                                .setText(R.id.tv_time, "离职时间：" + item.getEntry_time());
                        helper.setVisible(R.id.iv_sex, true);
                        switch (item.getSex()) {
                            case 0:
                                helper.setVisible(R.id.iv_sex, false);
                                break;
                            case 1:
                                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_man);
                                break;
                            case 2:
                                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
                                break;
                        }
                    }
                });
                disabledAdapter.setOnItemClickListener((adapter, view, i) -> {

                });
                break;
        }
        // Refresh sets pageNum to 1 so the success path clears the list, and it starts the cloud
        // animation that every response or failure stops.
        refreshLayout.setOnRefreshListener(layout -> {
            pageNum = 1;
            cloudDrawable.start();
            switch (from) {
                case orders:
                    getConfimList(search, pageNum + "");
                    break;
                case valid:
                    getPayrollList(search, pageNum + "");
                    break;
                case invalid:
                    getDisabledList(search, pageNum + "");
                    break;
            }
        });
        // Load-more requests the current pageNum without changing it, since the success path
        // already advanced it. After a full first page pageNum is 2, so this asks for page 2.
        refreshLayout.setOnLoadMoreListener(layout -> {
            switch (from) {
                case orders:
                    getConfimList(search, pageNum + "");
                    break;
                case valid:
                    getPayrollList(search, pageNum + "");
                    break;
                case invalid:
                    getDisabledList(search, pageNum + "");
                    break;
            }
        });
        // Loads page 1 as soon as the view is created.
        refreshLayout.autoRefresh();
    }


    /**
     * The open rejection dialog, kept so ex can close it after success and onDestroy can close it
     * with the fragment.
     */
    ExDialog exDialog;

    /**
     * Sends an approve ("1") or reject ("0") decision for one application. On code 200 it shows
     * the message, drops the row at position, reloads from page 1 and closes any rejection dialog;
     * any other code only shows the message.
     */
    private void ex(String is_store_staff, String id, String type, String agent_id, String remark, String store_type, String store_id, int position) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        WorkService service = retrofit.create(WorkService.class);
        service.ex(is_store_staff, id, type, agent_id, remark, store_type, store_id)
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
                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            showMessage(listBaseResponse.getMsg());
                            // Removing at once shows the change before the reload below replaces
                            // the whole list.
                            orders.remove(position);
                            orderAdapter.notifyItemRemoved(position);
                            // Rebinds from index 0 for size minus position rows: with 5 rows and
                            // position 1, the list drops to 4 and the count is 3.
                            orderAdapter.notifyItemRangeChanged(0, orders.size() - position);
                            refreshLayout.autoRefresh();
                            if (exDialog != null) {
                                exDialog.dismiss();
                                exDialog = null;
                            }
                        } else {
                            showMessage(listBaseResponse.getMsg());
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

    /**
     * The resignation dialog now shown; every tap on a current agent's tv_enter replaces it.
     */
    ResignDialog putDialog;

    /**
     * Sends a resignation for one current agent, with type taken from the dialog. On code 200 it
     * removes the row, reloads page 1 and closes the dialog; any other code only shows the
     * message.
     */
    public void resign(String agent_id, String store_id, String remark, String id, int position, String type) {
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        WorkService service = retrofit.create(WorkService.class);
        service.agentQuit(agent_id, store_id, remark, id, type)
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
                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            showMessage(listBaseResponse.getMsg());
                            underways.remove(position);
                            underwayAdapter.notifyItemRemoved(position);
                            underwayAdapter.notifyItemRangeChanged(0, underways.size() - position);
                            refreshLayout.autoRefresh();
                            // Closed only on success, so after a failed request the dialog stays
                            // up with the remark it holds.
                            putDialog.dismiss();
                        } else {
                            showMessage(listBaseResponse.getMsg());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog still showing so it does not outlive the fragment, and drops the
        // reference.
        if (putDialog != null) {
            putDialog.dismiss();
            putDialog = null;
        }
        if (exDialog != null) {
            exDialog.dismiss();
            exDialog = null;
        }
    }

    /*获取审核列表*/
    public void getConfimList(String search, String page) {
        // Fetches one page of pending applications, sending search before page, and hands a 200
        // result to getTelConfimListSuccess or any other result to getListFail.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        WorkService service = retrofit.create(WorkService.class);
        service.getExList(search, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<AgentEx>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<AgentEx> listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            // The response wraps an AgentEx whose own data field is the list of
                            // rows.
                            getTelConfimListSuccess(listBaseResponse.getData().getData());
                        } else {
                            getListFail(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getListFail(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /*获取在线经纪人*/
    public void getPayrollList(String search, String page) {
        // Fetches current agents through StoreService, sending page before search unlike the other
        // two fetches, and runs the same paging steps inline as the two success methods.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        StoreService service = retrofit.create(StoreService.class);
        service.getPayrollList(page, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<AgentOnline>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<AgentOnline> listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            // pageNum still 1 means this answers a refresh, so the list is cleared
                            // before new rows are added.
                            if (pageNum == 1) {
                                underways.clear();
                                underwayAdapter.setEmptyView(emptyView);
                                cloudDrawable.stop();
                                refreshLayout.finishRefresh();
                                // A page of PAGE_NUM rows moves pageNum from 1 to 2 and keeps
                                // load-more on; a page with even one row fewer marks no more data
                                // and leaves pageNum at 1.
                                if (listBaseResponse.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setNoMoreData(false);
                                    pageNum++;
                                }
                            } else {
                                // A later page closes the load-more footer; a short page also
                                // marks the end of the data.
                                cloudDrawable.stop();
                                refreshLayout.finishLoadMore();
                                if (listBaseResponse.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }
                            }
                            // Added after the clear on page 1, so a refresh replaces the list and
                            // later pages extend it.
                            underways.addAll(listBaseResponse.getData().getData());
                            underwayAdapter.notifyDataSetChanged();
                        } else {
                            getListFail(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getListFail(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /*获取离职经纪人*/
    public void getDisabledList(String search, String page) {
        // Fetches departed agents with search before page, handing a 200 result to
        // getTelDisabledListSuccess and anything else to getListFail.
        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();
        WorkService service = retrofit.create(WorkService.class);
        service.getStoreQuitList(search, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<AgentQuit>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<AgentQuit> listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            getTelDisabledListSuccess(listBaseResponse.getData().getData());
                        } else {
                            getListFail(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getListFail(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Applies one page of pending applications. Page 1 clears the list and ends the refresh; later
     * pages end the load-more, and only a page of PAGE_NUM or more rows advances pageNum.
     */
    public void getTelConfimListSuccess(List<AgentEx.DataBean> list) {
        if (pageNum == 1) {
            orders.clear();
            // The empty view is attached only now, so it cannot appear before the first page
            // arrives.
            orderAdapter.setEmptyView(emptyView);
            cloudDrawable.stop();
            refreshLayout.finishRefresh();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.setNoMoreData(true);
            } else {
                // Turns load-more back on after an earlier short page had turned it off.
                refreshLayout.setNoMoreData(false);
                pageNum++;
            }
        } else {
            cloudDrawable.stop();
            refreshLayout.finishLoadMore();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNum++;
            }
        }
        orders.addAll(list);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Applies one page of departed agents with the same steps as pending applications: clear on
     * page 1, append otherwise, advance pageNum only on a full page.
     */
    public void getTelDisabledListSuccess(List<AgentQuit.DataBean> list) {
        if (pageNum == 1) {
            disableds.clear();
            disabledAdapter.setEmptyView(emptyView);
            cloudDrawable.stop();
            refreshLayout.finishRefresh();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
                pageNum++;
            }
        } else {
            cloudDrawable.stop();
            refreshLayout.finishLoadMore();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNum++;
            }
        }
        disableds.addAll(list);
        disabledAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the error, stops the cloud and ends both refresh and load-more with a failed result.
     * pageNum is left as it was, so the next load-more asks for the same page again.
     */
    public void getListFail(String message) {
        showMessage(message);
        cloudDrawable.stop();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

}
