/*
 * Shows a paged, searchable list of client records for a date range and renders a status badge,
 * label chips and an action menu for each row. The launching intent's "current_state" extra picks
 * the data source. When it is absent, refresh and load-more call getDatas; otherwise they call
 * geRrowsubconlist. Both loaders read start_time, end_time, the trimmed search text and pageNum,
 * and they fill the shared mDatas list behind mAdapter. A refresh resets pageNum to 1, and each
 * successful response advances it unless the last page has been reached. The date dialog and the
 * search key update the range or query and then start a refresh through autoRefresh.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Intent;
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
import com.obnoria.housekeeper.listing.activites.AddGroupActivity;
import com.obnoria.housekeeper.listing.activites.AddSubActivity;
import com.obnoria.housekeeper.listing.activites.DealDetailActivity;
import com.obnoria.housekeeper.listing.activites.RecommendDetailActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.listing.ety.SaleEty;
import com.obnoria.housekeeper.utils.PickViewUtils;
import com.obnoria.housekeeper.views.dialog.DateDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The intent extras "type", "state" and "current_state" are read again on each row bind and click,
 * not cached, so they shape both the row layout and which loader runs.
 */
public class SaleListActivity extends BaseActivity {

    /**
     * Built in onCreate around mDatas itself, so changes to that list appear once
     * notifyDataSetChanged is called.
     */
    private BaseQuickAdapter<SaleEty.DataBean, BaseViewHolder> mAdapter;
    /**
     * Written by both loaders: cleared and refilled for page 1, appended to for later pages; item
     * clicks index into it by adapter position.
     */
    private List<SaleEty.DataBean> mDatas = new ArrayList<>();
    /**
     * Inflated once and handed to the adapter after each successful response.
     */
    private View emptyView;

    /**
     * Page number sent with the next request, as a string. It starts at 1, is reset to 1 by a
     * refresh, and is incremented only after a successful response with current_page below
     * last_page. Example: a response with current_page 1 and last_page 3 moves it to 2, so the
     * next load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Taken from the cloud image; a refresh starts it, and doFinally in either loader stops it
     * when the request ends.
     */
    private AnimationDrawable anim;
    /**
     * Range bounds sent with every request; they start as the intent's extras, which may be null,
     * and are replaced by the date dialog's choice.
     */
    private String start_time;
    private String end_time;
    /**
     * Shows the list name followed by the total from the latest successful response.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;
    @BindView(R.id.cloud)
    ImageView cloud;

    /**
     * Its trimmed text is read when each request is built, so editing it changes nothing until the
     * next refresh or load-more.
     */
    @BindView(R.id.et_search)
    EditText etSearch;



