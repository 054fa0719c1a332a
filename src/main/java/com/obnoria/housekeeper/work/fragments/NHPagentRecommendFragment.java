/*
 * Shows one of three paged lists of client report entries (still open, valid, or invalid), chosen
 * by the From value passed to newInstance, in a RecyclerView inside a SmartRefreshLayout. initData
 * picks the adapter and row actions for that list, connects pull-to-refresh and load-more to the
 * matching fetch method, and starts the first fetch. Each fetch sends the page and search text
 * through WorkService and hands the result to a *Success method, which uses and advances the
 * shared page counter, or to getListFail. A refresh can come from the visit_list_refresh
 * broadcast, an EventBus string "1", setData, or result code 18 from a detail screen. Row actions
 * open other screens or a dialog whose confirmDisabled request refreshes the list when it
 * succeeds.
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
import android.text.TextUtils;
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
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.listing.activites.AddConActivity;
import com.obnoria.housekeeper.listing.activites.AddGroupActivity;
import com.obnoria.housekeeper.listing.activites.AddSubActivity;
import com.obnoria.housekeeper.listing.activites.AppointmentActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.message.ety.NHPrecommendInvalid;
import com.obnoria.housekeeper.message.ety.NHPrecommendValid;
import com.obnoria.housekeeper.message.ety.NHRagentonline;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.views.dialog.AgentDissReconmmendDialog;
import com.obnoria.housekeeper.work.activites.AddTagActivity;
import com.obnoria.housekeeper.work.activites.NHARonlineDetailActivity;
import com.obnoria.housekeeper.work.activites.NHRagentvialidlActivity;
import com.obnoria.housekeeper.work.activites.NHRinvalidDetailActivity;
import com.obnoria.housekeeper.work.activites.NHRvalidDetailActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerEffectiveActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerInvailActivity;
import com.obnoria.housekeeper.base.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One fragment class serves all three list kinds. Every switch on from runs only the branch for
 * this instance's kind, so only one adapter and one backing list are ever used per instance.
 */
public class NHPagentRecommendFragment extends BaseFragment {

    /**
     * Next page number to request, shared by refresh, load-more and the success handlers. Refresh
     * resets it to 1, and a success handler increments it only when another page is expected. A
     * response that arrives while it is 1 replaces the list instead of appending to it.
     */
    private int page = 1;

    /**
     * Filter text sent with every fetch. It is null until setData receives a search Message, and
     * it is kept across later refreshes until replaced.
     */
    private String search;
    /**
     * Only the adapter matching from is created in initData. The other two stay null, so only the
     * success handler for this kind may run.
     */
    private BaseQuickAdapter<NHRagentonline, BaseViewHolder> onlineAdapter;
    private BaseQuickAdapter<NHPrecommendValid.DataBean, BaseViewHolder> validAdapter;
    private BaseQuickAdapter<NHPrecommendInvalid.DataBean, BaseViewHolder> invalidAdapter;
    /**
     * Inflated once per view and attached to the adapter only after the first page arrives, so the
     * placeholder is not shown while the first load is still running.
     */
    private View emptyView;

    @BindView(R.id.cloud)
    ImageView cloud;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Read back from the arguments in onCreate. It decides the adapter, the click handling and
     * which fetch method is called.
     */
    private From from;

    /**
     * Taken from the cloud ImageView, so the layout must give that view an AnimationDrawable or
     * the cast fails. Refresh starts it, and every success and failure path stops it.
     */
    private AnimationDrawable cloudDrawable;
    /**
     * Created once in onCreate, and registered and unregistered once for each view lifetime.
     */
    private MyRefreshReceiver myRefreshReceiver;

