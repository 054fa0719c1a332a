/*
 * Shows a paged, searchable list of client records fetched from WorkService and opens a detail
 * screen for a tapped row. The refresh layout drives every load: a pull or autoRefresh resets page
 * to 1 and requests it, and a load-more requests the current page. The list overload of
 * getSHMaintainList raises page only after a full page arrives. The "rentOrHouse" intent extra is
 * sent as the type with every request and is passed on to the detail screen. A touch outside a
 * focused EditText hides the soft keyboard.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.work.ety.LookDetail;
import com.obnoria.housekeeper.base.Constants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SHLFActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cloud)
    ImageView cloud;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    private View emptyView;
    /**
     * Next page to request, shared by both refresh listeners and the list handler; refresh sets it
     * to 1, and it moves up by one only when a response carries a full page.
     */
    private int page = 1;
    /**
     * Current keyword, null until the first search action; it is sent with every later request,
     * load-more included, so paging stays within the same search.
     */
    private String search;
    private AnimationDrawable cloudDrawable;

    /**
     * Backing list shared with the adapter; it is changed only in the response handler, which runs
     * on the main thread, and the adapter is notified afterwards.
     */
    private ArrayList<LookDetail.DataBean> mDatas = new ArrayList<>();
    private BaseQuickAdapter<LookDetail.DataBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shlf);
        ButterKnife.bind(this);

        // The cloud ImageView must hold an AnimationDrawable or this cast throws; it is started on
        // refresh and stopped when a request ends.
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        // Inflated against the list's parent without attaching, so it gets fitting layout params;
        // it becomes the adapter's empty view only once the first page arrives, so no empty state
        // shows during the first load.
        emptyView = getLayoutInflater().inflate(R.layout.house_empty,
                (ViewGroup) rvList.getParent(), false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        rvList.setAdapter(mAdapter = new BaseQuickAdapter<LookDetail.DataBean, BaseViewHolder>
                (R.layout.listitem_shlf, mDatas) {

            @Override
            protected void convert(BaseViewHolder helper, LookDetail.DataBean item) {
                // Both branches set the text because holders are reused; without the else a row
                // could keep a previous row's label.
                if (item.getIs_from_home() == 1) {
                    helper.setText(R.id.tv_from,"来源：置业家");
                }else{
                    helper.setText(R.id.tv_from,"");
                }
                // Only the first comma-separated number is shown, e.g. a tel of "a,b" shows "a".
                helper.setText(R.id.tv_client_code, "客源编号：" + item.getTake_code())
                        .setText(R.id.tv_client_name, "客户姓名：" + item.getName())
                        .setText(R.id.tv_client_tel, "联系方式：" + item.getTel().split(",")[0])
                        .setText(R.id.tv_client_macth, "匹配房源：" + item.getFitNum() + "套")
                        .setText(R.id.tv_client_level, "客户等级：" + item.getClient_level())
                        .setText(R.id.tv_client_result, "已看房源：" + item.getHouse_take_num() + "套")
                        .setText(R.id.tv_pro, "带看进度：" + item.getTake_num())
                        .setText(R.id.tv_agent, "经纪人：" + item.getButter_name())
                        .setText(R.id.tv_create_time, "登记时间：" + item.getCreate_time());

                // An empty price or area is skipped together with its unit, e.g. property type T,
                // price "120" and area "" give "T120万 ".
                helper.setText(R.id.tv_client_need, item.getProperty_type()
                        + (TextUtils.isEmpty(item.getTotal_price()) ? "" : item.getTotal_price() + "万 ")
                        + (TextUtils.isEmpty(item.getArea()) ? "" : item.getArea() + "㎡"));

                // Visibility is restored first because a reused holder may have been hidden by sex
                // 0; a value other than 0, 1 or 2 leaves it visible with whatever image it last
                // held.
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

        // autoRefresh also lands here, so every reload restarts from page 1 with the current
        // keyword.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            cloudDrawable.start();
            getSHMaintainList(page+"",search,
                    getIntent().getStringExtra("rentOrHouse"));
        });
        // Requests the page left by the previous response, without resetting it.
        refreshLayout.setOnLoadMoreListener(refreshLayout ->
                getSHMaintainList(page+"",search,
                        getIntent().getStringExtra("rentOrHouse")));

        // Loads the first page as soon as the screen is built.
        refreshLayout.autoRefresh();

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search runs for the keyboard search button or when a key event comes with
                // the action. Otherwise false leaves the action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {
                    // Trimmed, so a blank box still reloads, with an empty keyword.
                    search = etSearch.getText().toString().trim();
                    refreshLayout.autoRefresh();
                    hideKeyboard(etSearch);
                    return true;
                }
            }
            return false;
        });

        // The row's take_id is sent as a string and the type extra is forwarded unchanged.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(SHLFActivity.this, SHLFdetailActivity.class)
                    .putExtra("type", getIntent().getStringExtra("rentOrHouse"))
                    .putExtra("take_id", mDatas.get(position).getTake_id() + ""));
        });
    }


    /**
     * The page parameter shadows the field; callers pass the field as text. A code of 200 hands
     * the inner list to the list overload, while any other code or an error goes to getListFail.
     * doFinally hides loading and stops the cloud after success or failure alike, and AutoDispose
     * ends the request with the activity's lifecycle so callbacks do not reach a destroyed screen.
     */
    private void getSHMaintainList(String page, String search, String type) {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class).getSHMaintainList(page, search, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    hideLoading();
                    cloudDrawable.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<LookDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<LookDetail> response) {
                        if (response.getCode() == 200) {
                            getSHMaintainList(response.getData().getData());
                        } else {
                            getListFail(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getListFail("网络错误，请稍候再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Tells a refresh from a load-more by the page field. With PAGE_NUM of 10: a refresh returning
     * 10 rows clears the list, clears no-more-data and sets page to 2; a load-more returning 4
     * rows appends them, marks no more data and leaves page at 2.
     */
    private void getSHMaintainList(List<LookDetail.DataBean> list) {
        if (page == 1) {
            mDatas.clear();
            mAdapter.setEmptyView(emptyView);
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
        // Appended after the branch, so a refresh replaces the list and a load-more extends it.
        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes both refresh and load-more because the caller does not track which was pending;
     * false marks it failed, and page is left unchanged, so a retry asks for the same page.
     */
    private void getListFail(String msg) {
        showMessage(msg);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Checks only on ACTION_DOWN and always passes the event on, so hiding the keyboard never
     * swallows the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only for a focused EditText touched outside its window bounds; the comparisons are
     * strict, so an edge counts as outside. E.g. left 0 and width 300: x 150 keeps the keyboard, x
     * 300 hides it.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token means the view is not attached, so there is nothing to hide; HIDE_NOT_ALWAYS
     * leaves a keyboard that was forced open.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Only a result code of 1638 reloads from page 1; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1638)
            refreshLayout.autoRefresh();
    }

}
