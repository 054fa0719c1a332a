/*
 * Shows a paged list of client records and refreshes it on demand. The list comes from one of two
 * endpoints, picked by the "type" intent extra, and is filtered by the search box text and a
 * start/end date range. All loads share pageNum and mDatas: a refresh sets pageNum to 1 and
 * replaces the list, and a load-more appends the page that the last successful response moved
 * pageNum to. Each row gets a status label, a colour and, under some conditions, an operation
 * button that opens a picker leading to follow-up screens. Broadcasts with the action
 * "visit_list_refresh" trigger a refresh while the activity lives, because the receiver is
 * registered in onCreate and unregistered in onDestroy.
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
import com.obnoria.housekeeper.listing.ety.SaleEty;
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
 * 列表
 */
public class RowListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;
    /**
     * The drawable set on this view must be an AnimationDrawable, because onCreate casts it
     * without a check and the refresh spinner drives it.
     */
    @BindView(R.id.cloud)
    ImageView cloud;

    /**
     * The adapter is built on this same list object, so the loaders change it in place and then
     * call notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<SaleEty.DataBean> mDatas = new ArrayList<>();
    /**
     * Page number to request next. A refresh sets it to 1, which tells onNext to replace the list
     * rather than append. It goes up by one only after a successful page that is not the last one.
     */
    private int pageNum = 1;
    private BaseQuickAdapter<SaleEty.DataBean, BaseViewHolder> mAdapter;
    /**
     * Attached to the adapter only after the first successful response, so the empty placeholder
     * cannot appear before any data has arrived.
     */
    private View emptyView;
    private AnimationDrawable anim;
    /**
     * Filled from the "start_time" intent extra and later replaced by the date dialog; it is null
     * when the extra is absent. Both endpoints receive it together with end_time.
     */
    private String start_time;
    private String end_time;
    private MyRefreshReceiver myRefreshReceiver;

    /**
     * Views must be bound before anything else touches them. The adapter and listeners are set up
     * before autoRefresh, because autoRefresh fires the refresh listener and that listener
     * performs the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_client_list);
        ButterKnife.bind(this);
        tv_title.setText("预约客户");

        ///注册广播
        myRefreshReceiver = new MyRefreshReceiver();
        // Each registration here pairs with the single unregisterReceiver in onDestroy.
        this.registerReceiver(myRefreshReceiver, new IntentFilter("visit_list_refresh"));
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        anim = (AnimationDrawable) cloud.getDrawable();
        // The parent is passed so the view gets matching layout params, but it is not attached;
        // the adapter adopts it later through setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) reshlayout.getParent(), false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // convert runs every time a recycled row is bound. For this reason each visibility, text
        // and background below is set on every path, so nothing carries over from the item the row
        // last showed.
        mAdapter = new BaseQuickAdapter<SaleEty.DataBean, BaseViewHolder>(R.layout.listitem_push_client, mDatas) {

            @Override
            protected void convert(BaseViewHolder helper, SaleEty.DataBean item) {
                // The store name is appended only when it is non-empty. For example, agent "A",
                // tel "1" and an empty store give "报备人：A/1", while store "S" gives "报备人：A/1/S".
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_tel, "联系电话：" + item.getTel())
                        .setText(R.id.tv_agent_name, "报备人：" + item.getAgent_name() + "/" + item.getAgent_tel() + (TextUtils.isEmpty(item.getStore_name())?"":"/"+item.getStore_name()))
                        .setText(R.id.tv_time, item.getState_change_time())
                        .setText(R.id.tv_project, "报备项目：" + item.getProject_name());
                // The project line is shown only when type is 2, the same value that makes refresh
                // and load-more use the store endpoint. In this library setGone(id, true) makes
                // the view visible and false makes it gone.
                if (getIntent().getIntExtra("type", 0) == 2) {
                    helper.setGone(R.id.tv_project, true);
                    helper.setText(R.id.tv_project, "报备项目：" + item.getProject_name());
                } else {
                    helper.setGone(R.id.tv_project, false);
                }

                // The company line shows the first non-empty name among the three-, two- and
                // one-level company names, in that order. For example, an empty three and a
                // non-empty two show the two-level name. If all three are empty, the line is
                // hidden.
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
                // A new FlowLayoutAdapter is built for each bind because every item carries its
                // own label list. Tapping a label does nothing.
                FlowLayout flowLayout = helper.getView(R.id.flowLayout);
                FlowLayoutAdapter<String> adapter = new FlowLayoutAdapter<String>(item.getLabel()) {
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
                };
                flowLayout.setAdapter(adapter);

                //当前状态
                TextView view = helper.getView(R.id.tv_status);
                // current_state picks the status text and background. A non-zero disabled_state
                // swaps the text for the "/失效" variant, and states 2 and 3 share one look. Values
                // other than 0 to 6 match no case and set nothing here.
                switch (item.getCurrent_state()) {
                    case 0:
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "判重");
                        } else {
                            helper.setText(R.id.tv_status, "判重/失效");
                        }
                        view.setBackgroundResource(R.drawable.shape_bg_panchong_radius);
                        break;
                    case 1:
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "报备");
                        } else {
                            helper.setText(R.id.tv_status, "报备/失效");
                        }
                        view.setBackgroundResource(R.drawable.shape_bg_tuijian_radius);
                        break;
                    case 2://陪访到访状态一样
                    case 3:
                        view.setBackgroundResource(R.drawable.shape_bg_daofanng_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "到访");
                        } else {
                            helper.setText(R.id.tv_status, "到访/失效");
                        }
                        break;
                    case 4:
                        view.setBackgroundResource(R.drawable.shape_bg_yuyue_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "排号");
                        } else {
                            helper.setText(R.id.tv_status, "排号/失效");
                        }
                        break;
                    case 5:
                        view.setBackgroundResource(R.drawable.shape_bg_rengou_radius);
                        if (item.getDisabled_state() == 0) {
                            // Only a non-disabled state 5 row with sub_type 2 shows "小定" instead
                            // of "认购"; a disabled state 5 row shows "认购/失效" whatever its sub_type.
                            if (item.getSub_type() == 2) {//小订
                                helper.setText(R.id.tv_status, "小定");
                            } else {
                                helper.setText(R.id.tv_status, "认购");
                            }
                        } else {
                            helper.setText(R.id.tv_status, "认购/失效");
                        }
                        break;
                    case 6:
                        view.setBackgroundResource(R.drawable.shape_bg_qianyue_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "签约");
                        } else {
                            helper.setText(R.id.tv_status, "签约/失效");
                        }
                        break;
                }
                ImageView ivStatus = helper.getView(R.id.iv_status);//退房标识
                TextView tvOperation = helper.getView(R.id.tv_operation);
                // The operation button appears only when all four hold: disabled_state is 0,
                // deal_disabled_state is 0, is_deal is non-zero and the activity was started with
                // the "state" extra equal to 1. Otherwise the button is hidden and the check-out
                // icon may be shown instead.
                if (item.getDisabled_state() == 0 && item.getDeal_disabled_state() == 0//未退房
                        && item.getIs_deal() != 0
                        && getIntent().getIntExtra("state", 0) == 1) {
                    tvOperation.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);
                    // A new listener is set on each bind and captures this row's item, so a
                    // recycled button always acts on the item it currently shows.
                    tvOperation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> addList = new ArrayList<String>();
                            // Options depend on current_state. Only states 4, 5 and 6 build a list
                            // and open the picker; for any other state a tap does nothing.
                            switch (item.getCurrent_state()) {
                                case 6:
                                    addList.add("退签约");
                                    addList.add("填标签");
                                    // For state 6 the list is fixed, so the picked index maps
                                    // straight to a screen: 0 opens RetreatActivity with type 3,
                                    // and 1 opens AddTagActivity.
                                    PickViewUtils.showStringPick(RowListActivity.this, "", addList, new OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            switch (options1) {
                                                case 0:
                                                    startActivity(new Intent(RowListActivity.this, RetreatActivity.class)
                                                            .putExtra("type", 3)
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case 1:
                                                    startActivity(new Intent(RowListActivity.this, AddTagActivity.class)
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                            }
                                        }
                                    });
                                    break;
                                case 4:
                                    addList.add("退预约");
                                    addList.add("转认购");
                                    addList.add("转签约");
                                    addList.add("填标签");
                                    // For state 4 the four indexes follow the order added above. 0
                                    // opens RetreatActivity with type 1, 1 opens AddSubActivity, 2
                                    // opens AddConActivity and 3 opens AddTagActivity. The two
                                    // conversion screens also receive the client's name and tel.
                                    PickViewUtils.showStringPick(RowListActivity.this, "", addList, new OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            switch (options1) {
                                                case 0:
                                                    startActivity(new Intent(RowListActivity.this, RetreatActivity.class)
                                                            .putExtra("type", 1)
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case 1:
                                                    startActivity(new Intent(RowListActivity.this, AddSubActivity.class)
                                                            .putExtra("name", item.getName())
                                                            .putExtra("tel", item.getTel())
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case 2:
                                                    startActivity(new Intent(RowListActivity.this, AddConActivity.class)
                                                            .putExtra("name", item.getName())
                                                            .putExtra("tel", item.getTel())
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case 3:
                                                    startActivity(new Intent(RowListActivity.this, AddTagActivity.class)
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                            }
                                        }
                                    });
                                    break;
                                // In state 5 the list has three or four entries, depending on
                                // sub_type. For example, with sub_type 1 the list is [退认购, 转签约,
                                // 填标签] and index 1 is 转签约, but with sub_type 2 index 1 is 转认购.
                                case 5://转签约只有认购时调用
                                    addList.add("退认购");
                                    if (item.getSub_type() == 2) {//转认购
                                        addList.add("转认购");
                                    }
                                    addList.add("转签约");
                                    addList.add("填标签");
                                    PickViewUtils.showStringPick(RowListActivity.this, "", addList, new OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            // The handler switches on the picked text rather than
                                            // on the index, so the shifting positions above still
                                            // lead to the right screen.
                                            switch (addList.get(options1)) {
                                                case "退认购":
                                                    // Retreat type 2 is used from state 5, next to type
                                                    // 1 from state 4 and type 3 from state 6.
                                                    startActivity(new Intent(RowListActivity.this, RetreatActivity.class)
                                                            .putExtra("type", 2)
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case "填标签":
                                                    startActivity(new Intent(RowListActivity.this, AddTagActivity.class)
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case "转签约":
                                                    // Unlike the state 4 path, this start passes no name
                                                    // or tel, only from_type 5 and the client id.
                                                    startActivity(new Intent(RowListActivity.this, AddConActivity.class)
                                                            .putExtra("from_type", 5)//来自认购的转签约
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case "转认购":
                                                    // from_sub is sent as the string "1", not as an int.
                                                    startActivity(new Intent(RowListActivity.this, AddSubActivity.class)
                                                            .putExtra("from_sub", "1")
                                                            .putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                } else {
                    // This branch hides the button, so the status icon below decides what the row
                    // shows on its right.
                    tvOperation.setVisibility(View.GONE);
                    //优先展示退房标识
                    switch (item.getDeal_disabled_state()) {
                        case 5:
                        case 6:
                            ivStatus.setVisibility(View.VISIBLE);
                            ivStatus.setImageResource(R.mipmap.ic_tuifang);
                            break;
                        default:
                            ivStatus.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        };
        recyclerview.setAdapter(mAdapter);
        // The row's fields are read from mDatas at the clicked position and passed along with the
        // activity's own "state" extra. from_type is always 1 here, and the client id is sent as a
        // string.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(RowListActivity.this, DealDetailActivity.class)
                        .putExtra("state", getIntent().getIntExtra("state", 0))
                        .putExtra("from_type", 1)
                        .putExtra("disabled_state", mDatas.get(position).getDisabled_state())
                        .putExtra("deal_disabled_state", mDatas.get(position).getDeal_disabled_state())
                        .putExtra("current_state", mDatas.get(position).getCurrent_state())
                        .putExtra("sub_type", mDatas.get(position).getSub_type())
                        .putExtra("is_deal", mDatas.get(position).getIs_deal())
                        .putExtra("client_id", mDatas.get(position).getClient_id() + ""));
            }
        });
        // Resetting pageNum to 1 makes the next successful onNext clear the list before adding
        // rows. The "type" extra chooses the endpoint in the same way as in the load-more handler.
        reshlayout.setOnRefreshListener(refreshLayout -> {
            anim.start();
            pageNum = 1;
            if (getIntent().getIntExtra("type", 0) == 2) {
                getDatasFrom();
            } else {
                getDatas();
            }
        });
        // pageNum is left as it is because the last successful load already advanced it to the
        // next page; a failed load leaves it unchanged, so retrying asks for the same page.
        reshlayout.setOnLoadMoreListener(refreshLayout -> {
            anim.stop();
            if (getIntent().getIntExtra("type", 0) == 2) {
                getDatasFrom();
            } else {
                getDatas();
            }
        });
        // This starts the first load through the refresh listener. Search, the date dialog and the
        // broadcast receiver all reuse the same call, so every reload follows the same page-1
        // path.
        reshlayout.autoRefresh();
        // The search text is not saved here: both loaders read etSearch when they build the
        // request, so refreshing is enough to apply it.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                    actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A key event or the keyboard's search action triggers the search. Returning false
                // otherwise leaves the action to the default handling.
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    reshlayout.autoRefresh();
                    return true;
                }
                return false;
            }
            return false;
        });
    }

    //收起软键盘
    public void hideKeyboard(View v) {
        // The keyboard is hidden by way of the token of the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    //房源
    protected void getDatas() {
        // Requests page pageNum from HouseService.getRowList with the "rule_id" extra, the current
        // date range, the trimmed search text, a null argument and the page number as a string.
        // Results are handled on the main thread. AutoDispose ties the subscription to the
        // activity's lifecycle, disposing it at the event that matches the state in which it
        // subscribed.
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .getRowList(getIntent().getStringExtra("rule_id"),
                        start_time,
                        end_time,
                        etSearch.getText().toString().trim(),
                        null,
                        pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // doFinally runs on success, on error and on disposal, so the cloud animation
                    // stops whichever way the request ends.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<SaleEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<SaleEty> response) {
                        // Only code 200 counts as success; any other code keeps the list and shows
                        // the server's message.
                        if ((response.getCode() == 200)) {
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);
                                // The page counters decide whether more pages exist. For example,
                                // with last_page 3, page 1 sets pageNum to 2 and page 2 sets it to
                                // 3. Page 3 then reports 3 >= 3, so the footer shows no more data
                                // and pageNum stays at 3.
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    // Clears a no-more-data flag left by an earlier list, so that
                                    // load-more works again after a new filter returns several
                                    // pages.
                                    reshlayout.setNoMoreData(false);
                                    pageNum++;
                                }
                            } else {
                                // Appends rather than replaces, so repeated load-mores grow mDatas
                                // page by page.
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }
                            }
                            // Set on every success; the adapter shows it only while mDatas is
                            // empty.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            // The refresh or load-more is finished as failed to match the gesture
                            // that started it, chosen by whether pageNum is still 1.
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
                        // Shows the exception's message for any failure that reaches onError.
                        showMessage(e.getMessage());
                        if (pageNum == 1) {
                            // After a failed first page, load-more stays disabled until a later
                            // refresh succeeds and calls setNoMoreData(false) with more pages
                            // left.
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

    //门店
    protected void getDatasFrom() {
        // Same paging flow as getDatas, but it calls StoreService.getStoreDealList with the
        // "store_id" extra. The response handling is line-for-line the same, so a change to one
        // handler needs the same change in the other to keep both list types in step.
        RetrofitManager.getInstance().getRetrofit().create(StoreService.class)
                .getStoreDealList(getIntent().getStringExtra("store_id"),
                        start_time,
                        end_time,
                        etSearch.getText().toString().trim(),
                        null,
                        pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Stops the refresh animation however the store request ends, as in getDatas.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<SaleEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<SaleEty> response) {
                        if ((response.getCode() == 200)) {
                            // pageNum 1 means a refresh, so the store rows replace the list
                            // instead of being appended.
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);
                                // Same last-page check as getDatas: pageNum advances only while
                                // current_page is below last_page.
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    reshlayout.setNoMoreData(false);
                                    pageNum++;
                                }
                            } else {
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }
                            }
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            // A failed code leaves pageNum unchanged, so retrying the gesture
                            // requests the same page again.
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
                        // As in getDatas, a failed first page blocks load-more until a later
                        // refresh succeeds.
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
     * Back closes the screen; the date icon opens the range picker.
     */
    @OnClick({R.id.iv_back, R.id.iv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_date:
                // The dialog opens with the range now in use. Its confirm callback stores the new
                // start and end and then refreshes, which resets pageNum to 1 so the list reloads
                // from the first page with the new range.
                DateDialog dialog = new DateDialog(this, start_time, end_time);
                dialog.onCreateView();
                dialog.setUiBeforShow();
                dialog.setOnClickListener((start, end) -> {
                    start_time = start;
                    end_time = end;
                    reshlayout.autoRefresh();
                    dialog.dismiss();
                });
                dialog.setCanceledOnTouchOutside(false);//外部点击取消
                dialog.setCancelable(false);//按返回键是否取消
                dialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        unregisterReceiver(myRefreshReceiver);
    }

    //刷新广播
    private class MyRefreshReceiver extends BroadcastReceiver {
        /**
         * A broadcast with the action "visit_list_refresh" runs the same first-page reload as a
         * pull-down, keeping the current search text and date range.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 刷新你的页面
            reshlayout.autoRefresh();
        }
    }
}