    /**
     * Any broadcast matching the visit_list_refresh filter calls autoRefresh. That fires the
     * refresh listener from initData, which reloads from page 1.
     */
    private class MyRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Stores the list kind in the arguments Bundle so it survives fragment re-creation. onCreate
     * reads it from there, never from a field set by the caller.
     */
    public static NHPagentRecommendFragment newInstance(From from) {
        NHPagentRecommendFragment fragment = new NHPagentRecommendFragment();
        Bundle data = new Bundle();
        data.putSerializable("from", from);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance. Without arguments, getArguments() returns null
        // and this line throws. The enum is Serializable, so the cast gives back the same
        // constant.
        from = (From) getArguments().getSerializable("from");

        myRefreshReceiver = new MyRefreshReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be bound before initData, because initData reads cloud, rvList and
        // refreshLayout right away.
        View view = inflater.inflate(R.layout.fragment_nhpagent_recommend, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        // Registered with the hosting Activity. onDestroyView must unregister it, or the receiver
        // would outlive the view whose refreshLayout it uses.
        IntentFilter f = new IntentFilter("visit_list_refresh");
        //动态注册广播
        getActivity().registerReceiver(myRefreshReceiver, f);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView, so a recreated view registers again without a
        // duplicate.
        getActivity().unregisterReceiver(myRefreshReceiver);
    }

    /**
     * Called from onCreateView each time a view is made. It sets up the list for the current kind,
     * then the refresh and load-more listeners, and finally sends the first request.
     */
    protected void initData() {
        // initData runs again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Inflating against the RecyclerView's parent without attaching gives the empty view
        // proper layout params. It is added to the adapter later.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);

        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        switch (from) {
            case online:

                // Open-entry rows show name, report number, project, time limit and address. The
                // adapter keeps a reference to onlines, so that list must be changed in place.
                rvList.setAdapter(onlineAdapter = new BaseQuickAdapter<NHRagentonline, BaseViewHolder>(R.layout.listitem_nhremmendagentonline, onlines) {
                    @Override
                    protected void convert(BaseViewHolder helper, NHRagentonline item) {
                        helper.setText(R.id.tv_name, item.getName())
                                .setText(R.id.tv_recommend_no, "报备编号：" + item.getClient_id())
                                .setText(R.id.tv_project_no, "报备项目：" + item.getProject_name())
                                .setText(R.id.tv_disable_time, item.getTimsLimit())
                                .setText(R.id.tv_stime, "项目地址：" + item.getAbsolute_address())
                        ;
                        // The state button is hidden only when need_confirm is present and not
                        // "1". A null need_confirm leaves its visibility unchanged.
                        if (item.getNeed_confirm() != null && !item.getNeed_confirm().equals("1"))
                            helper.setVisible(R.id.tv_state, false)
                            ;


                        // A recommend_check of 0 replaces the time-limit text set above with a
                        // fixed label.
                        if (item.getRecommend_check() == 0) {
                            helper.setText(R.id.tv_disable_time, "以到访为准");
                        }
                        // Registers tv_state so taps on it reach setOnItemChildClickListener below
                        // instead of the row click.
                        helper.addOnClickListener(R.id.tv_state);

                    }
                });

                // i is the adapter position and indexes onlines directly. need_confirm "1" offers
                // a valid/invalid choice; any other value, including null, offers a
                // visited/not-visited choice.
                onlineAdapter.setOnItemChildClickListener((adapter, view, i) -> {
                    if (onlines.get(i).getNeed_confirm() != null && onlines.get(i).getNeed_confirm().equals("1"))
                        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("客户有效", "客户无效")
                                .setCancelableOnTouchOutside(true)
                                .setListener(new ActionSheet.ActionSheetListener() {
                                    @Override
                                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                    }

                                    @Override
                                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                        // Index 0 is the first of the two other buttons. The valid
                                        // path uses startActivityForResult with request code 20,
                                        // and the invalid path starts its screen without waiting
                                        // for a result.
                                        if (index == 0) {

                                            startActivityForResult(new Intent(getActivity(), NhCustomerEffectiveActivity.class)
                                                    .putExtra("client_id", "" + onlines.get(i).getClient_id()), 20);

                                        } else {
                                            startActivity(new Intent(getActivity(), NhCustomerInvailActivity.class)
                                                    .putExtra("client_id", "" + onlines.get(i).getClient_id()));
                                        }

                                    }
                                }).show();
                    else
                        ActionSheet.createBuilder(getActivity(), getFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("客户已到访", "客户未到访")
                                .setCancelableOnTouchOutside(true)
                                .setListener(new ActionSheet.ActionSheetListener() {
                                    @Override
                                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                    }

                                    @Override
                                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                        if (index == 0) {

                                            // wish is true when the report has no yunsuan URL or
                                            // its yunsuan id is 0. Ids are sent as strings by
                                            // prefixing "".
                                            startActivity(new Intent(getActivity(), NHRagentvialidlActivity.class)
                                                    .putExtra("client_name", onlines.get(i).getName())
                                                    .putExtra("client_tel", onlines.get(i).getTel())
                                                    .putExtra("wish", TextUtils.isEmpty(onlines.get(i).getYunsuan_url())||onlines.get(i).getYunsuan_id()==0
                                                    )
                                                    .putExtra("client_id", "" + onlines.get(i).getClient_id())
                                                    .putExtra("tel_complete_state", onlines.get(i).getTel_complete_state())
                                                    .putExtra("project_id", "" + onlines.get(i).getProject_id()));
                                        } else {

                                            // The dialog is built and prepared through
                                            // onCreateView and setUiBeforShow before its listener
                                            // is set and it is shown. It cannot be dismissed by
                                            // tapping outside or going back, so it closes only
                                            // through its own controls.
                                            AgentDissReconmmendDialog dialog = new AgentDissReconmmendDialog(getActivity());

                                            dialog.onCreateView();
                                            dialog.setUiBeforShow();
                                            dialog.setOnClickListener((visitTime, disabledState, comment) -> {

                                                // Posts the visit time, disabled state and comment
                                                // for this row's client. The list refreshes only if
                                                // the server answers with code 200.
                                                confirmDisabled("" + onlines.get(i).getClient_id(), visitTime, "" + disabledState, comment);

                                            });
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.setCancelable(false);
                                            dialog.show();

                                        }

                                    }
                                }).show();
                });
                // Opens the detail screen with REQUESTCODE. If it returns result code 18,
                // onActivityResult refreshes this list.
                onlineAdapter.setOnItemClickListener((adapter, view, i) -> {

                    startActivityForResult(new Intent(getActivity(), NHARonlineDetailActivity.class)
                            .putExtra("need_confirm", ""+onlines.get(i).getNeed_confirm())
                            .putExtra("client_id", "" + onlines.get(i).getClient_id()), REQUESTCODE);
                });
                break;
            case valid:

