/*
 * Shows a paged, searchable list of contracts loaded through WorkService, and opens a detail
 * screen when a row is tapped. onCreate binds the adapter to the shared underways list and starts
 * a refresh. The refresh and load-more listeners both call getValueList, which sends the shared
 * page counter and the search text. A first-page reply replaces the list and a later page is
 * appended to it. A touch outside the focused EditText hides the soft keyboard.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.work.ety.SHContractListBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SHcontractActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cloud)
    ImageView cloud;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Read from the "rentOrHouse" extra, then sent as the query type in every request and passed
     * on to the detail screen.
     */
    private String type;
    /**
     * Next page to request. Only the refresh listener resets it to 1, and it is raised only after
     * a full page arrives, so load-more asks for the page after the last full one.
     */
    private int page = 1;
    private BaseQuickAdapter<SHContractListBean.DataBean, BaseViewHolder> underwayAdapter;
    /**
     * Backing list the adapter was built with. onNext clears it and appends to it in place, so
     * each change must be followed by notifyDataSetChanged.
     */
    private List<SHContractListBean.DataBean> underways = new ArrayList<>();
    private RequestOptions options;
    private View emptyView;
    private AnimationDrawable cloudDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shcontract);
        ButterKnife.bind(this);

        tvTitle.setText("合同");
        type = getIntent().getStringExtra("rentOrHouse");

        options = new RequestOptions();
        options.placeholder(R.mipmap.default_1).error(R.mipmap.default_1);
        // Inflated against the list's parent with attachToRoot false so that it keeps layout
        // params, and the adapter can show it later; it is set only once a first-page reply
        // arrives.
        emptyView = getLayoutInflater().inflate(R.layout.house_empty, (ViewGroup) rvList.getParent(), false);
        // The cast needs the cloud image to hold an AnimationDrawable. The animation is started by
        // pull-to-refresh and stopped in doFinally once the request ends.
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(underwayAdapter = new BaseQuickAdapter<SHContractListBean.DataBean, BaseViewHolder>(R.layout.listitem_contract, underways) {
            @Override
            protected void convert(BaseViewHolder helper, SHContractListBean.DataBean item) {
                // The image path from the item is appended to BASE_API_URL. The options show
                // default_1 while the image loads and if it fails.
                Glide.with(SHcontractActivity.this).load(Constants.BASE_API_URL + item.getImg_url())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.listitem_icon));

                helper.setText(R.id.tv_code, "合同编号：" + item.getDeal_code())
                        .setText(R.id.tv_address, item.getProject_name())
                        .setText(R.id.tv_room, "房号：" + item.getHouse_name())
                        .setText(R.id.tv_price, item.getDeal_money() + "元")
                        .setText(R.id.tv_owner, "客户：" + item.getOwner_name())
                        .setText(R.id.tv_time, "签约时间：" + (null == item.getContract_time() ? item.getCheck_time() : item.getContract_time()))
                        .setText(R.id.tv_client, "买方：" + item.getClient_name())
                        .setText(R.id.tv_signing, "签约人：" + item.getAgent_name())
                        .setText(R.id.listitem_state, "已审核").setVisible(R.id.listitem_state, true);
                // Alpha 120 out of 255 makes the state label's background about half transparent.
                helper.getView(R.id.listitem_state).getBackground().setAlpha(120);
            }
        });
        underwayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The deal id and type are joined to an empty string so that they travel as String
            // extras.
            startActivity(new Intent(this, SHcontractDetailActivity.class)
                    .putExtra("deal_id", "" + underways.get(position).getDeal_id())
                    .putExtra("type", "" + type)
                    .putExtra("state", underways.get(position).getState()));
        });
        // Resetting page to 1 here makes onNext take its first-page branch, which clears the list
        // before filling it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            cloudDrawable.start();
            getValueList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getValueList());
        // The first load goes through the refresh listener. A search takes the same path, so it
        // also starts again from page 1.
        refreshLayout.autoRefresh();
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Some keyboards report the enter key as IME_ACTION_UNSPECIFIED, so that case is
            // accepted too.
            if (i == EditorInfo.IME_ACTION_UNSPECIFIED || i == EditorInfo.IME_ACTION_SEARCH) {
                // A search runs for actions that carry a key event, or for the soft keyboard's
                // search action, which comes with a null event.
                if (null != keyEvent || i == EditorInfo.IME_ACTION_SEARCH) {
                    refreshLayout.autoRefresh();
                    hideKeyboard(etSearch);
                    return true;
                }
            }
            return false;
        });

    }

    /**
     * Takes the search text at call time, trimmed, so editing the box without searching changes
     * what load-more will ask for.
     */
    private void getValueList() {
        WorkService houseService = RetrofitManager.getInstance().getRetrofit().create(WorkService.class);
        Observable<BaseResponse<SHContractListBean>> observable = houseService.getValueList(type, etSearch.getText().toString().trim(), page);
        // AutoDispose ties the subscription to this activity's lifecycle, so a reply that arrives
        // after the screen is gone does not reach views that no longer exist.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Runs whether the request succeeds, fails or is disposed, so the loading
                    // state and the cloud animation never stay on.
                    hideLoading();
                    cloudDrawable.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(SHcontractActivity.this)))
                .subscribe(new Observer<BaseResponse<SHContractListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<SHContractListBean> response) {
                        if (response.getCode() == 200) {
                            // First-page branch: clear the list, end the refresh indicator, and
                            // decide whether load-more stays enabled.
                            if (page == 1) {
                                underways.clear();
                                underwayAdapter.setEmptyView(emptyView);
                                refreshLayout.finishRefresh(true);
                                // For example, if PAGE_NUM were 10, a reply of 7 items turns
                                // load-more off and page stays at 1. A reply of 10 items keeps
                                // load-more on and moves page to 2.
                                if (response.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.setNoMoreData(true);
                                } else {
                                    refreshLayout.setNoMoreData(false);
                                    page++;
                                }
                            } else {
                                refreshLayout.finishLoadMore(true);
                                // A short later page ends load-more for good and leaves page
                                // unchanged. The next pull-to-refresh turns it back on through
                                // setNoMoreData(false).
                                if (response.getData().getData().size() < Constants.PAGE_NUM) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    page++;
                                }
                            }
                            // Runs in both branches. After a first page it fills the list that was
                            // just cleared, and after a later page it appends.
                            underways.addAll(response.getData().getData());
                            underwayAdapter.notifyDataSetChanged();

                        } else {
                            // A non-200 reply ends whichever indicator is running and leaves both
                            // the list and page as they were.
                            refreshLayout.finishRefresh(true); //传入false表示刷新失败
                            refreshLayout.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is treated the same as a non-200 reply, so pulling
                        // again retries the same page.
                        refreshLayout.finishRefresh(true); //传入false表示刷新失败
                        refreshLayout.finishLoadMore(true);
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }


    /**
     * Gets the input service from the view's context and closes the keyboard for that view's
     * window.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The check runs only on ACTION_DOWN and before the event is passed on. super is always
     * called, so the tap still reaches its target after the keyboard is hidden.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. The comparisons are strict, so for an EditText with left 20 and width 100, x = 20 or
     * x = 120 counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * The token is null when the view is not attached to a window, and then nothing is hidden.
     * HIDE_NOT_ALWAYS leaves a keyboard open if the user opened it explicitly.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only the back button is bound, and it closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }
}
