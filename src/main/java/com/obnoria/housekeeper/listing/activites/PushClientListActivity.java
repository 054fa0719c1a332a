/*
 * Shows a paged, searchable list of reported clients within a date range, and opens a client's
 * detail screen when a row is tapped. The intent's "type" extra picks the source: 2 loads from
 * StoreService by "store_id", and any other value loads from HouseService by "rule_id". The same
 * value decides whether rows show the project line. Pull-to-refresh, the keyboard search action
 * and a confirmed date range all go through autoRefresh, which resets pageNum to 1, while
 * load-more reuses the pageNum that the previous successful response advanced. Both loaders share
 * mDatas, pageNum, the refresh layout and the cloud animation, and differ only in the service and
 * the id they send.
 */
package com.obnoria.housekeeper.listing.activites;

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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.obnoria.housekeeper.listing.ety.PushEty;
import com.obnoria.housekeeper.views.dialog.DateDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//推荐列表
public class PushClientListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cloud)
    ImageView cloud;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced with a new list.
     */
    private List<PushEty.DataBean> mDatas = new ArrayList<>();
    private BaseQuickAdapter<PushEty.DataBean, BaseViewHolder> mAdapter;
    /**
     * Date range sent with every request. It starts from the launching intent's extras and is
     * replaced when the date dialog confirms a new range.
     */
    private String start_time;
    private String end_time;
    /**
     * Inflated once and set on the adapter after each successful load, so a load that leaves the
     * list empty shows this layout instead of rows.
     */
    private View emptyView;
    /**
     * Next page to request, counting from 1. A refresh sets it to 1, and a successful response
     * raises it only while current_page is below last_page, so load-more asks for the following
     * page.
     */
    private int pageNum = 1;
    /**
     * Frame animation of the cloud image. It starts when a refresh begins and stops when any
     * request ends.
     */
    private AnimationDrawable anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_client_list);
        ButterKnife.bind(this);

        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");


        // The cloud ImageView's drawable has to be an AnimationDrawable, or this cast throws as
        // the screen opens.
        anim = (AnimationDrawable) cloud.getDrawable();
        // Passing the parent with attachToRoot false gives the empty view layout params from that
        // parent without adding it to the hierarchy.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) reshlayout.getParent(), false);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Rows are bound from mDatas. The store name is appended to the reporter line only when it
        // is non-empty, otherwise the line ends with the reporter's phone.
        recyclerview.setAdapter(mAdapter = new BaseQuickAdapter<PushEty.DataBean, BaseViewHolder>(R.layout.listitem_push_client, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, PushEty.DataBean item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_tel, "联系电话：" + item.getTel())
                        .setText(R.id.tv_agent_name, "报备人：" + item.getAgent_name() + "/" + item.getAgent_tel() + (TextUtils.isEmpty(item.getStore_name()) ? "" : ("/" + item.getStore_name())))
                        .setText(R.id.tv_time, item.getCreate_time());
                // setGone with true makes the view visible, so the project line appears only in
                // the store-based list (type 2) and is hidden in the others.
                if (getIntent().getIntExtra("type", 0) == 2) {
                    helper.setGone(R.id.tv_project, true);
                    helper.setText(R.id.tv_project, "报备项目：" + item.getProject_name());
                } else {
                    helper.setGone(R.id.tv_project, false);
                }

                // recycled rows may have hidden the company view
                helper.setGone(R.id.tv_company, true);
                // The company name falls back from the third level to the second and then the
                // first, and the first non-empty one is shown. When all three are empty the view
                // is hidden.
                if (!TextUtils.isEmpty(item.getThree_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司：" + item.getThree_company_name());
                } else if (!TextUtils.isEmpty(item.getTwo_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司：" + item.getTwo_company_name());
                } else if (!TextUtils.isEmpty(item.getOne_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司：" + item.getOne_company_name());
                } else {
                    helper.setGone(R.id.tv_company, false);
                }

                // Each current_state picks a label and a background, and a non-zero disabled_state
                // adds the "/失效" suffix. States 2 and 3 share one label. A state outside 0 to 6
                // matches no case, so the status view keeps the text and background this recycled
                // row had before.
                TextView view = helper.getView(R.id.tv_status);
                switch (item.getCurrent_state()) {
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
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "到访");

                        } else {
                            helper.setText(R.id.tv_status, "到访/失效");
                        }
                        view.setBackgroundResource(R.drawable.shape_bg_daofanng_radius);
                        break;

                    case 0:
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "判重");

                        } else {
                            helper.setText(R.id.tv_status, "判重/失效");
                        }
                        view.setBackgroundResource(R.drawable.shape_bg_panchong_radius);
                        break;
                    case 4:
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "排号");

                        } else {
                            helper.setText(R.id.tv_status, "排号/失效");
                        }
                        view.setBackgroundResource(R.drawable.shape_bg_yuyue_radius);
                        break;
                    case 5:
                        if (item.getDisabled_state() == 0) {
                            // In state 5, sub_type 2 changes only the active label. The disabled
                            // label is the same for every sub_type.
                            if(item.getSub_type()==2){
                                helper.setText(R.id.tv_status, "小定");
                            }else
                            helper.setText(R.id.tv_status, "认购");

                        } else {
                            helper.setText(R.id.tv_status, "认购/失效");
                        }
                        view.setBackgroundResource(R.drawable.shape_bg_rengou_radius);
                        break;
                    case 6:
                        if (item.getDisabled_state() == 0) {
                            helper.setText(R.id.tv_status, "签约");

                        } else {
                            helper.setText(R.id.tv_status, "签约/失效");
                        }
                        view.setBackgroundResource(R.drawable.shape_bg_qianyue_radius);
                        break;
                }
                // The operation view is hidden on every row of this list.
                helper.setGone(R.id.tv_operation, false);

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // client_id is sent as a String because the detail screen reads it with
                // getStringExtra. current_state goes as an int and feeds the detail screen's
                // duplicate-check result.
                PushClientListActivity.this.startActivity(new Intent(PushClientListActivity.this, RecommendDetailActivity.class)
                        .putExtra("current_state", mDatas.get(position).getCurrent_state())
                        .putExtra("client_id", "" + mDatas.get(position).getClient_id()));
            }
        });

        //首次请求加载数据
        reshlayout.setOnRefreshListener(refreshLayout -> {
            anim.start();
            // Resetting to page 1 makes the response branch replace mDatas instead of appending to
            // it.
            pageNum = 1;
            if (getIntent().getIntExtra("type", 0) == 2) {
                getDatasFrom();
            } else {
                getDatas();
            }
        });
        //上拉加载更多
        reshlayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more stops rather than starts the cloud animation. It keeps pageNum, which the
            // previous success already moved to the next page.
            anim.stop();
            if (getIntent().getIntExtra("type", 0) == 2) {
                getDatasFrom();
            } else {
                getDatas();
            }
        });
        // Fires the first load through the refresh listener, so the initial request also starts at
        // page 1 with the animation running.
        reshlayout.autoRefresh();

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The refresh runs for the search action, or when a key event comes with the action.
            // With a null event an unspecified action returns false and nothing reloads.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // 点击搜索要做的业务逻辑
                    hideKeyboard(etSearch);
                    // 刷新列表
                    reshlayout.autoRefresh();
                    // Returning true consumes the action so the editor does not handle it further.
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Hides the soft keyboard for the window that the given view is attached to.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Requests page pageNum of the house list, filtered by rule_id, the date range and the trimmed
     * search text. On success, page 1 replaces the list and later pages append to it.
     */
    protected void getDatas() {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(HouseService.class)
                .getRecommendList(getIntent().getStringExtra("rule_id"), start_time, end_time, etSearch.getText().toString().trim(), null, pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // doFinally runs on success, error and disposal alike, so the cloud animation
                    // stops however the request ends.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<PushEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PushEty> response) {
                        // Success is judged by the body's code, not by the HTTP status. Any other
                        // code ends the pending refresh or load-more as failed and shows the
                        // server's message.
                        if (response.getCode() == 200) {
                            // pageNum still shows which request this was: 1 means a refresh, so
                            // its rows replace the list.
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);

                                // Example: current_page 1 with last_page 3 clears no-more-data and
                                // sets pageNum to 2. The load-more for page 2 raises it to 3. Page
                                // 3 then ends loading with no more data and leaves pageNum at 3.
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    //恢复没有更多数据的原始状态
                                    reshlayout.setNoMoreData(false);
                                    ++pageNum;//加载下一页数据
                                }

                            } else {
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    ++pageNum;//加载下一页数据
                                }

                            }

                            // Set again on every success. The adapter shows it only when mDatas is
                            // empty.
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
                            // A failed refresh also marks no more data. This blocks load-more
                            // until a later refresh succeeds with pages left and clears the flag.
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
     * Same flow as getDatas, but against StoreService with the intent's store_id, and used when
     * type is 2. Paging and error handling are duplicated here, so a change to one loader has to
     * be made in both.
     */
    protected void getDatasFrom() {
        RetrofitManager.getInstance()
                .getRetrofit()
                .create(StoreService.class)
                .getRecommendList(getIntent().getStringExtra("store_id"), start_time, end_time, etSearch.getText().toString().trim(), null, pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<PushEty>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PushEty> response) {
                        if (response.getCode() == 200) {
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);

                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    //恢复没有更多数据的原始状态
                                    reshlayout.setNoMoreData(false);
                                    ++pageNum;//加载下一页数据
                                }

                            } else {
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    ++pageNum;//加载下一页数据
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

    @OnClick({R.id.iv_back, R.id.iv_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.iv_date:
                // The dialog opens on the current range. Its callback stores the chosen range and
                // calls autoRefresh, which resets to page 1 and reloads with the new dates before
                // the dialog is dismissed.
                final DateDialog dialog = new DateDialog(this, start_time, end_time);
                dialog.onCreateView();
                dialog.setUiBeforShow();
                dialog.setOnClickListener((startTime, endTime) -> {
                    start_time = startTime;
                    end_time = endTime;
                    reshlayout.autoRefresh();
                    dialog.dismiss();

                });
                // Outside touches and the back key do not close the dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();

                break;

        }
    }
}