                // Valid rows show the current state and visit time, plus a label cloud. The
                // adapter keeps a reference to valids.
                rvList.setAdapter(validAdapter = new BaseQuickAdapter<NHPrecommendValid.DataBean, BaseViewHolder>(R.layout.listitem_nhremmendvalid, valids) {
                    @Override
                    protected void convert(BaseViewHolder helper, NHPrecommendValid.DataBean item) {
                        helper.setText(R.id.tv_name, item.getName())
                                .setText(R.id.tv_recommend_no, "报备编号：" + item.getClient_id())
                                .setText(R.id.tv_project_no, "报备项目：" + item.getProject_name())
                                .setText(R.id.tv_state, item.getCurrent_state())
                                .setText(R.id.tv_stime, "到访时间：" + item.getVisit_time())
                        ;

                        ((FlowLayout) helper.getView(R.id.flowLayout)).setAdapter(new FlowLayoutAdapter<String>(item.getLabel()) {
                            // Each string from item.getLabel() becomes one item_label view in the
                            // row's FlowLayout. Taps on labels do nothing.
                            @Override
                            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, String bean) {
                                holder.setText(R.id.tv_label, bean);
                            }

                            @Override
                            public int getItemLayoutID(int position, String bean) {
                                return R.layout.item_label;
                            }

                            @Override
                            public void onItemClick(int position, String bean) {

                            }
                        });

                        // The operation button appears only when is_deal is non-zero,
                        // deal_disabled_state and disabled_state are 0, and start is 1.
                        // BaseViewHolder.setGone(id, true) makes the view visible; false hides it.
                        if (item.getIs_deal() != 0 && item.getDeal_disabled_state() == 0&&item.getDisabled_state()==0&&item.getStart()==1) {

                            helper.setGone(R.id.tv_operation, true);
                            // The picker's options1 is the index into list. Each switch below must
                            // therefore follow the order in which that branch adds entries, and an
                            // entry added later shifts nothing before it.
                            helper.getView(R.id.tv_operation).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> list = new ArrayList<>();
                                    // Visit and confirmed-valid states get four options:
                                    // appointment, subscription, contract and tag, at indexes 0 to
                                    // 3.
                                    if (item.getCurrent_state().equals("到访") || item.getCurrent_state().equals("确认有效")) {
                                        list.add("转预约");
                                        list.add("转认购");
                                        list.add("转签约");
                                        list.add("填标签");
                                        PickViewUtils.showStringPick(getContext(), "", list, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                switch (options1) {
                                                    case 0:
                                                        startActivity(new Intent(getContext(), AppointmentActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;

                                                    case 1:
                                                        startActivity(new Intent(getContext(), AddSubActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 2:
                                                        startActivity(new Intent(getContext(), AddConActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 3:
                                                        startActivity(new Intent(getContext(), AddTagActivity.class)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    } else if (item.getCurrent_state().equals("排号")) {
                                        // In this state index 0 opens RetreatActivity with type 1
                                        // instead of the appointment screen. Indexes 1 to 3 match
                                        // the branch above.
                                        list.add("退预约");
                                        list.add("转认购");
                                        list.add("转签约");
                                        list.add("填标签");
                                        PickViewUtils.showStringPick(getContext(), "", list, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                switch (options1) {
                                                    case 0:
                                                        startActivity(new Intent(getContext(), RetreatActivity.class)
                                                                .putExtra("type", 1)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 1:
                                                        startActivity(new Intent(getContext(), AddSubActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 2:
                                                        startActivity(new Intent(getContext(), AddConActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 3:
                                                        startActivity(new Intent(getContext(), AddTagActivity.class)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    } else if (item.getCurrent_state().equals("小定")) {
                                        // Index 4 exists only when outward_id is non-zero. So case
                                        // 4 below can be chosen only for rows that carry an
                                        // outward id.
                                        list.add("退认购");
                                        list.add("转认购");
                                        list.add("转签约");
                                        list.add("填标签");
                                        if (item.getOutward_id() != 0)
                                            list.add("录入团购费");
                                        PickViewUtils.showStringPick(getContext(), "", list, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                switch (options1) {
                                                    case 0:
                                                        startActivity(new Intent(getContext(), RetreatActivity.class)
                                                                .putExtra("type", 2)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 1:
                                                        // Unlike the other branches, this subscription path
                                                        // sends from_sub "1" with the client id and no name
                                                        // or tel.
                                                        startActivity(new Intent(getContext(), AddSubActivity.class)
                                                                .putExtra("from_sub", "1")
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 2:
                                                        startActivity(new Intent(getContext(), AddConActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("from_type",5)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 3:
                                                        startActivity(new Intent(getContext(), AddTagActivity.class)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 4:
                                                        startActivity(new Intent(getContext(), AddGroupActivity.class)
                                                                .putExtra("outward_id", item.getOutward_id() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    } else if (item.getCurrent_state().equals("认购")) {
                                        // This state has no subscription entry, so contract moves
                                        // to index 1 and tag to index 2. The optional group-fee
                                        // entry becomes index 3.
                                        list.add("退认购");
                                        list.add("转签约");
                                        list.add("填标签");
                                        if (item.getOutward_id() != 0)
                                            list.add("录入团购费");
                                        PickViewUtils.showStringPick(getContext(), "", list, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                switch (options1) {
                                                    case 0:
                                                        startActivity(new Intent(getContext(), RetreatActivity.class)
                                                                .putExtra("type", 2)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 1:
                                                        startActivity(new Intent(getContext(), AddConActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("from_type",5)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 2:
                                                        startActivity(new Intent(getContext(), AddTagActivity.class)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 3:
                                                        startActivity(new Intent(getContext(), AddGroupActivity.class)
                                                                .putExtra("outward_id", item.getOutward_id() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    } else if (item.getCurrent_state().equals("签约")) {
                                        // Only retreat with type 3 and tag are always offered. The
                                        // group-fee entry at index 2 appears only with a non-zero
                                        // outward_id.
                                        list.add("退签约");
                                        list.add("填标签");
                                        if (item.getOutward_id() != 0)
                                            list.add("录入团购费");
                                        PickViewUtils.showStringPick(getContext(), "", list, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                switch (options1) {
                                                    case 0:
                                                        startActivity(new Intent(getContext(), RetreatActivity.class)
                                                                .putExtra("type", 3)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;

                                                    case 1:
                                                        startActivity(new Intent(getContext(), AddTagActivity.class)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 2:
                                                        startActivity(new Intent(getContext(), AddGroupActivity.class)
                                                                .putExtra("outward_id", item.getOutward_id() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    } else {
                                        // For any other state the tap shows no picker and hides
                                        // the button for that row.
                                        helper.setGone(R.id.tv_operation, false);
                                    }
                                }
                            });
                        } else {
                            // Clears the button on rows that fail the condition. This matters
                            // because a recycled row view may have shown it for an earlier item.
                            helper.setGone(R.id.tv_operation, false);
                        }
                    }
                });
                // Passes the row's state flags and ids to the detail screen. It starts without a
                // request code, so returning from it does not trigger a refresh here.
                validAdapter.setOnItemClickListener((adapter, view, i) -> {

                    startActivity(new Intent(getActivity(), NHRvalidDetailActivity.class)
                            .putExtra("state", valids.get(i).getStart())
                            .putExtra("disabled_state", valids.get(i).getDisabled_state())
                            .putExtra("deal_disabled_state", valids.get(i).getDeal_disabled_state())
                            .putExtra("current_state", valids.get(i).getCurrent_state())
                            .putExtra("client_id", "" + valids.get(i).getClient_id())
                            .putExtra("outward_id", valids.get(i).getOutward_id())
                            .putExtra("tag", 0));
                });
                break;
            case invalid:
                // Invalid rows reuse the valid row layout, show the state in grey and the
                // state-change time. They set no operation-button visibility or labels.
                rvList.setAdapter(invalidAdapter = new BaseQuickAdapter<NHPrecommendInvalid.DataBean, BaseViewHolder>(R.layout.listitem_nhremmendvalid, invalids) {
                    @Override
                    protected void convert(BaseViewHolder helper, NHPrecommendInvalid.DataBean item) {
                        helper.setText(R.id.tv_name, item.getName())
                                .setText(R.id.tv_recommend_no, "报备编号：" + item.getClient_id())
                                .setText(R.id.tv_project_no, "报备项目：" + item.getProject_name())
                                .setText(R.id.tv_state, item.getCurrent_state())
                                .setTextColor(R.id.tv_state, Color.parseColor("#999999"))
                                .setText(R.id.tv_stime, "失效时间：" + item.getState_change_time())
                        ;
                    }
                });
                // Sends tag 1 and waits for a result under REQUESTCODE, like the open-entry detail
                // screen.
                invalidAdapter.setOnItemClickListener((adapter, view, i) -> {
                    startActivityForResult(new Intent(getActivity(), NHRinvalidDetailActivity.class)
                            .putExtra("tag", 1)
                            .putExtra("client_id", "" + invalids.get(i).getClient_id()), REQUESTCODE);
                });
                break;
        }

        // Resets page to 1 before fetching, so the response clears the list. The lambda parameter
        // shadows the field but refers to the same layout.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            cloudDrawable.start();
            page = 1;
            switch (from) {
                case online:
                    getNHRagentonlineList("" + page, search);
                    break;
                case valid:
                    getNHRagentvalidList("" + page, search);
                    break;
                case invalid:
                    getInvalidList("" + page, search);
                    break;
            }
        });

        // Requests the page the last success handler moved page to. A failed load leaves page
        // unchanged, so the next attempt asks for the same page again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            switch (from) {
                case online:
                    getNHRagentonlineList("" + page, search);
                    break;
                case valid:
                    getNHRagentvalidList("" + page, search);
                    break;
                case invalid:
                    getInvalidList("" + page, search);
                    break;
            }
        });


        // The initial fetch uses the page field as it stands, which is 1 when the fragment is
        // first created.
        switch (from) {
            case online:
                getNHRagentonlineList("" + page, search);
                break;
            case valid:
                getNHRagentvalidList("" + page, search);
                break;
            case invalid:
                getInvalidList("" + page, search);
                break;
        }

    }

    /**
     * One request code is shared by the open-entry and invalid detail screens. onActivityResult
     * needs it together with result code 18 before refreshing.
     */
    private int REQUESTCODE = 1006;

    /**
     * Receives every String posted to the default EventBus, on the main thread. Only the exact
     * value "1" triggers a refresh; anything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String messageEvent) {
        if (messageEvent.equals("1")) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Field initializers run at construction, so these lists already exist before initData hands
     * them to an adapter, even though they are declared further down.
     */
    private List<NHPrecommendValid.DataBean> valids = new ArrayList<>();
    private List<NHPrecommendInvalid.DataBean> invalids = new ArrayList<>();
    /**
     * Backing list for the open-entry adapter. Click handlers index it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    List<NHRagentonline> onlines = new ArrayList<>();


    /**
     * Selects the list kind. Its order and names matter only through newInstance and the switches,
     * not through any stored number.
     */
    public enum From {
        online, valid, invalid
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in initData. The subscription lasts across view
        // re-creation until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A Message whose what equals 0x123 replaces search with obj.toString() and refreshes, so obj
     * must be non-null. Any non-null object whose toString() is the text "0x123" refreshes without
     * changing search. Null is ignored.
     */
    public void setData(Object data) {
        if (data != null && data instanceof Message) {
            Message message = (Message) data;
            if (message.what == 0x123) {
                search = message.obj.toString();
                refreshLayout.autoRefresh();
            }
        }
        if (data != null && data.toString().equals("0x123")) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: request code 20 results and other result codes are ignored here.
        if (resultCode == 18 && requestCode == REQUESTCODE) {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Used for server errors and transport errors alike. It stops the animation and ends both
     * refresh and load-more as failed, whichever one is in progress. page is left unchanged.
     */
    public void getListFail(String message) {
        showMessage(message);

        cloudDrawable.stop();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    Unbinder unbinder;

    /**
     * Shows the server message, then reloads from page 1 so the changed entry's new state appears.
     */
    public void confirmDisabledSuccess(String message) {
        showMessage(message);
        refreshLayout.autoRefresh();
    }

    /**
     * The open-entry response carries no last_page, so more data is decided by page size alone. A
     * page of at least Constants.PAGE_NUM items advances page; a shorter one marks the end.
     */
    public void getNHRagentonlineListSuccess(List<NHRagentonline> list) {

        if (page == 1) {
            onlines.clear();
            // Attached only now, so the empty placeholder can appear only after a real response
            // with no rows.
            onlineAdapter.setEmptyView(emptyView);
            cloudDrawable.stop();
            refreshLayout.finishRefresh();
            // For example, a first page shorter than PAGE_NUM turns off load-more and leaves page
            // at 1. A full page re-enables load-more and moves page to 2.
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
                page++;
            }

        } else {
            // Load-more responses stop the cloud animation too.
            cloudDrawable.stop();
            // Load-more is finished before the end check. A short page then also switches the
            // footer to the no-more-data state.
            refreshLayout.finishLoadMore();
            if (list.size() < Constants.PAGE_NUM) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                page++;
            }
        }

        // For page 1 this runs after the clear, so the list holds exactly the new page. Otherwise
        // the rows are appended.
        onlines.addAll(list);
        onlineAdapter.notifyDataSetChanged();

    }

    /**
     * For the first page, more data needs both page <= lastpage and at least 15 rows. For later
     * pages only page > lastpage ends loading. Example with lastpage 3 and full pages: page goes
     * 1, 2, 3, 4; the response for page 4 has 4 > 3 and ends load-more.
     */
    public void getValidListSuccess(List<NHPrecommendValid.DataBean> list, int lastpage) {

        if (page == 1) {
            valids.clear();
            validAdapter.setEmptyView(emptyView);
            cloudDrawable.stop();
            // Passing true reports success explicitly; the open-entry and invalid handlers call
            // the no-argument form.
            refreshLayout.finishRefresh(true);
            if (page <= lastpage && list.size() >= 15) {
                refreshLayout.setNoMoreData(false);
                page++;
            } else refreshLayout.setNoMoreData(true);
        } else {
            cloudDrawable.stop();
            refreshLayout.finishLoadMore(true);
            if (page > lastpage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                page++;
            }
        }

        // Appends after the optional clear. notifyDataSetChanged redraws every row, including the
        // visibility of the operation button.
        valids.addAll(list);
        validAdapter.notifyDataSetChanged();

    }

    /**
     * Follows the same paging rules as getValidListSuccess: 15 rows and lastpage on the first
     * page, lastpage alone after that.
     */
    public void getInvalidListSuccess(List<NHPrecommendInvalid.DataBean> list, int lastpage) {

        if (page == 1) {
            invalids.clear();
            invalidAdapter.setEmptyView(emptyView);
            cloudDrawable.stop();
            refreshLayout.finishRefresh();
            if (page <= lastpage && list.size() >= 15) {
                refreshLayout.setNoMoreData(false);
                page++;
            } else refreshLayout.setNoMoreData(true);
        } else {
            cloudDrawable.stop();
            refreshLayout.finishLoadMore();
            if (page > lastpage) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                page++;
            }
        }

        invalids.addAll(list);
        invalidAdapter.notifyDataSetChanged();

    }

    /**
     * The page parameter shadows the field; callers pass the field as a string. AutoDispose
     * disposes the request at the matching end of this fragment's lifecycle, so no callback runs
     * after that.
     */
    public void getInvalidList(String page, String search) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getbutterInvalidList(page, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<NHPrecommendInvalid>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<NHPrecommendInvalid> listBaseResponse) {

                        // Only code 200 counts as success; any other code shows the server's msg
                        // through getListFail.
                        if (listBaseResponse.getCode() == 200) {
                            // The response data wraps the row list together with last_page, which
                            // the success handler uses to stop paging.
                            getInvalidListSuccess(listBaseResponse.getData().getData(), listBaseResponse.getData().getLast_page());
                        } else {
                            getListFail(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors end the refresh or load-more as failed and
                        // show the exception message.
                        getListFail(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void getNHRagentvalidList(String page, String search) {
        // Same request shape as getInvalidList, but for the valid list and its NHPrecommendValid
        // wrapper.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getNHRagentvalidList(page, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<NHPrecommendValid>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<NHPrecommendValid> listBaseResponse) {

                        // A non-200 code goes to getListFail, so the refresh indicator and cloud
                        // animation never stay running.
                        if (listBaseResponse.getCode() == 200) {
                            getValidListSuccess(listBaseResponse.getData().getData(), listBaseResponse.getData().getLast_page());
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

    //    报备中经纪人
    public void getNHRagentonlineList(String page, String search) {
        // Here the response data is the row list itself, with no last_page. That is why
        // getNHRagentonlineListSuccess pages by list size.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .getNHRagentonlineList(page, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {

                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<List<NHRagentonline>>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<NHRagentonline>> listBaseResponse) {

                        if (listBaseResponse.getCode() == 200) {
                            // Passes the raw list. The success handler calls list.size(), so a 200
                            // response with null data would fail there.
                            getNHRagentonlineListSuccess(listBaseResponse.getData());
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

    //     NH确认拒绝到访
    public void confirmDisabled(String client_id, String visit_time, String disabled_state, String comment) {
        // Unlike the list fetches, this request shows a loading indicator on subscribe. doFinally
        // hides it after success, error or disposal.
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class)
                .confirmDisabled(client_id, visit_time, disabled_state, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse listBaseResponse) {

                        // On success the server message is shown and the list reloads. On failure
                        // only the message is shown and the list keeps its current rows.
                        if (listBaseResponse.getCode() == 200) {
                            confirmDisabledSuccess(listBaseResponse.getMsg());
                        } else {
                            showMessage(listBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only show the message. page and the list are untouched because no
                        // refresh was started.
                        showMessage(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
