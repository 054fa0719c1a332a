/*
 * Shows a paged list of visit records for clients, in one of two modes picked by the "type" extra.
 * When type is 2 it filters by store_id through StoreService; otherwise it filters by rule_id
 * through HouseService. Both loaders read the shared pageNum, start_time, end_time and search text
 * when they build the request, and fill mDatas, which the adapter displays. Each load starts
 * through the refresh layout: a pull, autoRefresh() from the date dialog, the search action, the
 * "visit_list_refresh" broadcast or a request-1 result. Rows show a status badge and, when the
 * "state" extra is 1, an operation picker that opens follow-up screens.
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
import com.obnoria.housekeeper.listing.ety.VisitEty;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.views.dialog.DateDialog;
import com.obnoria.housekeeper.work.activites.AddTagActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VisitClientListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;
    /**
     * The adapter is built over mDatas itself, so the loaders change this list in place and then
     * call notifyDataSetChanged() instead of handing the adapter a new list.
     */
    private BaseQuickAdapter<VisitEty.DataBean, BaseViewHolder> mAdapter;
    private List<VisitEty.DataBean> mDatas = new ArrayList<>();
    /**
     * Next page to request, starting at 1. The refresh listener resets it to 1, and a successful
     * response moves it up only while pages remain. Example: current_page 1 with last_page 3 gives
     * 2, then page 2 gives 3, and page 3 leaves it at 3.
     */
    private int pageNum = 1;
    private View emptyView;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    /**
     * Date range sent with every request. It starts from the intent extras and is replaced by the
     * date dialog's choice; it may be null if the extras are absent.
     */
    private String start_time;
    private String end_time;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cloud)
    ImageView cloud;
    private AnimationDrawable anim;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so both calls see the same
     * instance.
     */
    private MyRefreshReceiver myRefreshReceiver;

    private class MyRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Goes through the refresh listener, so a broadcast reloads from page 1 with the
            // current filters.
            reshlayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(myRefreshReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_client_list);
        ButterKnife.bind(this);
        myRefreshReceiver = new MyRefreshReceiver();
        IntentFilter intentFilter = new IntentFilter("visit_list_refresh");
        // Registered for the "visit_list_refresh" action only; other screens send this action to
        // make the list reload.
        registerReceiver(myRefreshReceiver, intentFilter);
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        // The cloud image must hold an AnimationDrawable or this cast throws; it is started on
        // refresh and stopped in each loader's doFinally.
        anim = (AnimationDrawable) cloud.getDrawable();
        // Inflated with the refresh layout's parent for layout params but not attached; the
        // loaders hand it to the adapter after a successful response, and the adapter shows it
        // when mDatas is empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) reshlayout.getParent(), false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerview.setAdapter(mAdapter = new BaseQuickAdapter<VisitEty.DataBean, BaseViewHolder>(R.layout.listitem_push_client, mDatas) {

            @Override
            protected void convert(BaseViewHolder helper, VisitEty.DataBean item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_tel, "联系电话：" + item.getTel())
                        .setText(R.id.tv_agent_name, "报备人：" + item.getAgent_name() + "/" + item.getAgent_tel() + (TextUtils.isEmpty(item.getStore_name()) ? "" : "/" + item.getStore_name()))
                        .setText(R.id.tv_time, item.getVisit_time());
                // Store mode (type 2) shows the project line. In this adapter setGone(id, true)
                // makes the view visible and false hides it, which is why the else branch passes
                // false.
                if (getIntent().getIntExtra("type", 0) == 2) {
                    helper.setGone(R.id.tv_project, true);
                    helper.setText(R.id.tv_project, "报备项目：" + item.getProject_name());
                } else {
                    helper.setGone(R.id.tv_project, false);
                }

                FlowLayout flowLayout = helper.getView(R.id.flowLayout);
                // A new FlowLayout adapter is set on every bind, so a recycled row's tags are
                // replaced by this item's labels. Tapping a tag does nothing.
                flowLayout.setAdapter(new FlowLayoutAdapter<String>(item.getLabel()) {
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
                // recycled rows may have hidden the company line
                helper.setGone(R.id.tv_company, true);
                // Uses the first non-empty company name in the order three, two, one. Example: an
                // empty three name and a set two name show the two name; if all three are empty
                // the line is hidden.
                if (!TextUtils.isEmpty(item.getThree_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司：" + item.getThree_company_name());
                } else if (!TextUtils.isEmpty(item.getTwo_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司：" + item.getTwo_company_name());
                } else if (!TextUtils.isEmpty(item.getOne_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司：" + item.getOne_company_name());
                } else {
                    helper.setGone(R.id.tv_company, false);
                }

                TextView view = helper.getView(R.id.tv_status);
                // Registers the badge as a child view, so tapping it goes to the child-click
                // listener set after the adapter.
                helper.addOnClickListener(R.id.tv_status);
                // Picks badge text and background from current_state. States 2 and 3 share one
                // look, and a non-zero disabled_state adds the invalid suffix to the label.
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
                            // Only for state 5 while not disabled: sub_type 2 picks the
                            // small-deposit label, any other value the subscription label. The
                            // disabled case uses one label whatever the sub_type.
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
                ImageView view1 = helper.getView(R.id.iv_status);
                TextView view2 = helper.getView(R.id.tv_operation);
                // The operation button appears only for rows that are not disabled and only when
                // this screen was opened with state 1. Otherwise the status icon decides what
                // shows.
                if (item.getDisabled_state() == 0 && getIntent().getIntExtra("state", 0) == 1) {
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                    view2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final List addList = new ArrayList<String>();
                            // The options depend on current_state. Below 4 the appointment option
                            // comes first, at exactly 4 the cancel-appointment option comes first,
                            // and above 4 neither is added. The last three entries are always
                            // present. Example: state 2 gives four options, and index 1 is the
                            // subscription option.
                            if (item.getCurrent_state() < 4) {
                                addList.add("转预约");
                            }
                            if (item.getCurrent_state() == 4) {
                                addList.add("退预约");
                            }
                            addList.add("转认购");
                            addList.add("转签约");
                            addList.add("填标签");
                            // The picker reports only an index, so the chosen text is read back
                            // from addList and matched by its string value.
                            PickViewUtils.showStringPick(VisitClientListActivity.this, "", addList, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    switch ((String) addList.get(options1)) {
                                        case "填标签":
                                            // client_id is sent as a String, built by joining it
                                            // to an empty string, in this intent and in the ones
                                            // below.
                                            startActivity(new Intent(VisitClientListActivity.this, AddTagActivity.class).putExtra("client_id", "" + item.getClient_id()));
                                            break;
                                        case "转预约":
                                            startActivity(new Intent(VisitClientListActivity.this, AppointmentActivity.class).putExtra("name", item.getName()).putExtra("tel", item.getTel()).putExtra("client_id", "" + item.getClient_id()));
                                            break;
                                        case "转签约":
                                            startActivity(new Intent(VisitClientListActivity.this, AddConActivity.class).putExtra("name", item.getName()).putExtra("tel", item.getTel()).putExtra("client_id", "" + item.getClient_id()));
                                            break;
                                        case "转认购":
                                            startActivity(new Intent(VisitClientListActivity.this, AddSubActivity.class).putExtra("name", item.getName()).putExtra("tel", item.getTel()).putExtra("client_id", "" + item.getClient_id()));
                                            break;
                                        case "退预约":
                                            // Opens RetreatActivity with type 1 and no name or
                                            // tel, unlike the other follow-up screens.
                                            startActivity(new Intent(VisitClientListActivity.this, RetreatActivity.class).putExtra("type", 1).putExtra("client_id", "" + item.getClient_id()));
                                            break;
                                    }
                                }
                            });

                        }
                    });
                } else {
                    view2.setVisibility(View.GONE);

                    // For rows without the operation button, deal_disabled_state 5 or 6 shows the
                    // returned-unit icon and any other value hides it.
                    switch (item.getDeal_disabled_state()) {
                        case 5:
                        case 6:
                            view1.setVisibility(View.VISIBLE);
                            view1.setImageResource(R.mipmap.ic_tuifang);
                            break;

                        default:
                            view1.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        });
        // A child click (the status badge) opens the subscription screen with the whole row object
        // from mDatas at that adapter position.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> startActivity(new Intent(mContext, ToSubActivity.class).putExtra("data", mDatas.get(i))));
        // Opens the detail screen with this screen's state extra and the row's state fields, so
        // the detail screen gets the data it needs without a reload.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(VisitClientListActivity.this, RowDetailActivity.class)
                        .putExtra("state", getIntent().getIntExtra("state", 0))
                        .putExtra("disabled_state", mDatas.get(position).getDisabled_state())
                        .putExtra("deal_disabled_state", mDatas.get(position).getDeal_disabled_state())
                        .putExtra("current_state", mDatas.get(position).getCurrent_state())
                        .putExtra("sub_type", mDatas.get(position).getSub_type())
                        .putExtra("is_deal", mDatas.get(position).getIs_deal())
                        .putExtra("client_id", "" + mDatas.get(position).getClient_id()));
            }
        });
        // A refresh always asks for page 1 and starts the cloud animation. The matching loader's
        // doFinally stops it, whether the call succeeds or fails.
        reshlayout.setOnRefreshListener(layout -> {
            anim.start();
            pageNum = 1;
            if (getIntent().getIntExtra("type", 0) == 2) {
                getDatasFrom();
            } else {
                getDatas();
            }
        });
        // Load-more reuses the same loader with pageNum left where the last successful page put
        // it.
        reshlayout.setOnLoadMoreListener(layout -> {
            if (getIntent().getIntExtra("type", 0) == 2) {
                getDatasFrom();
            } else {
                getDatas();
            }
        });
        // Set after both listeners so the first load goes through the refresh path and requests
        // page 1.
        reshlayout.autoRefresh();
        // The search runs for the search IME action, or for the unspecified action when a key event
        // comes with it. Returning true consumes the action. Any other case is left to the default
        // handling.
        etSearch.setOnEditorActionListener((view, i, event) -> {
            if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
                if (event != null || i == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    reshlayout.autoRefresh();
                    return true;
                }
            }
            return false;
        });
    }

    //门店筛选
    protected void getDatasFrom() {
        // The search text, dates and pageNum are read when the request is built, so edits made
        // while a call is in flight apply only to the next load.
        RetrofitManager.getInstance().getRetrofit().create(StoreService.class)
                .getVisitList(getIntent().getStringExtra("store_id"), start_time, end_time, etSearch.getText().toString().trim(), null, pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Runs after success, error or disposal, so the animation never keeps running
                    // after a load ends.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<VisitEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<VisitEty> response) {
                        // Only code 200 counts as success; any other code ends the refresh or
                        // load-more as failed and shows the server message, with pageNum left as
                        // it was.
                        if (response.getCode() == 200) {
                            // Page 1 replaces the list and clears the no-more flag when more pages
                            // exist, so a new search or date range can page again after an earlier
                            // one ran out.
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);//传入false表示刷新失败
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    reshlayout.setNoMoreData(false);
                                    pageNum++;
                                }
                            } else {
                                // Later pages are appended. When the last page arrives, load-more
                                // is closed for good until the next refresh resets it.
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);//传入false表示刷新失败
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }
                            }
                            // Set after each successful response, so an empty first page shows the
                            // empty layout.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            if (pageNum == 1) {
                                reshlayout.finishRefresh(false);
                            } else {
                                reshlayout.finishLoadMore(false);//传入false表示刷新失败
                            }
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure pageNum does not change, so the next load-more asks for the
                        // same page again. A failed first page also turns off load-more.
                        showMessage(e.getMessage());
                        if (pageNum == 1) {
                            reshlayout.setNoMoreData(true);
                            reshlayout.finishRefresh(false);
                        } else {
                            reshlayout.finishLoadMore(false);//传入false表示刷新失败
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * @param view
     * @function 隐藏键盘
     */
    public void hideKeyboard(View view) {
        // Hides the soft keyboard for the window that holds the given view; flags 0 means no extra
        // conditions.
        InputMethodManager manager = ((InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(view.getWindowToken(),
                0);
    }

    protected void getDatas() {
        // Same flow as getDatasFrom, including the page handling, but it sends the rule_id extra
        // to HouseService instead of store_id to StoreService.
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .getVisitList(getIntent().getStringExtra("rule_id"), start_time, end_time, etSearch.getText().toString().trim(), null, pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<VisitEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<VisitEty> response) {
                        // Success and paging rules match getDatasFrom: page 1 replaces the list,
                        // later pages append, and pageNum moves up only while current_page is
                        // below last_page.
                        if (response.getCode() == 200) {
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);//传入false表示刷新失败
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    reshlayout.setNoMoreData(false);
                                    pageNum++;
                                }
                            } else {
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);//传入false表示刷新失败
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }
                            }
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            if (pageNum == 1) {
                                reshlayout.finishRefresh(false);
                            } else {
                                reshlayout.finishLoadMore(false);//传入false表示刷新失败
                            }
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page shows the message and turns off load-more; a failed
                        // later page keeps pageNum, so the same page is requested next time.
                        showMessage(e.getMessage());
                        if (pageNum == 1) {
                            reshlayout.setNoMoreData(true);
                            reshlayout.finishRefresh(false);
                        } else {
                            reshlayout.finishLoadMore(false);//传入false表示刷新失败
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_date:
                // The dialog opens on the current range. It is built and set up by hand before
                // show(), and because it cannot be cancelled it closes only through its listener.
                DateDialog dateDialog = new DateDialog(VisitClientListActivity.this, start_time, end_time);
                dateDialog.onCreateView();
                dateDialog.setUiBeforShow();
                dateDialog.setOnClickListener((start_time, end_time) -> {
                    // The lambda parameters shadow the fields, so this. is needed to store the new
                    // range before the reload from page 1.
                    this.start_time = start_time;
                    this.end_time = end_time;
                    reshlayout.autoRefresh();
                    dateDialog.dismiss();
                });
                dateDialog.setCanceledOnTouchOutside(false);
                dateDialog.setCancelable(false);
                dateDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 reloads the list; other results leave it as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                reshlayout.autoRefresh();
            }
        }
    }
}
