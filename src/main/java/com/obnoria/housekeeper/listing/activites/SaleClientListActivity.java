/*
 * Shows a paged, searchable list of sale clients for one rule, or for one store when the launching
 * intent's type extra is 2, filtered by a date range and a search keyword. Pull-to-refresh, the
 * search key, the date dialog and a "visit_list_refresh" broadcast all go through
 * reshlayout.autoRefresh(), whose listener resets pageNum to 1 and calls getDatas or getDatasFrom.
 * Load-more calls the same method with the pageNum that the previous response advanced. Tapping a
 * row or its operation button calls getDealInfo. That call either opens DealDetailActivity
 * directly or offers a house chooser, and then a follow-up action picker that launches the
 * matching screen.
 */
package com.obnoria.housekeeper.listing.activites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.obnoria.housekeeper.api.service.StoreService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.ety.DealDetailEty;
import com.obnoria.housekeeper.listing.ety.DealInfoEty;
import com.obnoria.housekeeper.listing.ety.LinkageRollerEty;
import com.obnoria.housekeeper.listing.ety.SaleEty;
import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.views.dialog.DateDialog;
import com.obnoria.housekeeper.work.activites.AddTagActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售客户列表
 */
public class SaleClientListActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate, so none of them may be touched before that
     * call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;
    @BindView(R.id.cloud)
    ImageView cloud;

    /**
     * Date range sent with every list request; seeded from the launching intent and replaced by
     * the date dialog's callback.
     */
    private String start_time;
    private String end_time;
    /**
     * Backing list shared by mAdapter, the row click handler and getDealInfo. It is cleared and
     * refilled on a first-page response and appended to on later pages.
     */
    private List<SaleEty.DataBean> mDatas = new ArrayList<>();
    /**
     * Next page to request. A refresh sets it to 1, and a successful response increments it only
     * while current_page is below last_page, so it always points at the page the next load-more
     * should fetch.
     */
    private int pageNum = 1;
    private BaseQuickAdapter<SaleEty.DataBean, BaseViewHolder> mAdapter;
    /**
     * Created and registered in onCreate and unregistered in onDestroy; the two calls must stay
     * paired, otherwise the receiver outlives the activity.
     */
    private MyRefreshReceiver myRefreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_client_list);
        ButterKnife.bind(this);
        myRefreshReceiver = new MyRefreshReceiver();
        IntentFilter intentFilter_main = new IntentFilter("visit_list_refresh");
        // Any broadcast with action "visit_list_refresh" reloads the list from page 1, so other
        // screens can ask for a reload after they change a client.
        registerReceiver(myRefreshReceiver, intentFilter_main);
        // Either extra may be absent, in which case null is passed on to the list requests until
        // the date dialog sets a range.
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        // The cloud view's drawable must be an AnimationDrawable, or this cast throws.
        anim = (AnimationDrawable) cloud.getDrawable();
        // Inflated against the refresh layout's parent only for layout params and not attached; it
        // is handed to the adapter after each successful load.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) reshlayout.getParent(), false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Rows bind SaleEty.DataBean items straight from mDatas, so the adapter sees every change
        // to that list once notifyDataSetChanged is called.
        recyclerview.setAdapter(mAdapter = new BaseQuickAdapter<SaleEty.DataBean, BaseViewHolder>(R.layout.listitem_push_client, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, SaleEty.DataBean item) {
                // The reporter line always has agent name and phone; the store name is appended
                // after a slash only when it is non-empty.
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_tel, "联系电话：" + item.getTel())
                        .setText(R.id.tv_agent_name, "报备人：" + item.getAgent_name() + "/" + item.getAgent_tel() + (TextUtils.isEmpty(item.getStore_name()) ? "" : "/" + item.getStore_name()))
                        .setText(R.id.tv_time, item.getState_change_time())
                        .setText(R.id.tv_project, "报备项目：" + (item.getProject_name()));
                // In BaseQuickAdapter setGone(id, true) makes the view visible, so the project
                // line shows only for the store variant (type 2) and is hidden otherwise.
                if (getIntent().getIntExtra("type", 0) == 2) {
                    helper.setGone(R.id.tv_project, true);
                    helper.setText(R.id.tv_project, "报备项目：" + item.getProject_name());
                } else {
                    helper.setGone(R.id.tv_project, false);
                }
                // Shows the most specific company name available, checking three, then two, then
                // one. For example, an empty three name and a non-empty two name shows the two
                // name; if all three are empty the line is hidden.
                helper.setGone(R.id.tv_company, true);
                if (!TextUtils.isEmpty(item.getThree_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司：" + item.getThree_company_name());
                } else if (!TextUtils.isEmpty(item.getTwo_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司：" + item.getTwo_company_name());
                } else if (!TextUtils.isEmpty(item.getOne_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司：" + item.getOne_company_name());
                } else {
                    helper.setGone(R.id.tv_company, false);
                }
                FlowLayout flowLayout = helper.getView(R.id.flowLayout);
                // A new FlowLayout adapter is built on every bind so the tag chips always match
                // the current item's label list; clicks on a chip do nothing.
                flowLayout.setAdapter(new FlowLayoutAdapter<String>(item.getLabel()) {
                    @Override
                    public void bindDataToView(ViewHolder holder, int position, String bean) {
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
                TextView tv_status = helper.getView(R.id.tv_status);
                // Maps current_state to a status label and background. A non-zero disabled_state
                // appends "/失效" to the label, and states 2 and 3 share one label. Example: state 5
                // with disabled_state 0 and sub_type 2 shows "小定"; the same state with
                // disabled_state 1 shows "认购/失效" whatever the sub_type.
                switch (item.getCurrent_state()) {
                    case 0:
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "判重");
                        } else {
                            helper.setText(R.id.tv_status, "判重/失效");
                        }
                        tv_status.setBackgroundResource(R.drawable.shape_bg_panchong_radius);
                        break;
                    case 1:
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "报备");
                        } else {
                            helper.setText(R.id.tv_status, "报备/失效");
                        }
                        tv_status.setBackgroundResource(R.drawable.shape_bg_tuijian_radius);
                        break;
                    case 2:
                    case 3:
                        tv_status.setBackgroundResource(R.drawable.shape_bg_daofanng_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "到访");
                        } else {
                            helper.setText(R.id.tv_status, "到访/失效");
                        }
                        break;
                    case 4:
                        tv_status.setBackgroundResource(R.drawable.shape_bg_yuyue_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "排号");
                        } else {
                            helper.setText(R.id.tv_status, "排号/失效");
                        }
                        break;
                    case 5:
                        tv_status.setBackgroundResource(R.drawable.shape_bg_rengou_radius);
                        if (item.getDisabled_state() == 0) {
                            if (item.getSub_type() == 2) {
                                helper.setText(R.id.tv_status, "小定");
                            } else {
                                helper.setText(R.id.tv_status, "认购");
                            }
                        } else {
                            helper.setText(R.id.tv_status, "认购/失效");
                        }
                        break;
                    case 6:
                        tv_status.setBackgroundResource(R.drawable.shape_bg_qianyue_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "签约");
                        } else {
                            helper.setText(R.id.tv_status, "签约/失效");
                        }
                        break;
                }
                // Only one of the operation button and the status icon is shown per row, decided
                // by the condition below.
                ImageView iv_status = helper.getView(R.id.iv_status);
                TextView tv_operation = helper.getView(R.id.tv_operation);

                // The operation button appears only when the client and its deal are both enabled
                // (both states 0), is_deal is non-zero, and the screen was opened with state extra
                // 1.
                if (item.getDisabled_state() == 0 && item.getDeal_disabled_state() == 0 && item.getIs_deal() != 0 && getIntent().getIntExtra("state", 0) == 1) {
                    tv_operation.setVisibility(View.VISIBLE);
                    iv_status.setVisibility(View.GONE);
                    tv_operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes type 1 so getDealInfo always shows the house chooser and then
                            // the action picker. The position is read at click time, so it
                            // reflects the row's current place in mDatas.
                            getDealInfo(item.getClient_id() + "", item.getOutward_id(), helper.getAdapterPosition(), 1);
                        }
                    });
                } else {
                    tv_operation.setVisibility(View.GONE);
                    // Rows without the operation button show the ic_tuifang icon only for
                    // deal_disabled_state 5 or 6; any other value hides the icon.
                    switch (item.getDeal_disabled_state()) {
                        case 5:
                        case 6:
                            iv_status.setVisibility(View.VISIBLE);
                            iv_status.setImageResource(R.mipmap.ic_tuifang);
                            break;
                        default:
                            iv_status.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 means view details: getDealInfo opens DealDetailActivity directly when
                // the client has at most one house, and offers a chooser otherwise.
                getDealInfo(mDatas.get(position).getClient_id() + "", mDatas.get(position).getOutward_id(), position, 0);
            }
        });
        // Every refresh restarts from page 1, which is what makes the first-page branch in the
        // list callbacks clear mDatas instead of appending.
        reshlayout.setOnRefreshListener(refreshLayout -> {
            anim.start();
            pageNum = 1;
            if (getIntent().getIntExtra("type", 0) == 2) {
                getDatasFrom();
            } else {
                getDatas();
            }
        });
        // Load-more keeps pageNum as the last response left it. Example: after page 1 of 3 it is
        // 2, so this fetches page 2.
        reshlayout.setOnLoadMoreListener(refreshLayout -> {
            anim.stop();
            if (getIntent().getIntExtra("type", 0) == 2) {
                getDatasFrom();
            } else {
                getDatas();
            }
        });
        // Triggers the refresh listener once at start-up, which performs the first load.
        reshlayout.autoRefresh();

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Handles IME_NULL and IME_ACTION_SEARCH, when a key event comes with the action or it
            // is the search action. Otherwise it returns false and the default handling applies.
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    reshlayout.autoRefresh();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Hides the soft keyboard for the window that v belongs to; used before searching so the
     * refreshed list is not covered.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Started on pull-to-refresh and stopped on load more or when a list request ends.
     */
    private AnimationDrawable anim;
    /**
     * Layout shown by the adapter when mDatas is empty after a load.
     */
    private View emptyView;

    /**
     * Fetches the deal houses for one client and decides between going straight to the detail
     * screen and offering a house chooser. index is a position in mDatas, read again when the
     * response is handled. type 1 means the operation button (chooser, then action picker); any
     * other value means row click (detail screen). outward_id controls whether the group-fee
     * action is offered.
     */
    protected void getDealInfo(String client_id, int outward_id, int index, int type) {
        // The loading dialog opened here is closed by doFinally, so it goes away on success, error
        // or disposal alike.
        LoadingUtils.createLoadingDialog(this);
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .getDealInfo(client_id)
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
                        // Only code 200 is handled; any other code just closes the loading dialog
                        // and leaves the screen unchanged.
                        if (response.getCode() == 200) {
                            // Builds one chooser entry per house. Contracts are added first with
                            // state 6 and sub type "1"; subs follow with state 5 and their own sub
                            // type.
                            List<LinkageRollerEty> option1 = new ArrayList<>();
                            for (DealDetailEty.Contract contract : response.getData().getContract()) {
                                option1.add(new LinkageRollerEty(contract.getHouse_info(), contract.getContract_id() + "", contract.getContract_code(), 6, "1", contract.getDisabled_state()));
                            }
                            // A sub is skipped when a contract with the same house_info is already
                            // listed, so a house that is both subscribed and signed appears once,
                            // as the contract. Example: contracts [A] and subs [A, B] give entries
                            // [A (contract), B (sub)].
                            for (DealDetailEty.Sub sub : response.getData().getSub()) {
                                boolean isrepate = false;
                                for (LinkageRollerEty ety : option1) {
                                    if (ety.getName().equals(sub.getHouse_info())) {
                                        isrepate = true;
                                        break;
                                    }
                                }
                                if (!isrepate) {
                                    option1.add(new LinkageRollerEty(sub.getHouse_info(), sub.getSub_id() + "", sub.getSub_code(), 5, sub.getSub_type(), sub.getDisabled_state()));
                                }
                            }
                            // Row clicks with zero or one house skip the chooser and open the
                            // detail screen with the row's states. Operation button clicks always
                            // reach the chooser, even when it would list a single house or none.
                            if (option1.size() <= 1 && type != 1) {
                                startActivity(new Intent(SaleClientListActivity.this, DealDetailActivity.class)
                                        .putExtra("state", getIntent().getIntExtra("state", 0))
                                        .putExtra("disabled_state", mDatas.get(index).getDisabled_state())
                                        .putExtra("deal_disabled_state", mDatas.get(index).getDeal_disabled_state())
                                        .putExtra("current_state", mDatas.get(index).getCurrent_state())
                                        .putExtra("sub_type", mDatas.get(index).getSub_type())
                                        .putExtra("is_deal", mDatas.get(index).getIs_deal())
                                        .putExtra("client_id", mDatas.get(index).getClient_id() + ""));
                            } else {
                                // The chooser is a plain AlertDialog whose content is a
                                // RecyclerView of house names built from option1.
                                AlertDialog.Builder builder = new AlertDialog.Builder(SaleClientListActivity.this);
                                View view = getLayoutInflater().inflate(R.layout.dialog_choose_unit, null);
                                // 设置Dialog内容
                                builder.setView(view);
                                // 创建对话框
                                AlertDialog dialog = builder.create();
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(SaleClientListActivity.this));
                                // The adapter is backed by option1 itself, so a chooser position
                                // indexes option1 directly.
                                BaseQuickAdapter<LinkageRollerEty, BaseViewHolder> adapter = new BaseQuickAdapter<LinkageRollerEty, BaseViewHolder>(R.layout.item_text_center, option1) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, LinkageRollerEty item) {
                                        helper.setText(R.id.text, item.getName());
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        dialog.dismiss();
                                        // For the operation button, the chosen house decides which
                                        // actions are offered; for a row click it only adds
                                        // house_info to the detail screen's extras.
                                        if (type == 1) {
                                            List<String> addList = new ArrayList<>();
                                            // Actions that change the deal are offered only when
                                            // the chosen entry is enabled. A sub entry offers
                                            // return, convert to contract and, for a "小定" sub
                                            // type, convert to subscription; a contract entry
                                            // offers only return. The group-fee action needs a
                                            // non-zero outward_id.
                                            if (option1.get(position).getDisable_state() == 0) {
                                                switch (option1.get(position).getCurState()) {
                                                    case 5:
                                                        addList.add("退认购");
                                                        if (option1.get(position).getSubType().equals("小定")) {
                                                            addList.add("转认购");
                                                        }
                                                        addList.add("转签约");
                                                        break;
                                                    case 6:
                                                        addList.add("退签约");
                                                        break;
                                                }
                                                if (outward_id != 0) {
                                                    addList.add("录入团购费");
                                                }
                                            }
                                            // The tag action is always added last, so the picker
                                            // is never empty. Example: an enabled "小定" sub with
                                            // outward_id 0 gives [退认购, 转认购, 转签约, 填标签].
                                            addList.add("填标签");
                                            // options1 is an index into addList, so the switch
                                            // below matches on the label text; the case strings
                                            // must stay identical to the ones added above.
                                            PickViewUtils.showStringPick(SaleClientListActivity.this, "", addList, new OnOptionsSelectListener() {
                                                @Override
                                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                    switch (addList.get(options1)) {
                                                        case "退认购":
                                                            startActivity(new Intent(SaleClientListActivity.this, RetreatActivity.class)
                                                                    .putExtra("type", 2)
                                                                    .putExtra("house_info", option1.get(position).getName())
                                                                    .putExtra("client_id", option1.get(position).getId() + ""));
                                                            break;
                                                        case "退签约":
                                                            startActivity(new Intent(SaleClientListActivity.this, RetreatActivity.class)
                                                                    .putExtra("type", 3)
                                                                    .putExtra("house_info", option1.get(position).getName())
                                                                    .putExtra("client_id", option1.get(position).getId()));
                                                            break;
                                                        case "转认购":
                                                            startActivity(new Intent(SaleClientListActivity.this, AddSubActivity.class)
                                                                    .putExtra("house_info", option1.get(position).getName())
                                                                    .putExtra("from_sub", "1")
                                                                    .putExtra("client_id", client_id));
                                                            break;
                                                        case "转签约":
                                                            startActivity(new Intent(SaleClientListActivity.this, AddConActivity.class)
                                                                    .putExtra("from_type", 5)
                                                                    .putExtra("house_info", option1.get(position).getName())
                                                                    .putExtra("client_id", client_id));
                                                            break;
                                                        case "填标签":
                                                            startActivity(new Intent(SaleClientListActivity.this, AddTagActivity.class).putExtra("client_id", client_id));
                                                            break;
                                                        case "录入团购费":
                                                            startActivity(new Intent(SaleClientListActivity.this, AddGroupActivity.class).putExtra("house_info", option1.get(position).getName()).putExtra("outward_id", outward_id + ""));
                                                            break;
                                                    }
                                                }
                                            });
                                        } else {
                                            // Same extras as the direct path above, plus the
                                            // chosen house name so the detail screen can show that
                                            // house.
                                            startActivity(new Intent(SaleClientListActivity.this, DealDetailActivity.class)
                                                    .putExtra("state", getIntent().getIntExtra("state", 0))
                                                    .putExtra("disabled_state", mDatas.get(index).getDisabled_state())
                                                    .putExtra("deal_disabled_state", mDatas.get(index).getDeal_disabled_state())
                                                    .putExtra("current_state", mDatas.get(index).getCurrent_state())
                                                    .putExtra("sub_type", mDatas.get(index).getSub_type())
                                                    .putExtra("is_deal", mDatas.get(index).getIs_deal())
                                                    .putExtra("client_id", mDatas.get(index).getClient_id() + "")
                                                    .putExtra("house_info", option1.get(position).getName()));
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures only show the error message; doFinally still
                        // closes the loading dialog.
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one page of the rule's client list using the current date range, the trimmed search
     * text and pageNum. The response handling is shared in form with getDatasFrom.
     */
    protected void getDatas() {
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .getDealList(getIntent().getStringExtra("rule_id"), start_time, end_time, etSearch.getText().toString().trim(), null, pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Runs on success, error or disposal, so the refresh animation never keeps
                    // running after a request ends.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<SaleEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<SaleEty> response) {
                        if (response.getCode() == 200) {
                            // Page 1 replaces the list and finishes the refresh; later pages
                            // append and finish load-more.
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);
                                // Example: current_page 1 and last_page 3 re-enable load-more and
                                // advance pageNum to 2; current_page 3 of 3 marks no more data and
                                // leaves pageNum unchanged.
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    reshlayout.setNoMoreData(false);
                                    ++pageNum;
                                }
                            } else {
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    // Ends the load-more spinner in the no-more-data state, so
                                    // further load-more gestures stop until a refresh resets it.
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    ++pageNum;
                                }
                            }
                            // Set after the data changes so an empty result shows the empty layout
                            // instead of a blank list.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            // The server rejected the request: the matching spinner is finished as
                            // failed and pageNum is not advanced, so a retry asks for the same
                            // page.
                            if (pageNum == 1) {
                                reshlayout.finishRefresh(false);
                            } else {
                                reshlayout.finishLoadMore(false);
                            }
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        // A failed first page also blocks load-more until a later successful
                        // refresh sets no-more-data again from the paging fields.
                        if (pageNum == 1) {
                            reshlayout.setNoMoreData(true);
                            reshlayout.finishRefresh(false);
                        } else {
                            reshlayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Store variant of getDatas, chosen when the intent's type extra is 2. It queries the store's
     * deal list by store_id with the same range, keyword and page, and handles paging and errors
     * the same way.
     */
    protected void getDatasFrom() {
        RetrofitManager.getInstance().getRetrofit().create(StoreService.class)
                .getStoreDealList(getIntent().getStringExtra("store_id"), start_time, end_time, etSearch.getText().toString().trim(), null, pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<SaleEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<SaleEty> response) {
                        if (response.getCode() == 200) {
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    reshlayout.setNoMoreData(false);
                                    ++pageNum;
                                }
                            } else {
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    ++pageNum;
                                }
                            }
                            // Set after the data changes so an empty result shows the empty layout
                            // instead of a blank list.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            if (pageNum == 1) {
                                reshlayout.finishRefresh(false);
                            } else {
                                reshlayout.finishLoadMore(false);
                            }
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        if (pageNum == 1) {
                            reshlayout.setNoMoreData(true);
                            reshlayout.finishRefresh(false);
                        } else {
                            reshlayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles the back and date buttons bound through ButterKnife.
     */
    @OnClick({R.id.iv_back, R.id.iv_date,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_date:
                // The date dialog opens on the range currently in use, and both setup calls run
                // before show.
                DateDialog dialog1 = new DateDialog(SaleClientListActivity.this, start_time, end_time);
                dialog1.onCreateView();
                dialog1.setUiBeforShow();
                // The lambda parameters shadow the fields, hence the explicit this. A new range is
                // stored before autoRefresh so the reload, which restarts at page 1, uses it.
                dialog1.setOnClickListener((start_time, end_time) -> {
                    this.start_time = start_time;
                    this.end_time = end_time;
                    reshlayout.autoRefresh();
                    dialog1.dismiss();
                });
                // The dialog cannot be dismissed by an outside tap or the back key.
                dialog1.setCanceledOnTouchOutside(false);//点击外部不取消
                dialog1.setCancelable(false);
                dialog1.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(myRefreshReceiver);
    }

    /**
     * Inner class, so it reaches the activity's refresh layout; any received broadcast triggers a
     * full reload from page 1.
     */
    private class MyRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            reshlayout.autoRefresh();
        }
    }
}
