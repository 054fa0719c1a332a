/*
 * Shows a paged, searchable list of new-house projects as a lazily loaded fragment. onCreateView
 * inflates and binds the layout and marks the fragment prepared; initData, guarded by the
 * prepared, visible and not-yet-loaded flags, builds the adapter and the search, refresh,
 * load-more and click handlers, then starts a refresh. Each refresh or load-more calls getDatas,
 * which requests page pageNum with the trimmed search text and, on a 200 response, replaces or
 * appends to mDatas, updates the refresh layout's finished and no-more-data states and advances
 * pageNum. The cloud animation runs during refresh and stops when a request ends or the view is
 * destroyed.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.HouseService;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.base.LazyBaseFragment;
import com.obnoria.housekeeper.listing.activites.NewHouseDetailActivity;
import com.obnoria.housekeeper.listing.ety.NewHouse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BnewHouseFrg extends LazyBaseFragment {
    /**
     * Set true once onCreateView has bound the views, so initData does not touch the bound views
     * before they exist.
     */
    private boolean isPrepared;
    /**
     * Set only after a response with code 200, so until one arrives a later initData call passes
     * its guard again and rebuilds the adapter and listeners.
     */
    private boolean mHasLoadedOnce;
    private RequestOptions options;
    private View emptyView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cloud)
    ImageView cloud;
    private AnimationDrawable anim;
    private LinearLayoutManager manager;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;
    /**
     * The adapter is built on this list object; getDatas clears or appends to it and then notifies
     * the adapter, and item clicks read it by position, so it is changed in place rather than
     * replaced.
     */
    private List<NewHouse.DataBean> mDatas = new ArrayList<>();

    private BaseQuickAdapter<NewHouse.DataBean, BaseViewHolder> mAdapter;
    /**
     * Puts city and type_id into the argument bundle; onCreate reads that bundle back and lazyLoad
     * passes it to initData.
     */
    public static BnewHouseFrg newInstance(String city, String type_id) {
        BnewHouseFrg fragment = new BnewHouseFrg();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putString("type_id", type_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Bundle savedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Keeps the argument bundle, not the restored state, in the savedInstanceState field,
        // which lazyLoad later passes on.
        this.savedInstanceState = args;
    }

    private Unbinder unbinder;

    /**
     * Stops the cloud animation before unbinding so it does not keep running for a view that is
     * gone; unbinder is set in onCreateView, which must have run first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (anim != null)
            anim.stop();
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        initData(savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_new_house_list, container, false);
    }

    @Override
    public String getTitle() {
        return "BnewHouseFrg";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs the setup only once the views are bound, the fragment is visible and no successful
        // load has happened; onCreateView and lazyLoad both call this, and whichever call first
        // meets all three conditions does the work.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            options = new RequestOptions();
            options.placeholder(R.mipmap.default_1);
            options.error(R.mipmap.default_1);
            // The empty view is inflated with the parent's layout params but not attached; the
            // adapter receives it after a successful response in getDatas.
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) view.getParent(), false);

            // cloud must carry an AnimationDrawable as its drawable, or this cast throws
            // ClassCastException.
            anim = (AnimationDrawable) cloud.getDrawable();
            manager = new LinearLayoutManager(getActivity());
            recyclerview.setLayoutManager(manager);
            mAdapter = new BaseQuickAdapter<NewHouse.DataBean, BaseViewHolder>(R.layout.listitem_new_house, mDatas) {
                @Override
                protected void convert(BaseViewHolder helper, NewHouse.DataBean item) {
                    // Joins agent names with commas, e.g. names A, B and C give "A,B,C";
                    // getAgnet() must not be null, since its size is read first.
                    StringBuilder sb = new StringBuilder();
                    if (item.getAgnet().size() > 0) {
                        for (int i = 0; i < item.getAgnet().size(); i++) {
                            if (i == 0)
                                sb.append(item.getAgnet().get(i).getName());
                            else
                                sb.append("," + item.getAgnet().get(i).getName());
                        }
                    }
                    // The time range starts with act_start; when getStart() returns 1 a fixed text
                    // takes the place of the end date, otherwise "--" and act_end are appended,
                    // e.g. start X and end Y give "X--Y".
                    String start_time = item.getAct_start();
                    if (item.getStart() == 1) start_time += "--至今";
                    else start_time += "--" + item.getAct_end();
                    // With no agents the builder is still empty here, so a fixed placeholder text
                    // is shown after the label instead of a blank.
                    if (TextUtils.isEmpty(sb)) {
                        sb.append("未驻场");
                    }
                    helper.setText(R.id.tv_name, item.getProject_name()).
                            setText(R.id.tv_time, start_time).
                            setText(R.id.tv_address, item.getAbsolute_address()).
                            setText(R.id.tv_options, "驻场人员：" + sb.toString());
                    RatingBar ratingBar = helper.getView(R.id.ratingbar);
                    ratingBar.setStar(item.getStar());
                    // The rating bar only displays the project's star value; clicks on it are
                    // turned off.
                    ratingBar.setmClickable(false);
                    // img_url is appended to BASE_API_URL as given; the options show default_1
                    // while loading and when loading fails.
                    Glide.with(mContext).load(Constants.BASE_API_URL + item.getImg_url()).apply(options).into((ImageView) helper.getView(R.id.listitem_icon));
                }
            };
            recyclerview.setAdapter(mAdapter);
            etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) ->
            {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Acts on the search action, which the soft keyboard sends with no KeyEvent,
                    // or when a KeyEvent comes with the action.
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // autoRefresh triggers the refresh listener below, which resets pageNum to
                        // 1, so a new search always starts from the first page.
                        reshlayout.autoRefresh();
                        hideKeyboard(etSearch);
                        return true;
                    }
                }
                // Returning false for other actions leaves them to the default editor handling.
                return false;
            });
            reshlayout.setOnRefreshListener(refreshLayout -> {
                // Only refresh starts the cloud animation; the doFinally in getDatas stops it when
                // the request ends.
                anim.start();
                // pageNum goes back to 1 so onNext replaces mDatas instead of appending to it.
                pageNum = 1;
                getDatas();
            });
            reshlayout.setOnLoadMoreListener(refreshLayout -> {
                // Load-more keeps the current pageNum, which onNext already advanced after the
                // previous page, and stops the animation rather than showing it.
                anim.stop();
                getDatas();
            });
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // project_id and rule_id are sent as strings by concatenating with an empty
                // string, while is_deal and the start value, under the key "state", keep their own
                // types.
                startActivity(new Intent(getActivity(), NewHouseDetailActivity.class).
                        putExtra("project_id", "" + mDatas.get(position).getProject_id()).
                        putExtra("rule_id", "" + mDatas.get(position).getRule_id())
                        .putExtra("is_deal", mDatas.get(position).getIs_deal()).putExtra("state", mDatas.get(position).getStart()));
            });

            // Starts the first load through the refresh listener.
            reshlayout.autoRefresh();
        }
    }

    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Uses the given view's window token, so the view must be attached to a window for the
     * keyboard to close.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Requests page pageNum filtered by the trimmed search text, so an empty field sends an empty
     * string; results arrive on the main thread, and AutoDispose ends the subscription at the
     * lifecycle event matching the one in which it was made.
     */
    protected void getDatas() {
        RetrofitManager.getInstance().getRetrofit()
                .create(HouseService.class)
                .getNewHouseList("" + pageNum, etSearch.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Runs after success, error or disposal, so the animation stops whichever way
                    // the request ends.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<NewHouse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<NewHouse> response) {
                        // Only code 200 counts as success; any other code finishes the refresh or
                        // load-more as failed and shows the response message.
                        if (response.getCode() == 200) {
                            mHasLoadedOnce = true;
                            // pageNum 1 means a refresh, so the list is replaced; e.g.
                            // current_page 1 with last_page 3 clears no-more-data and sets pageNum
                            // to 2, while current_page 3 with last_page 3 marks no more data and
                            // leaves pageNum at 1.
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
                                // A later page is appended; when current_page reaches last_page
                                // the footer switches to no-more-data and pageNum stays, otherwise
                                // it advances for the next load-more.
                                mDatas.addAll(response.getData().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (response.getData().getCurrent_page() >= response.getData().getLast_page()) {
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }
                            }
                            // The empty view is set only after a successful response, so the list
                            // does not show it before the first load finishes.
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
                        // A failed first page also marks no more data, which blocks load-more
                        // until a successful refresh sets it again; a failed later page keeps
                        // pageNum, so the next load-more asks for the same page.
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
    public void setData(Object data) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and ButterKnife binds the annotated fields before isPrepared is
        // set and initData is tried, since initData uses those bound views.
        view = initView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        isPrepared = true;
        initData(savedInstanceState);
        // Detaches the inflated view from any parent it already has before returning it.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Page to request next: starts at 1, is reset to 1 on refresh, and is advanced only after a
     * successful page that is not the last.
     */
    private int pageNum = 1;
}
