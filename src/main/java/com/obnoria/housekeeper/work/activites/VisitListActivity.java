/*
 * Shows a paged, searchable list of client records from the HouseService work-visit endpoint,
 * filtered by a date range and by project, store and broker values taken from the launching
 * Intent. The SmartRefreshLayout drives loading: its refresh listener resets pageNum to 1 and
 * calls getDatas, and its load-more listener calls getDatas for the next page. The search key, the
 * date dialog, a broadcast receiver and an OK result with request code 1 all reload by calling
 * autoRefresh. getDatas replaces or appends to mDatas, which the adapter renders, and advances
 * pageNum only while the server reports more pages. Each row derives a status label from
 * current_state and disabled_state, and row clicks open other activities with the client's id.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.activites.AddConActivity;
import com.obnoria.housekeeper.listing.activites.AddSubActivity;
import com.obnoria.housekeeper.listing.activites.AppointmentActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.listing.activites.RowDetailActivity;
import com.obnoria.housekeeper.listing.activites.ToSubActivity;
import com.obnoria.housekeeper.listing.ety.VisitEty;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.views.dialog.DateDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 到访客户
 */
public class VisitListActivity extends BaseActivity {

    /**
     * Its trimmed text is sent as the search term on every request, so an edit also affects the
     * next refresh or load-more even if search is never pressed.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Owns the refresh and load-more gestures; every reload in this screen goes through its
     * autoRefresh, which runs the refresh listener set in onCreate.
     */
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Rewritten with the server's total count on each successful response.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Its drawable is cast to AnimationDrawable in onCreate, so the layout must give it one or
     * onCreate throws.
     */
    @BindView(R.id.cloud)
    ImageView cloud;
    /**
     * Started only by the refresh listener and stopped in doFinally, which runs after success,
     * error or disposal, so the animation cannot be left running by a finished request.
     */
    private AnimationDrawable anim;

    /**
     * Date range bounds, first read from the launching Intent and replaced when the date dialog
     * confirms; both are sent on each request and seed the dialog when it opens.
     */
    private String start_time;
    private String end_time;

    /**
     * Inflated against the refresh layout's parent without attaching, so it gets layout params
     * from that parent while the adapter decides where it is shown.
     */
    private View emptyView;
    /**
     * Backing list handed to the adapter in its constructor, so every change must be followed by
     * notifyDataSetChanged; the click listeners read rows from it by adapter position.
     */
    private List<VisitEty.DataBean> mDatas = new ArrayList<>();
    private BaseQuickAdapter<VisitEty.DataBean, BaseViewHolder> mAdapter;
    /**
     * Page to request next. Refresh sets it to 1, a success raises it only while current_page is
     * below last_page, and a failure leaves it, so a retry asks for the same page. With last_page
     * 3: refresh loads page 1 and sets 2, load-more loads 2 and sets 3, and the next load-more
     * loads 3 and turns loading off.
     */
    private int pageNum = 1;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only lives as long as the
     * activity.
     */
    private MyRefreshReceiver myRefreshReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so broadcasts stop reaching this activity and
        // its views once it is destroyed.
        unregisterReceiver(myRefreshReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_list);
        // Must follow setContentView so the annotated fields can be found in the inflated layout;
        // everything below uses those fields.
        ButterKnife.bind(this);
        myRefreshReceiver = new MyRefreshReceiver();
        // Any broadcast with the action "visit_list_refresh" reloads the list from page 1 while
        // this activity exists.
        registerReceiver(myRefreshReceiver, new IntentFilter("visit_list_refresh"));
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // request and the date dialog.
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");

