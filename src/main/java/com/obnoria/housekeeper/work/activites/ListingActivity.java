/*
 * Shows a paged list of second-hand house listings fetched from WorkService, with pull to refresh
 * and load-more driven by a SmartRefreshLayout. The page counter and mDatas are shared by the
 * refresh listener, the load-more listener and loadData. Refresh resets the page to 1 and clears
 * the list, while each successful response appends its items and advances the page until the
 * server's last page is reached. A cloud animation starts on refresh and stops when a response or
 * error arrives. Tapping an item opens SHsurveyDetailActivity with that house's id, type and
 * state.
 */
package com.obnoria.housekeeper.work.activites;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.WorkService;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.work.ety.SecondHouseEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ListingActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.show)
    View show;
    @BindView(R.id.cloud)
    ImageView cloud;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    List<SecondHouseEty.Data> mDatas = new ArrayList<>();
    BaseQuickAdapter<SecondHouseEty.Data, BaseViewHolder> mAdapter;

    View emptyView;
    AnimationDrawable cloudDrawable;


    /**
     * Next page number to request, starting at 1. It advances only after a successful response
     * that is not the last page.
     */
    int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);
        ButterKnife.bind(this);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);

        // The cast requires the cloud image's drawable to be an AnimationDrawable. It is started
        // on refresh and stopped in loadData's callbacks.
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();


        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<SecondHouseEty.Data, BaseViewHolder>(R.layout.listitem_listing, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, SecondHouseEty.Data item) {


                // Numeric fields get a unit suffix appended, and the store and agent names are
                // joined by a slash. For example, store "A" and agent "B" show as "A/B".
                helper.setText(R.id.listitem_house_name, item.getProject_name()).
                        setText(R.id.listitem_house_level, "房源等级：" + item.getLevel()).
                        setText(R.id.listitem_house_price, item.getPrice() + "万").
                        setText(R.id.listitem_area, item.getBuild_area() + "㎡").
                        setText(R.id.listitem_house_type, "" + item.getStore_name() + "/" + item.getAgent_name()).
                        setText(R.id.listitem_house_store, item.getCreate_time())
                        .setText(R.id.tv_state, item.getState());


                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.default_3);
                options.error(R.mipmap.default_3);
                // The image url is relative and gets Constants.BASE_API_URL prepended. The same
                // default image shows while loading and on failure.
                Glide.with(mContext).load(Constants.BASE_API_URL + item.getImg_url()).apply(options).into((ImageView) helper.getView(R.id.listitem_house_icon));
            }


        };
        rvList.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // house_id and type are turned into Strings by concatenating them with an empty
            // string, so the detail screen receives text extras.
            startActivity(new Intent(this, SHsurveyDetailActivity.class).putExtra("house_id", "" + mDatas.get(position).getHouse_id()).putExtra("type", "" + mDatas.get(position).getType()).putExtra("state", mDatas.get(position).getState()));
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset must happen before the request. The page returns to 1 and the list is
                // emptied, and load-more is re-enabled because an earlier pass may have turned it
                // off at the last page.
                page = 1;
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                cloudDrawable.start();
                refreshLayout.setEnableLoadMore(true);

                loadData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current page value, which the previous successful response
                // already advanced.
                loadData();
            }
        });

        // autoRefresh fires onRefresh, so the first page loads on open through the same path as a
        // manual pull.
        refreshLayout.autoRefresh();


    }

    /**
     * Requests the current page and appends the results. It never clears the list itself and
     * relies on the refresh listener for that. AutoDispose ties the subscription to the activity
     * lifecycle, so callbacks stop once the activity is destroyed.
     */
    private void loadData() {
        RetrofitManager.getInstance().getRetrofit().create(WorkService.class).
                getSecondHouseList(String.valueOf(page)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(RxSchedulers.io_main()).
                doFinally(() -> {
                }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new Observer<BaseResponse<SecondHouseEty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<SecondHouseEty> listBaseResponse) {
                        // Only code 200 changes the data. Any other code still ends the refresh
                        // and load-more indicators below.
                        if (listBaseResponse.getCode() == 200) {

                            mDatas.addAll(listBaseResponse.getData().getData());
                            mAdapter.notifyDataSetChanged();

                            // Example: with last_page 3, the responses for pages 1 and 2 raise
                            // page to 2 and then 3. The response for page 3 turns off load-more
                            // instead.
                            if (page == listBaseResponse.getData().getLast_page()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                page++;
                            }

                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        cloudDrawable.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        cloudDrawable.stop();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Only the toolbar back button is bound here, and it closes the activity.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }


}