    /**
     * ButterKnife.bind must run before any bound view is used, and the adapter and listeners must
     * exist before autoRefresh starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_list);
        ButterKnife.bind(this);
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        // The cast requires the cloud image's drawable to be an AnimationDrawable; any other
        // drawable throws here.
        anim = (AnimationDrawable) cloud.getDrawable();
        // Inflated against the refresh layout's parent so its layout params resolve, but not
        // attached (false), because the adapter attaches it as the empty view.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) reshlayout.getParent(), false);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerview.setAdapter(mAdapter = new BaseQuickAdapter<SaleEty.DataBean, BaseViewHolder>(R.layout.listitem_push_client, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, SaleEty.DataBean item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_tel, "联系电话：" + item.getTel())
                        .setText(R.id.tv_agent_name, "报备人：" + item.getAgent_name() + "/" + item.getAgent_tel() + (TextUtils.isEmpty(item.getStore_name()) ? "" : "/" + item.getStore_name()))
                        .setText(R.id.tv_time, item.getState_change_time())
                        .setText(R.id.tv_project, "报备项目：" + item.getProject_name());
                // The project line depends on the screen's "type" extra being 2, not on the row's
                // data.
                if (getIntent().getIntExtra("type", 0) == 2) {
                    helper.setGone(R.id.tv_project, true).setText(R.id.tv_project, "报备项目：" + item.getProject_name());
                } else {
                    helper.setGone(R.id.tv_project, false);
                }

                // The most specific non-empty company name wins: three, then two, then one. If all
                // three are empty, the line gets setGone(false) instead.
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

                // A new FlowLayout adapter is set on every bind because rows are recycled and each
                // must show its own item's labels; the empty onItemClick makes the chips ignore
                // taps.
                FlowLayout flowLayout = helper.getView(R.id.flowLayout);
                flowLayout.setAdapter(new FlowLayoutAdapter<String>(item.getLabel()) {
                    @Override
                    public int getItemLayoutID(int position, String bean) {
                        return R.layout.item_label;
                    }

                    @Override
                    public void bindDataToView(ViewHolder holder, int position, String bean) {
                        holder.setText(R.id.tv_label, bean);
                    }

                    @Override
                    public void onItemClick(int position, String bean) {

                    }

                });

                // Values 2 and 3 share one badge, and a non-zero disabled_state adds "/失效" to the
                // text. No case matches values outside 0–6, so the text and background are not set
                // for them.
                TextView tv_state = helper.getView(R.id.tv_status);
                switch (item.getCurrent_state()) {
                    case 0:
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "判重");
                        } else {
                            helper.setText(R.id.tv_status, "判重/失效");
                        }

                        tv_state.setBackgroundResource(R.drawable.shape_bg_panchong_radius);
                        break;
                    case 1:
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "报备");
                        } else {
                            helper.setText(R.id.tv_status, "报备/失效");
                        }
                        tv_state.setBackgroundResource(R.drawable.shape_bg_tuijian_radius);
                        break;
                    case 2:
                    case 3:
                        tv_state.setBackgroundResource(R.drawable.shape_bg_daofanng_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "到访");
                        } else {
                            helper.setText(R.id.tv_status, "到访/失效");
                        }
                        break;

                    case 4:
                        tv_state.setBackgroundResource(R.drawable.shape_bg_yuyue_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "排号");
                        } else {
                            helper.setText(R.id.tv_status, "排号/失效");
                        }
                        break;
                    case 5:
                        tv_state.setBackgroundResource(R.drawable.shape_bg_rengou_radius);
                        if (item.getDisabled_state() == 0) {
                            // Sub_type 2 changes the label only while the record is not disabled;
                            // a disabled record gets the same text whatever its sub_type.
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
                        tv_state.setBackgroundResource(R.drawable.shape_bg_qianyue_radius);
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "签约");
                        } else {
                            helper.setText(R.id.tv_status, "签约/失效");
                        }
                        break;
                }

                ImageView iv_status = helper.getView(R.id.iv_status);
                TextView tv_operation = helper.getView(R.id.tv_operation);

                // The button shows only when the record and the deal both have disabled state 0,
                // is_deal is non-zero and the screen's "state" extra is 1; otherwise the marker
                // image is considered.
                if (item.getDisabled_state() == 0 && item.getDeal_disabled_state() == 0 && item.getIs_deal() != 0 && getIntent().getIntExtra("state", 0) == 1) {
                    tv_operation.setVisibility(View.VISIBLE);
                    iv_status.setVisibility(View.GONE);
                    tv_operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The menu is rebuilt on every tap. The picker reports an index, which
                            // is mapped back to the label string, so the switch still works when
                            // optional entries are left out. Example: with sub_type 2 and
                            // outward_id 0, index 3 is "填标签".
                            List<String> addList = new ArrayList<>();
                            // Only current states 5 and 6 build a menu; any other state shows
                            // nothing on tap.
                            switch (item.getCurrent_state()) {

                                case 5:
                                    // Only sub_type 2 offers "转认购", which opens AddSubActivity
                                    // with "from_sub" set to "1".
                                    if (item.getSub_type() == 2) {
                                        addList.add("退认购");
                                        addList.add("转认购");
                                        addList.add("转签约");
                                        // The group-fee entry appears only for a non-zero
                                        // outward_id, because that id is the only extra
                                        // AddGroupActivity receives.
                                        if (item.getOutward_id() != 0) {
                                            addList.add("录入团购费");
                                        }
                                        addList.add("填标签");
                                        PickViewUtils.showStringPick(SaleListActivity.this, "", addList, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                String s = addList.get(options1);
                                                switch (s) {
                                                    case "退认购":
                                                        // RetreatActivity gets type 2 here and type 3 for
                                                        // the contract case in state 6; the client id is
                                                        // always sent as a string.
                                                        startActivity(new Intent(SaleListActivity.this, RetreatActivity.class).putExtra("type", 2).putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case "转签约":
                                                        // Both conversion entries open AddConActivity with
                                                        // from_type 5.
                                                        startActivity(new Intent(SaleListActivity.this, AddConActivity.class).putExtra("from_type", 5).putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case "转认购":
                                                        startActivity(new Intent(SaleListActivity.this, AddSubActivity.class).putExtra("from_sub", "1").putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case "录入团购费":
                                                        startActivity(new Intent(SaleListActivity.this, AddGroupActivity.class).putExtra("outward_id", item.getOutward_id() + ""));
                                                        break;

                                                    case "填标签":
                                                        startActivity(new Intent(SaleListActivity.this, AddTagActivity.class).putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    } else {
                                        addList.add("退认购");
                                        addList.add("转签约");
                                        if (item.getOutward_id() != 0) {
                                            addList.add("录入团购费");
                                        }
                                        addList.add("填标签");
                                        PickViewUtils.showStringPick(SaleListActivity.this, "", addList, new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                String s = addList.get(options1);
                                                switch (s) {
                                                    case "退认购":
                                                        startActivity(new Intent(SaleListActivity.this, RetreatActivity.class).putExtra("type", 2).putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case "转签约":
                                                        startActivity(new Intent(SaleListActivity.this, AddConActivity.class).putExtra("from_type", 5).putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                    case "录入团购费":
                                                        startActivity(new Intent(SaleListActivity.this, AddGroupActivity.class).putExtra("outward_id", item.getOutward_id() + ""));
                                                        break;
                                                    case "填标签":
                                                        startActivity(new Intent(SaleListActivity.this, AddTagActivity.class).putExtra("client_id", item.getClient_id() + ""));
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                    break;

                                // Contracted records offer a contract withdrawal plus the same
                                // optional group-fee entry and the tag entry.
                                case 6:
                                    addList.add("退签约");
                                    if (item.getOutward_id() != 0) {
                                        addList.add("录入团购费");
                                    }
                                    addList.add("填标签");
                                    PickViewUtils.showStringPick(SaleListActivity.this, "", addList, new OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                            String s = addList.get(options1);
                                            switch (s) {
                                                case "退签约":
                                                    startActivity(new Intent(SaleListActivity.this, RetreatActivity.class).putExtra("type", 3).putExtra("client_id", item.getClient_id() + ""));
                                                    break;
                                                case "录入团购费":
                                                    startActivity(new Intent(SaleListActivity.this, AddGroupActivity.class).putExtra("outward_id", item.getOutward_id() + ""));
                                                    break;
                                                case "填标签":
                                                    startActivity(new Intent(SaleListActivity.this, AddTagActivity.class).putExtra("client_id", item.getClient_id() + ""));
                                                    break;


                                            }
                                        }
                                    });
                                    break;
                            }

                        }
                    });
                } else {
                    tv_operation.setVisibility(View.GONE);
                    // Without the button, deal_disabled_state 5 or 6 shows the ic_tuifang image.
                    // Any other value hides it, which also clears an image left on a recycled row.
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

                tv_operation.setVisibility(View.GONE);
            }
        });
        // Opens a detail screen for the tapped row. The screen's "current_state" extra decides
        // which detail activity opens and which extras are sent.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // "3".equals(...) is null-safe, so a missing extra falls through to the deal
                // detail branch.
                if ("3".equals(getIntent().getStringExtra("current_state"))) {
                    startActivity(new Intent(SaleListActivity.this, RecommendDetailActivity.class).putExtra("current_state", mDatas.get(position).getCurrent_state()).putExtra("client_id", mDatas.get(position).getClient_id() + ""));
                } else {

                    // Passes the row's disabled, deal-disabled, current-state, sub_type and
                    // is_deal fields along with the screen's "state" extra, so the detail screen
                    // gets the same inputs that control the row's button here.
                    startActivity(new Intent(SaleListActivity.this, DealDetailActivity.class)
                            .putExtra("state", getIntent().getIntExtra("state", 0))
                            .putExtra("disabled_state", mDatas.get(position).getDisabled_state())
                            .putExtra("deal_disabled_state", mDatas.get(position).getDeal_disabled_state())
                            .putExtra("current_state", mDatas.get(position).getCurrent_state())
                            .putExtra("sub_type", mDatas.get(position).getSub_type())
                            .putExtra("is_deal", mDatas.get(position).getIs_deal())
                            .putExtra("client_id", mDatas.get(position).getClient_id() + ""));
                }
            }
        });

        // Resetting pageNum to 1 makes the loader replace mDatas instead of appending to it.
        reshlayout.setOnRefreshListener(refreshlayout -> {
            anim.start();
            pageNum = 1;
            // A null extra means the deal list; any value, including ones without a title case,
            // goes to geRrowsubconlist.
            if (getIntent().getStringExtra("current_state") == null) {
                getDatas();
            } else {
                geRrowsubconlist();
            }
        });
        // Load-more keeps pageNum as the previous successful response left it, so it fetches the
        // next page.
        reshlayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more stops the cloud animation; a refresh starts it until its request ends.
            anim.stop();
            if (getIntent().getStringExtra("current_state") == null) {
                getDatas();
            } else {
                geRrowsubconlist();
            }
        });
        // Starts the first load through the refresh listener, so page 1 and the animation follow
        // the same path as a pull.
        reshlayout.autoRefresh();
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search runs for a search action, or for an unspecified action that comes with a
            // key event. Any other call returns false and leaves the default handling in place.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hideKeyboard(etSearch);
                    //执行搜索操作
                    reshlayout.autoRefresh();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Loads one page from the list chosen by the "current_state" extra. The first argument is 0,
     * and the broker_id extra is passed through. AutoDispose ties the subscription to this
     * activity's lifecycle, so a response that arrives after it is disposed is dropped.
     */
    protected void geRrowsubconlist() {
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .geRrowsubconlist(0, start_time, end_time, etSearch.getText().toString().trim(), pageNum + "", getIntent().getStringExtra("current_state"), getIntent().getStringExtra("broker_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Runs on success, error or disposal, so the cloud animation never stays on
                    // after a request.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<SaleEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<SaleEty> response) {
                        // Only code 200 counts as success. Any other code ends the pending refresh
                        // or load-more as failed and shows the server message.
                        if (response.getCode() == 200) {
                            // The extra is non-null here because this loader runs only when it is
                            // present. Values other than 3–6 leave the title unchanged.
                            if (getIntent().getStringExtra("current_state").equals("3")) {
                                tv_title.setText("未到访客户(" + response.getData().getTotal() + ")");
                            } else if (getIntent().getStringExtra("current_state").equals("4")) {
                                tv_title.setText("预约客户(" + response.getData().getTotal() + ")");
                            } else if (getIntent().getStringExtra("current_state").equals("5")) {
                                tv_title.setText("认购客户(" + response.getData().getTotal() + ")");
                            } else if (getIntent().getStringExtra("current_state").equals("6")) {
                                tv_title.setText("签约客户(" + response.getData().getTotal() + ")");
                            }
                            // pageNum 1 means a refresh is pending, so the list is replaced; any
                            // higher value means load-more, so rows are appended.
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);

                                // Example: current_page 2 and last_page 2 turns load-more off and
                                // leaves pageNum at 1. Current_page 1 of 3 turns it back on and
                                // moves to page 2.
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
                                    // Ends this load-more and marks the list complete in one call;
                                    // pageNum is left unchanged.
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }
                            }

                            // Set after the data so the empty view appears only when mDatas is
                            // empty.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            // pageNum still tells which gesture is pending, because it is
                            // incremented only on success.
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
                        // Network or parse failures land here instead of onNext, so nothing is
                        // added to the list.
                        showMessage(e.getMessage());
                        if (pageNum == 1) {
                            // After a failed first page, load-more stays off until a refresh
                            // succeeds and resets the no-more-data flag.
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
     * Uses the same paging as geRrowsubconlist against getWorkDealList. It also sends the
     * project_id and store_search extras, and the title always uses the fixed deal label with the
     * total.
     */
    protected void getDatas() {
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class)
                .getWorkDealList(0, start_time, end_time, etSearch.getText().toString().trim(), pageNum + "", getIntent().getStringExtra("project_id"), getIntent().getStringExtra("store_search"), getIntent().getStringExtra("broker_id"))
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
                            // Updated on every successful page, so the count follows the server's
                            // total, not the number of rows loaded.
                            tv_title.setText("成交客户(" + response.getData().getTotal() + ")");
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);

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
     * Handles the back and date buttons bound from the layout.
     */
    @OnClick({R.id.iv_back, R.id.iv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_date:
                // The dialog opens with the current range. onCreateView and setUiBeforShow run
                // before the listener is set and the dialog is shown.
                DateDialog dialog = new DateDialog(this, start_time, end_time);
                dialog.onCreateView();
                dialog.setUiBeforShow();
                // The lambda parameters shadow the fields, so this. is needed to store the chosen
                // range.
                dialog.setOnClickListener((start_time, end_time) -> {
                    this.start_time = start_time;
                    this.end_time = end_time;
                    // The refresh resets pageNum to 1, so the new range replaces the list instead
                    // of appending to it.
                    reshlayout.autoRefresh();
                    dialog.dismiss();
                });
                dialog.setCanceledOnTouchOutside(false);// 点击对话框以外的区域不能关闭
                dialog.setCancelable(false);// 按返回键不能退出
                dialog.show();
                break;
        }
    }
}
