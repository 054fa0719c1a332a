/*
 * Shows a paged, searchable list of reported clients fetched from
 * HouseService.getWorkRecommendList, filtered by a date range, the search text and ids passed in
 * the launching intent. onCreate wires the RecyclerView adapter and the SmartRefreshLayout
 * listeners, then calls autoRefresh, which runs the refresh listener and so the first getDatas
 * call. getDatas reads the shared pageNum, start_time, end_time and search text, and its response
 * handler replaces or appends to mDatas and advances pageNum. Search submit and the date dialog
 * both reload through autoRefresh, so each new query starts again at page 1.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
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
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.listing.activites.RecommendDetailActivity;
import com.obnoria.housekeeper.listing.ety.PushEty;
import com.obnoria.housekeeper.views.dialog.DateDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecommendListActivity extends BaseActivity{
    @BindView(R.id.et_search)
     EditText etSearch;
    @BindView(R.id.cloud)
    ImageView cloud;
    /**
     * Frame animation taken from the cloud image; it is started on refresh, and stopped on
     * load-more and when each request ends.
     */
    private AnimationDrawable anim;
    /**
     * Date range sent with each request; seeded from the intent extras and replaced when a range
     * is picked in the date dialog.
     */
    private String start_time;
    private String end_time;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;
    private View emptyView;
    /**
     * Rows shown by mAdapter; getDatas clears or appends to this list and then calls
     * notifyDataSetChanged.
     */
    private List<PushEty.DataBean> mDatas = new ArrayList<>();
    private BaseQuickAdapter<PushEty.DataBean, BaseViewHolder> mAdapter;
    /**
     * Next page to request, starting at 1. Example: refresh sets 1; a reply with current_page 1
     * and last_page 3 moves it to 2; load-more fetches 2 and moves it to 3; the reply for page 3
     * marks no more data and leaves it at 3. Failed requests leave it unchanged, so the same page
     * is asked for again.
     */
    private int pageNum = 1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_list);
        ButterKnife.bind(this);
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        // The cast needs the cloud image's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException here.
        anim = (AnimationDrawable) cloud.getDrawable();
        // Inflated against the refresh layout's parent only for its layout params (attach is
        // false); it is handed to the adapter after each successful load.
        emptyView=getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) reshlayout.getParent(),false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerview.setAdapter(mAdapter = new BaseQuickAdapter<PushEty.DataBean, BaseViewHolder>(R.layout.listitem_push_client, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, PushEty.DataBean item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_tel, "联系电话：" + item.getTel())
                        .setText(R.id.tv_agent_name, "报备人：" + item.getAgent_name()+"/"+item.getAgent_tel()+(TextUtils.isEmpty(item.getStore_name())?"":("/" + item.getStore_name())))
                          .setText(R.id.tv_time, item.getCreate_time());
                // The type extra, default 0, is read for each bound row, and only type 2 shows the
                // project line. In BaseQuickAdapter, setGone(id, true) makes the view visible and
                // false hides it.
                if(getIntent().getIntExtra("type",0)==2){
                    helper.setGone(R.id.tv_project,true);
                    helper.setText(R.id.tv_project,"报备项目："+item.getProject_name());
                }else{
                    helper.setGone(R.id.tv_project,false);
                }

                // The company line shows the first non-empty of the three, two, then one company
                // names, and is hidden when all three are empty.
                helper.setGone(R.id.tv_company, true);
                if (!TextUtils.isEmpty(item.getThree_company_name())) {
                    helper.setText(R.id.tv_company, "报备公司："+item.getThree_company_name());
                }else if(!TextUtils.isEmpty(item.getTwo_company_name())){
                    helper.setText(R.id.tv_company, "报备公司："+item.getTwo_company_name());
                }else if(!TextUtils.isEmpty(item.getOne_company_name())){
                    helper.setText(R.id.tv_company, "报备公司："+item.getOne_company_name());
                }else{
                    helper.setGone(R.id.tv_company, false);
                }

                TextView tv_status = helper.getView(R.id.tv_status);
                // Each state picks a background and a label, and a nonzero disabled_state switches
                // to the label with the invalid suffix. States 2 and 3 share one branch, and state
                // 5 with sub_type 2 uses a different label.
                switch (item.getCurrent_state()) {
                    case 6://签约
                        tv_status.setBackgroundResource(R.drawable.shape_bg_qianyue_radius);
                        if(item.getDisabled_state()==0) {
                            helper.setText(R.id.tv_status, "签约");
                        } else {
                            helper.setText(R.id.tv_status, "签约/失效");
                        }
                        break;
                    case 5:
                        tv_status.setBackgroundResource(R.drawable.shape_bg_rengou_radius);
                        if(item.getDisabled_state()==0) {
                            if(  item.getSub_type()==2){
                                helper.setText(R.id.tv_status, "小定");
                            }else{
                                helper.setText(R.id.tv_status, "认购");
                            }
                        } else {
                            helper.setText(R.id.tv_status, "认购/失效");
                        }
                        break;
                    case 4:
                        tv_status.setBackgroundResource(R.drawable.shape_bg_yuyue_radius);
                        if(item.getDisabled_state()==0) {
                            helper.setText(R.id.tv_status, "排号");
                        } else {
                            helper.setText(R.id.tv_status, "排号/失效");
                        }
                        break;
                    case 2:
                    case 3:
                        tv_status.setBackgroundResource(R.drawable.shape_bg_daofanng_radius);
                        if(item.getDisabled_state()==0){
                            helper.setText(R.id.tv_status, "到访");
                        }else {
                            helper.setText(R.id.tv_status, "到访/失效");
                        }

                        break;
                    case 1:
                        if(item.getDisabled_state()==0){
                            helper.setText(R.id.tv_status, "报备");
                        }else {
                            helper.setText(R.id.tv_status, "报备/失效");
                        }

                        tv_status.setBackgroundResource(R.drawable.shape_bg_tuijian_radius);
                        break;
                    case 0:
                        if(item.getDisabled_state()==0){
                            helper.setText(R.id.tv_status, "判重");
                        }else {
                            helper.setText(R.id.tv_status, "判重/失效");
                        }
                        tv_status.setBackgroundResource(R.drawable.shape_bg_panchong_radius);
                        break;
                }

                // The operation view is hidden for every row in this list.
                helper.setGone(R.id.tv_operation, false);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // client_id is sent as a String by concatenating it with an empty string, while
                // current_state stays an int extra.
                startActivity(new Intent(RecommendListActivity.this, RecommendDetailActivity.class)
                        .putExtra("current_state",mDatas.get(position).getCurrent_state())
                        .putExtra("client_id",  "" + mDatas.get(position).getClient_id()));
            }
        });
        /**
         * 刷新。加载
         */
        reshlayout.setOnRefreshListener(scwangrefreshlayout -> {
            // Refresh restarts at page 1; the animation is stopped again by doFinally in getDatas.
            anim.start();
            pageNum = 1;
            getDatas();
        });
        // Load-more uses pageNum as the last successful reply left it, which already points at the
        // next page.
        reshlayout.setOnLoadMoreListener(smartRefreshLayout -> {
            anim.stop();
            getDatas();
        });

        // Runs the refresh listener, so the first page loads without the user pulling.
        reshlayout.autoRefresh();
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A soft keyboard action (null event) or a key press triggers a search. The
                // matching key release falls through to false so it does not search again.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideKeyboard(etSearch);
                    // Search reloads from page 1 with the new text, because getDatas reads
                    // etSearch on every call.
                    reshlayout.autoRefresh();
                    return true;
                }
            }
            return false;
        });

    }
    /**
     * Hides the soft keyboard for the window holding v, using v's window token.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * Requests page pageNum with the current dates, the trimmed search text and the project_id,
     * store_search and broker_id extras; the first argument is fixed at 0. Results are handled on
     * the main thread, and AutoDispose disposes the subscription at the matching lifecycle event
     * of this activity.
     */
    protected void getDatas() {

        RetrofitManager.getInstance().getRetrofit()
                .create(HouseService.class)
                    .getWorkRecommendList(0,start_time, end_time, ""+pageNum, etSearch.getText().toString().trim(),getIntent().getStringExtra("project_id"),getIntent().getStringExtra("store_search"),getIntent().getStringExtra("broker_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Runs after success, error or disposal, so the animation stops however the
                    // request ends.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this)
                ))
                .subscribe(new Observer<BaseResponse<PushEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<PushEty> projectsListEtyBaseResponse) {

                        // Only code 200 counts as success; any other code fails the pending
                        // refresh or load-more and shows the server message.
                        if (projectsListEtyBaseResponse.getCode() == 200) {
                            // The title shows the server's total count, not the number of rows
                            // loaded so far.
                            tv_title.setText("报备客户("+projectsListEtyBaseResponse.getData().getTotal()+")");
                            // pageNum 1 means this reply answers a refresh, so the list is
                            // replaced instead of extended.
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(projectsListEtyBaseResponse.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);

                                // current_page at or past last_page means the last page has
                                // arrived; otherwise more pages exist and pageNum moves to the
                                // next one.
                                if (projectsListEtyBaseResponse.getData().getCurrent_page() >= (projectsListEtyBaseResponse.getData().getLast_page())) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    reshlayout.setNoMoreData(false);
                                    pageNum++;
                                }
                            } else {
                                mDatas.addAll(projectsListEtyBaseResponse.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (projectsListEtyBaseResponse.getData().getCurrent_page() >= (projectsListEtyBaseResponse.getData().getLast_page())) {
                                    // This blocks further load-more until a successful first-page
                                    // reply with more pages calls setNoMoreData(false).
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }

                            }

                            // Set after the data is in place, so the empty layout appears when the
                            // list ends up with no rows.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            // pageNum still tells which gesture is pending, since it changes only
                            // on success.
                            if (pageNum == 1) {
                                reshlayout.finishRefresh(false);
                            } else {
                                reshlayout.finishLoadMore(false);
                            }
                            showMessage(projectsListEtyBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage( e.getMessage());

                        // A failed first page also sets no-more-data, so load-more stays off until
                        // a later refresh succeeds with more pages.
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

                // The dialog opens on the current range; its callback stores the chosen start and
                // end and reloads from page 1 through autoRefresh.
                DateDialog dialog = new DateDialog(this, start_time,end_time);
                dialog.onCreateView();
                dialog.setUiBeforShow();
                dialog.setOnClickListener( (s, s1) -> {
                    start_time = s;
                    end_time = s1;
                    reshlayout.autoRefresh();
                    dialog.dismiss();
                });
                // The back key and touches outside the dialog cannot close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();

                break;


        }
    }
}
