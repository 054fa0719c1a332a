/*
 * Shows one of three paged lists of client entries in a pull-to-refresh RecyclerView: pending
 * entries, valid ones or invalid ones, chosen by the From value given to newInstance. onCreateView
 * binds the views, then initData builds the adapter for that mode and wires refresh and load-more
 * to the matching fetch method. Each fetch method's success handler fills the list and advances
 * the page counter. A pending row can be marked valid or invalid through an action sheet; on
 * success the list reloads from the first page. A host can push a new search keyword, or ask for a
 * plain reload, through setData, and every fetch path shares the page, search and cloud animation
 * fields.
 */
package com.obnoria.housekeeper.work.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.message.ety.TelConfim;
import com.obnoria.housekeeper.message.ety.TelDisabled;
import com.obnoria.housekeeper.message.ety.TelValue;
import com.obnoria.housekeeper.work.activites.NhNumberDisableDetailActivity;
import com.obnoria.housekeeper.work.activites.NhNumberValueDetailActivity;
import com.obnoria.housekeeper.work.activites.NhNumberWaitActivity;
import com.obnoria.housekeeper.base.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves one From mode for its whole life, so only the adapter and list for that
 * mode are ever created and the other two adapter fields stay null.
 */
public class NhNumberConfirmAFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Its drawable must be an AnimationDrawable, because initData casts it. Refresh starts it as a
     * loading indicator, and every success or failure handler stops it.
     */
    @BindView(R.id.cloud)
    ImageView cloud;
    Unbinder unbinder;
    /**
     * Attached to the active adapter only when the first page comes back, so the list stays blank
     * during the first load rather than showing the empty layout.
     */
    private View emptyView;
    private AnimationDrawable cloudDrawable;
    /**
     * Keyword sent with every list request. It stays null until setData delivers a Message, and it
     * is kept across refreshes and page loads.
     */
    private String search;
    /**
     * Next page to request, counted from 1. Refresh resets it to 1, a success handler raises it
     * only when the page returned was full, and a failed request leaves it unchanged so the next
     * attempt asks for the same page.
     */
    private int page = 1;
    private BaseQuickAdapter<TelConfim, BaseViewHolder> orderAdapter;
    /**
     * Backing list of the pending adapter. Success handlers clear it on page 1 and append each
     * page, then notify the adapter, and the click handlers index into it by adapter position.
     */
    List<TelConfim> orders = new ArrayList<>();
    private BaseQuickAdapter<TelValue.DataBean, BaseViewHolder> underwayAdapter;
    /**
     * Backing list of the valid adapter, filled by getTelValueListSuccess under the same paging
     * rules.
     */
    private List<TelValue.DataBean> underways = new ArrayList<>();
    private BaseQuickAdapter<TelDisabled.DataBean, BaseViewHolder> disabledAdapter;
    /**
     * Backing list of the invalid adapter, filled by getTelDisabledListSuccess under the same
     * paging rules.
     */
    private List<TelDisabled.DataBean> disableds = new ArrayList<>();
    /**
     * Mode read from the arguments in onCreate. It picks the adapter, the row layout and the
     * request used by both refresh and load-more.
     */
    From from;

    /**
     * orders lists pending entries with confirm and copy actions, valid lists confirmed entries
     * with their state, and invalid lists rejected entries with their reason.
     */
    public enum From {
        orders, valid, invalid
    }

    /**
     * Stores the mode under the key "from" as a Serializable. onCreate reads it back, so the
     * fragment must be built here or given the same argument.
     */
    public static NhNumberConfirmAFragment newInstance(From from) {
        NhNumberConfirmAFragment fragment = new NhNumberConfirmAFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so from is already set when initData switches on it. Without
        // the argument, from is null and switching on it throws NullPointerException.
        from = (From) getArguments().getSerializable("from");
    }

    /**
     * Must run only after onCreateView, because both branches use the bound refreshLayout.
     * autoRefresh fires the refresh listener, which resets page to 1 and refetches with the
     * current keyword.
     */
    public void setData(Object data) {
        // A Message with what 0x123 carries a new search keyword
        if (data != null && data instanceof Message) {
            Message message = (Message) data;
            if (message.what == 0x123) {
                // message.obj must be non-null; its toString becomes the keyword for every later
                // request until another Message replaces it.
                search = message.obj.toString();
                refreshLayout.autoRefresh();
            }
        }
        // Any object whose toString equals the text "0x123" triggers a reload that keeps the
        // current keyword.
        if (data != null && data.toString().equals("0x123")) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nh_number_confirm, container, false);
        // Binding must come before initData, which reads rvList, cloud and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Builds only the adapter for the current mode and wires its click handlers. Then it installs
     * the shared refresh and load-more listeners and starts the first load. Called once from
     * onCreateView.
     */
    protected void initData() {
        // The list's parent is passed only to supply layout params, and the view is not attached
        // here; setEmptyView attaches it later.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        switch (from) {
            case orders:
                // The adapter is built over orders itself, so rows change by mutating that list
                // and then calling notifyDataSetChanged.
                rvList.setAdapter(orderAdapter = new BaseQuickAdapter<TelConfim, BaseViewHolder>(R.layout.listitem_confirm, orders) {
                    @Override
                    protected void convert(BaseViewHolder helper, TelConfim item) {
                        // Each label gets a fixed text prefix before its value. Name, phone, time
                        // limit, id, address and project are shown as the item returns them.
                        helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_tel, "联系方式：" + item.getTel())
                        .setText(R.id.tv_dis_time,"失效时间："+item.getTimsLimit())
                        .setText(R.id.tv_code,"报备编号："+item.getClient_id())
                        .setText(R.id.tv_address, "项目地址："+item.getAbsolute_address())
                        .setText(R.id.tv_project,"报备项目："+item.getProject_name());
                        // Replaces the expiry text set just above: when recommend_check is 0, a
                        // fixed text takes the place of the time limit.
                        if (item.getRecommend_check()==0){
                            helper.setText(R.id.tv_dis_time,"失效时间：已到访为准");
                        }
                        // A value of 0 hides the sex icon, and 1 and 2 show the matching icon. Any
                        // other value leaves iv_sex as the recycled row last had it.
                        switch (item.getSex()) {
                            case 0:
                                helper.setVisible(R.id.iv_sex,false);
                                break;
                            case 1:
                                helper.setVisible(R.id.iv_sex, true).setImageResource(R.id.iv_sex, R.mipmap.ic_man);
                                break;
                            case 2:
                                helper.setVisible(R.id.iv_sex, true).setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
                                break;
                        }
                        // Registering both child views routes their taps to
                        // setOnItemChildClickListener below instead of the row click.
                        helper.addOnClickListener(R.id.tv_confirm);
                        helper.addOnClickListener(R.id.tv_copy);
                    }
                });
                // A row tap opens NhNumberWaitActivity with client_id as a String extra; appending
                // "" turns the id into text, so 57 becomes "57".
                orderAdapter.setOnItemClickListener((adapter, view, i) -> startActivity(new Intent(getActivity(), NhNumberWaitActivity.class).putExtra("client_id", orders.get(i).getClient_id() + "")));
                orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.tv_confirm:
                            // The sheet has a cancel button and two choices. Tapping outside
                            // dismisses it without sending any request.
                            ActionSheet.createBuilder(getActivity(), getFragmentManager())
                                    .setCancelButtonTitle("取消")
                                    .setOtherButtonTitles("可带看", "不可带看")
                                    .setCancelableOnTouchOutside(true)
                                    .setListener(new ActionSheet.ActionSheetListener() {
                                        @Override
                                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                            // Index 0, the first choice, sends telCheckValue; any
                                            // other index sends telCheckDisabled. position is the
                                            // one captured when tv_confirm was tapped, and it
                                            // indexes whatever orders holds when the choice is
                                            // made.
                                            if (index == 0) {
                                                telCheckValue(orders.get(position).getClient_id() + "");
                                            } else {
                                                telCheckDisabled(orders.get(position).getClient_id() + "");
                                            }

                                        }

                                        @Override
                                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                        }
                                    }).show();
                            break;
                        case R.id.tv_copy:
                            // Copies the row's phone number as plain text with a null label,
                            // replacing the current clipboard content, then shows a confirmation
                            // message.
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText(null, orders.get(position).getTel());
                            cm.setPrimaryClip(mClipData);
                            showMessage("电话号码已经复制到粘贴板");
                            break;
                    }
                });
                break;
            case valid:
                // Reuses the shared row layout but hides the address, confirm, phone and reason
                // views, so a valid row shows name, confirmation time, id, state text and project.
                rvList.setAdapter(underwayAdapter = new BaseQuickAdapter<TelValue.DataBean, BaseViewHolder>(R.layout.listitem_number_confirm, underways) {
                    @Override
                    protected void convert(BaseViewHolder helper, TelValue.DataBean item) {
                        helper.setText(R.id.tv_name, item.getName())
                                .setText(R.id.tv_dis_time, "确认时间：" + item.getConfirmed_time())
                                .setText(R.id.tv_code, "报备编号：" + item.getClient_id())
                                .setText(R.id.tv_state, item.getCurrent_state())
                                .setText(R.id.tv_project, "报备项目：" + item.getProject_name())
                                .setGone(R.id.tv_address, false)
                                .setGone(R.id.tv_confirm, false)
                                .setGone(R.id.tv_tel, false)
                                .setGone(R.id.tv_dis_reason, false);
                        switch (item.getSex()) {
                            case 0:
                                helper.setVisible(R.id.iv_sex,false);
                                break;
                            case 1:
                                helper.setVisible(R.id.iv_sex, true).setImageResource(R.id.iv_sex, R.mipmap.ic_man);
                                break;
                            case 2:
                                helper.setVisible(R.id.iv_sex, true).setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
                                break;
                        }
                    }
                });
                // A row tap opens NhNumberValueDetailActivity with the row's client_id as a String
                // extra.
                underwayAdapter.setOnItemClickListener((adapter, view, i) -> startActivity(new Intent(getActivity(), NhNumberValueDetailActivity.class).putExtra("client_id", underways.get(i).getClient_id() + "")));
                break;
            case invalid:
                // Uses the same layout as valid rows but puts the expiry time into tv_address and
                // the reason into tv_dis_reason. It hides tv_dis_time, tv_confirm, tv_tel and
                // ll_online.
                rvList.setAdapter(disabledAdapter = new BaseQuickAdapter<TelDisabled.DataBean, BaseViewHolder>(R.layout.listitem_number_confirm, disableds) {
                    @Override
                    protected void convert(BaseViewHolder helper, TelDisabled.DataBean item) {
                        helper.setText(R.id.tv_name, item.getName())
                                .setText(R.id.tv_address, "失效时间：" + item.getConfirmed_time())
                                .setText(R.id.tv_code, "报备编号：" + item.getClient_id())
                                .setText(R.id.tv_dis_reason, "无效原因：" + item.getDisabled_state())
                                .setText(R.id.tv_project, "报备项目：" + item.getProject_name())
                                .setGone(R.id.tv_dis_time, false)
                                .setGone(R.id.tv_confirm, false)
                                .setGone(R.id.tv_tel, false)
                                .setGone(R.id.ll_online, false);
                        switch (item.getSex()) {
                            case 0:
                                helper.setVisible(R.id.iv_sex,false);
                                break;
                            case 1:
                                helper.setVisible(R.id.iv_sex, true).setImageResource(R.id.iv_sex, R.mipmap.ic_man);
                                break;
                            case 2:
                                helper.setVisible(R.id.iv_sex, true).setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
                                break;
                        }
                    }
                });
                // A row tap opens NhNumberDisableDetailActivity with the row's client_id as a
                // String extra.
                disabledAdapter.setOnItemClickListener((adapter, view, i) -> startActivity(new Intent(getActivity(), NhNumberDisableDetailActivity.class).putExtra("client_id", disableds.get(i).getClient_id() + "")));
                break;
        }
        // Resetting page to 1 makes the success handler clear the list before appending. The
        // listener then starts the cloud animation and requests page "1" for the current mode and
        // keyword.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            cloudDrawable.start();
            switch (from) {
                case orders:
                    getTelConfimList(search, page + "");
                    break;
                case valid:
                    getTelValueList(search, page + "");
                    break;
                case invalid:
                    getTelDisabledList(search, page + "");
                    break;
            }
        });
        // Load-more sends page as left by the last full page: after a full first page, page is 2
        // and this requests "2". It does not start the cloud animation, though success and failure
        // stop it.
        refreshLayout.setOnLoadMoreListener(layout -> {
            switch (from) {
                case orders:
                    getTelConfimList(search, page + "");
                    break;
                case valid:
                    getTelValueList(search, page + "");
                    break;
                case invalid:
                    getTelDisabledList(search, page + "");
                    break;
            }
        });
        // Fires the refresh listener above, so the first page loads as soon as the view is built.
        refreshLayout.autoRefresh();
    }

    /**
     * Marks one pending entry invalid. A loading indicator shows on subscribe and is hidden in
     * doFinally once the call ends. Code 200 passes the server message to telCheckDisabled1, which
     * reloads the list; any other code, or an error, only shows the message.
     */
    public void telCheckDisabled(String client_id) {
        // AutoDispose ties the subscription to this fragment's lifecycle, so it is disposed at the
        // matching end event and its callbacks stop reaching the views.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .telCheckDisabled(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            telCheckDisabled1(listBaseResponse.getMsg());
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
     * Follows the same flow as telCheckDisabled but calls telCheckValue to mark the entry valid.
     * On code 200 it reloads through telCheckValue1.
     */
    public void telCheckValue(String client_id) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .telCheckValue(client_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            telCheckValue1(listBaseResponse.getMsg());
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
     * Fetches one page of pending entries, with page sent as text such as "1". Code 200 passes the
     * list to getTelConfimListSuccess; another code or an error goes to getListFail.
     */
    public void getTelConfimList(String search, String page) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getTelConfimList(search, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<TelConfim>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<TelConfim>> listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            getTelConfimListSuccess(listBaseResponse.getData());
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
     * Fetches one page of valid entries, with the same success and failure routing as
     * getTelConfimList.
     */
    public void getTelValueList(String search, String page) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getTelValueList(search, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<TelValue>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TelValue> listBaseResponse) {
                        if (listBaseResponse.getCode() == 200) {
                            // The valid response wraps its rows one level deeper, so the inner
                            // getData() is unwrapped before the list handler.
                            getTelValueListSuccess(listBaseResponse.getData().getData());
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
     * Fetches one page of invalid entries; as with valid entries, the rows sit inside the response
     * data and are unwrapped before getTelDisabledListSuccess.
     */
    public void getTelDisabledList(String search, String page) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getTelDisabledList(search, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<TelDisabled>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TelDisabled> listBaseResponse) {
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
     * Uses page to tell a refresh from a load-more: page 1 replaces the list and later pages
     * append. A result shorter than Constants.PAGE_NUM ends paging and leaves page as it is, while
     * a full result raises page. For example, a full first page sets page to 2, and a short second
     * page then ends paging with page still 2.
     */
    public void getTelConfimListSuccess(List<TelConfim> list) {
        if (page == 1) {
            orders.clear();
            cloudDrawable.stop();
            // The empty view is attached only now, once the first page has arrived.
            orderAdapter.setEmptyView(emptyView);
            refreshLayout.finishRefresh();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.setNoMoreData(true);
            } else {
                // Turns load-more back on in case an earlier short result had turned it off.
                refreshLayout.setNoMoreData(false);
                page++;
            }
        } else {
            cloudDrawable.stop();
            refreshLayout.finishLoadMore();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                page++;
            }
        }
        // The append runs in both branches, after the clear on page 1, so a refresh leaves exactly
        // the new page's rows.
        orders.addAll(list);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same paging rules as getTelConfimListSuccess to the valid list and its adapter.
     */
    public void getTelValueListSuccess(List<TelValue.DataBean> list) {
        if (page == 1) {
            underways.clear();
            cloudDrawable.stop();
            underwayAdapter.setEmptyView(emptyView);
            refreshLayout.finishRefresh();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
                page++;
            }
        } else {
            cloudDrawable.stop();
            refreshLayout.finishLoadMore();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                page++;
            }
        }
        underways.addAll(list);
        underwayAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same paging rules as getTelConfimListSuccess to the invalid list and its
     * adapter.
     */
    public void getTelDisabledListSuccess(List<TelDisabled.DataBean> list) {
        if (page == 1) {
            disableds.clear();
            cloudDrawable.stop();
            disabledAdapter.setEmptyView(emptyView);
            refreshLayout.finishRefresh();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
                page++;
            }
        } else {
            cloudDrawable.stop();
            refreshLayout.finishLoadMore();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                page++;
            }
        }
        disableds.addAll(list);
        disabledAdapter.notifyDataSetChanged();
    }


    /**
     * Shared by all three list requests. It finishes both refresh and load-more as failed because
     * it cannot tell which one started the request. page is not touched, so the next attempt
     * repeats the same page.
     */
    public void getListFail(String message) {
        showMessage(message);
        cloudDrawable.stop();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * Shows the server message, then reloads from page 1 so the list is fetched again after the
     * change.
     */
    public void telCheckValue1(String message) {
        showMessage(message);
        refreshLayout.autoRefresh();
    }

    /**
     * Shows the server message, then reloads from page 1 so the list is fetched again after the
     * change.
     */
    public void telCheckDisabled1(String message) {
        showMessage(message);
        refreshLayout.autoRefresh();
    }
}