        anim = (AnimationDrawable) cloud.getDrawable();
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) reshlayout.getParent(), false);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Rows are drawn by convert from mDatas; the adapter keeps a reference to that same list.
        recyclerview.setAdapter(mAdapter = new BaseQuickAdapter<VisitEty.DataBean, BaseViewHolder>(R.layout.listitem_push_client, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, VisitEty.DataBean item) {
                // The agent line adds the store name only when it is not empty, giving either
                // name/tel or name/tel/store after the prefix.
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_tel, "联系电话：" + item.getTel())
                        .setText(R.id.tv_agent_name, "报备人：" + item.getAgent_name() + "/" + item.getAgent_tel() +
                                (TextUtils.isEmpty(item.getStore_name()) ? "" : ("/" + item.getStore_name())))
                        .setText(R.id.tv_time, item.getVisit_time());

                // The project line appears only when the launch Intent's type extra is 2;
                // setGone's second argument is the visibility, true shows the view and false
                // removes it.
                if (getIntent().getIntExtra("type", 0) == 2) {
                    helper.setGone(R.id.tv_project, true).setText(R.id.tv_project, "报备项目：" + item.getProject_name());
                } else {
                    helper.setGone(R.id.tv_project, false);
                }

                FlowLayout layout = (FlowLayout) helper.getView(R.id.flowLayout);
                // Each bind gives the flow layout a new adapter over this row's labels, so a
                // recycled row never shows an earlier row's labels; tapping a label does nothing.
                layout.setAdapter(new FlowLayoutAdapter<String>(item.getLabel()) {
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

                // Shown first so a recycled row hidden earlier becomes visible again; the name is
                // taken from the three, then two, then one company field, and the line is hidden
                // only when all three are empty.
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

                TextView view = (TextView) helper.getView(R.id.tv_status);
                // current_state picks the label and background, with 2 and 3 sharing one; a
                // nonzero disabled_state appends "/失效" to the label. Values outside 0 to 6 match
                // no case and set neither.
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
                    case 2:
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
                            // In state 5 a sub_type of 2 selects "小定" and any other sub_type "认购";
                            // disabled rows show "认购/失效" whatever the sub_type.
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
                        view.setBackgroundResource(R.drawable.shape_bg_qianyue_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "签约");
                        } else {
                            helper.setText(R.id.tv_status, "签约/失效");
                        }
                        break;
                }
                ImageView view1 = (ImageView) helper.getView(R.id.iv_status);
                TextView view2 = (TextView) helper.getView(R.id.tv_operation);
                // A row gets the operation menu only when disabled_state and deal_disabled_state
                // are both 0, is_deal is nonzero, and the launch Intent carries state 1.
                if (item.getDisabled_state() == 0 && item.getDeal_disabled_state() == 0 && item.getIs_deal() != 0) {
                    if (getIntent().getIntExtra("state", 0) == 1) {
                        view2.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.GONE);
                        // The menu is built at click time from the row's current_state; state 0 or
                        // values above 6 match no case, so the click shows no picker.
                        view2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> addList = new ArrayList<>();
                                switch (item.getCurrent_state()) {
                                    case 1:
                                    case 2:
                                    case 3:
                                        addList.add("转预约");
                                        addList.add("转认购");
                                        addList.add("转签约");
                                        addList.add("填标签");
                                        // The picker returns an index into addList, so the case
                                        // numbers below must follow the order in which the four
                                        // labels were added.
                                        PickViewUtils.showStringPick(VisitListActivity.this, "", addList, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                switch (options1) {
                                                    case 0:
                                                        //转预约
                                                        startActivity(new Intent(VisitListActivity.this, AppointmentActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 1:
                                                        //转认购
                                                        startActivity(new Intent(VisitListActivity.this, AddSubActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 2:
                                                        //转签约
                                                        startActivity(new Intent(VisitListActivity.this, AddConActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 3:
                                                        //填标签
                                                        startActivity(new Intent(VisitListActivity.this, AddTagActivity.class)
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
                                        PickViewUtils.showStringPick(VisitListActivity.this, "", addList, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                switch (options1) {
                                                    case 0:
                                                        //退预约
                                                        startActivity(new Intent(VisitListActivity.this, RetreatActivity.class)
                                                                .putExtra("type", 1)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 1:
                                                        //转认购
                                                        startActivity(new Intent(VisitListActivity.this, AddSubActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 2:
                                                        //转签约
                                                        startActivity(new Intent(VisitListActivity.this, AddConActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 3:
                                                        //填标签
                                                        startActivity(new Intent(VisitListActivity.this, AddTagActivity.class)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                        break;
                                    case 5:
                                        // The list length depends on sub_type, so a fixed index
                                        // cannot name an option here.
                                        addList.add("退认购");
                                        if (item.getSub_type() == 2) {
                                            addList.add("转认购");
                                        }
                                        addList.add("转签约");
                                        addList.add("填标签");
                                        PickViewUtils.showStringPick(VisitListActivity.this, "", addList, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                // Reading the chosen label instead of the index
                                                // keeps the cases correct for both list lengths:
                                                // with sub_type 1 the list is 退认购, 转签约, 填标签, so
                                                // index 1 means "转签约", while with sub_type 2 index 1
                                                // means "转认购".
                                                String s = addList.get(options1);
                                                switch (s) {
                                                    case "退认购":
                                                        startActivity(new Intent(VisitListActivity.this, RetreatActivity.class)
                                                                .putExtra("type", 2)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case "转认购":
                                                        // This path sends from_sub "1" and the client id,
                                                        // but no name or tel.
                                                        startActivity(new Intent(VisitListActivity.this, AddSubActivity.class)
                                                                .putExtra("from_sub", "1")
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    //转签约
                                                    case "转签约":
                                                        // Unlike the other contract paths, from_type 5 is
                                                        // added so the target screen knows it started from
                                                        // state 5.
                                                        startActivity(new Intent(VisitListActivity.this, AddConActivity.class)
                                                                .putExtra("name", item.getName())
                                                                .putExtra("tel", item.getTel())
                                                                .putExtra("from_type", 5)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    //填标签
                                                    case "填标签":
                                                        startActivity(new Intent(VisitListActivity.this, AddTagActivity.class)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                        break;
                                    case 6:
                                        addList.add("退签约");
                                        addList.add("填标签");
                                        PickViewUtils.showStringPick(VisitListActivity.this, "", addList, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                switch (options1) {
                                                    case 0:
                                                        //退签约
                                                        startActivity(new Intent(VisitListActivity.this, RetreatActivity.class)
                                                                .putExtra("type", 3)
                                                                .putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case 1:
                                                        //填标签
                                                        startActivity(new Intent(VisitListActivity.this, AddTagActivity.class)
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
                        view2.setVisibility(View.GONE);
                        // A deal_disabled_state of 5 or 6 shows the ic_tuifang marker, and any
                        // other value hides it, so a recycled row never keeps an earlier marker.
                        if (item.getDeal_disabled_state() == 5 || item.getDeal_disabled_state() == 6) {
                            view1.setVisibility(View.VISIBLE);
                            view1.setImageResource(R.mipmap.ic_tuifang);
                        } else {
                            view1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    view2.setVisibility(View.GONE);
                    if (item.getDeal_disabled_state() == 5 || item.getDeal_disabled_state() == 6) {
                        view1.setVisibility(View.VISIBLE);
                        view1.setImageResource(R.mipmap.ic_tuifang);
                    } else {
                        view1.setVisibility(View.GONE);
                    }
                }
                view2.setVisibility(View.GONE);
            }
        });
        // The whole row object is passed as an extra, which requires VisitEty.DataBean to be
        // Serializable or Parcelable.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->
                startActivity(new Intent(mContext, ToSubActivity.class)
                        .putExtra("data", mDatas.get(position))));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the launch state and the row's state fields so the detail screen can
                // decide which actions to offer; client_id becomes a String by concatenation, as
                // in every other launch here.
                startActivity(new Intent(VisitListActivity.this, RowDetailActivity.class)
                        .putExtra("state", getIntent().getIntExtra("state", 0))
                        .putExtra("disabled_state", mDatas.get(position).getDisabled_state())
                        .putExtra("deal_disabled_state", mDatas.get(position).getDeal_disabled_state())
                        .putExtra("current_state", mDatas.get(position).getCurrent_state())
                        .putExtra("sub_type", mDatas.get(position).getSub_type())
                        .putExtra("is_deal", mDatas.get(position).getIs_deal())
                        .putExtra("client_id", mDatas.get(position).getClient_id() + "")
                );
            }
        });
        // Resetting pageNum before getDatas makes the request fetch page 1, and the success branch
        // then replaces the list instead of appending.
        reshlayout.setOnRefreshListener(refreshLayout -> {
            anim.start();
            pageNum = 1;
            getDatas();
        });
        // Requests whatever page the previous success left in pageNum, without resetting it.
        reshlayout.setOnLoadMoreListener(refreshLayout -> {
            getDatas();
        });

        // Triggers the refresh listener, so the first load runs the same path as a
        // pull-to-refresh, animation included.
        reshlayout.autoRefresh();

        //键盘搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action, or an unspecified action that carries a key event, starts a
                // search. A search reloads from page 1
                // through the refresh listener with the current box text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        && event != null)) {
                    //处理事件
                    hideKeyboard(etSearch);
                    reshlayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Reloads through autoRefresh so a broadcast acts like a pull-to-refresh.
     */
    private class MyRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            reshlayout.autoRefresh();
        }
    }

    public void hideKeyboard(View v) {
        // Uses v's window token, so v must be attached to a window for the keyboard to be hidden.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected void getDatas() {
        // Requests page pageNum with the current date range, search text and the Intent's
        // project_id, store_search and broker_id; the first argument is always 0. AutoDispose ties
        // the subscription to the activity lifecycle so results do not reach views after the
        // matching end event.
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class).getWorkVisitList(0,
                start_time,
                end_time,
                etSearch.getText().toString().trim(),
                pageNum + "",
                getIntent().getStringExtra("project_id"),
                getIntent().getStringExtra("store_search"),
                getIntent().getStringExtra("broker_id"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Runs on success, error and disposal, which stops the refresh animation even
                    // when load-more started the request.
                    anim.stop();
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<VisitEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<VisitEty> response) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the list and pageNum as they were.
                        if (response.getCode() == 200) {
                            // The count comes from the server's total, not from the number of rows
                            // loaded so far.
                            tv_title.setText("到访客户" + "(" + response.getData().getTotal() + ")");
                            // pageNum still being 1 marks a refresh, so the list is replaced
                            // instead of appended.
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);
                                // If page 1 is already the last page, load-more is turned off;
                                // otherwise it stays on and pageNum moves to 2.
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    reshlayout.setNoMoreData(false);
                                    pageNum++;
                                }
                            } else {
                                // Load-more results are appended after the rows already shown.
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    // Closes the load-more indicator and turns load-more off,
                                    // leaving pageNum on the last page.
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }
                            }
                            // Set only after a successful answer, so the empty view does not show
                            // while the first load is pending.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            // Closes whichever indicator started the request, judged by whether
                            // pageNum is still 1.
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
                        // On a failed first page load-more is also turned off, until a successful
                        // refresh sets it again.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reloads the list, and other codes or cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    reshlayout.autoRefresh();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_date:
                // The dialog opens with the current range; confirming replaces both bounds,
                // reloads from page 1 and dismisses it, and setCancelable(false) keeps the back
                // key from closing it.
                DateDialog dialog = new DateDialog(this, start_time, end_time);
                dialog.onCreateView();
                dialog.setUiBeforShow();
                dialog.setOnClickListener((start_time1, end_time1) -> {
                    start_time = start_time1;
                    end_time = end_time1;
                    reshlayout.autoRefresh();
                    dialog.dismiss();
                });
                dialog.setCanceledOnTouchOutside(false);// 外部点击取消
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }
}
