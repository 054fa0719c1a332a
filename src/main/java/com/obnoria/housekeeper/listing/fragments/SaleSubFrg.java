/*
 * Shows a paged, searchable list of broker records for one rule_id and type, loaded from
 * HouseService.getBrokerList. newInstance stores the two arguments, onCreate reads them back, and
 * onCreateView binds the views, builds an adapter over mDatas, wires the refresh, load-more and
 * search handlers, and starts the first refresh. getDatas() reads the search text and pageNum on
 * each call. On success it advances pageNum, so load-more continues from where the last page
 * ended. Each row's call icon opens the dialer with the reporting agent's number.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.listing.ety.Broker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SaleSubFrg extends BaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Unbinder unbinder;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout reshlayout;
    /**
     * The adapter is backed directly by mDatas, so getDatas() changes that list in place and then
     * calls notifyDataSetChanged.
     */
    private BaseQuickAdapter<Broker.ListBean.DataBean, BaseViewHolder> mAdapter;
    private List<Broker.ListBean.DataBean> mDatas = new ArrayList<>();
    /**
     * The next page to request. A value of 1 means a refresh that replaces the whole list. It goes
     * up only after a successful page that is not the last.
     */
    private int pageNum = 1;
    private String rule_id;
    private int type;
    private View emptyView;
    @BindView(R.id.cloud)
    ImageView cloud;
    private AnimationDrawable anim;

    /**
     * rule_id and type travel in the arguments bundle so they survive fragment re-creation. type
     * is later sent to the server as a string.
     */
    public static SaleSubFrg newInstance(String rule_id, int type) {
        SaleSubFrg saleSubFrg = new SaleSubFrg();
        Bundle bundle = new Bundle();
        bundle.putString("rule_id", rule_id);
        bundle.putInt("type", type);
        saleSubFrg.setArguments(bundle);
        return saleSubFrg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance. Without arguments, getArguments() returns
        // null here.
        rule_id = getArguments().getString("rule_id");
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView. Unbinding clears the bound view fields once the view
        // hierarchy is gone.
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_sale_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the cloud image's drawable to be an AnimationDrawable.
        anim = (AnimationDrawable) cloud.getDrawable();
        // Inflated once. It is handed to the adapter only after the first successful response, so
        // no empty placeholder appears while that response is pending.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) view.getParent(), false);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));
        recyclerview.setAdapter(mAdapter = new BaseQuickAdapter<Broker.ListBean.DataBean, BaseViewHolder>(R.layout.listitem_sale_client, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, Broker.ListBean.DataBean item) {
                // Registering iv_call is what lets the item-child listener below receive taps on
                // it.
                helper.addOnClickListener(R.id.iv_call);
                // The agent line has the form "报备人：" + name + "/" + tel, with "/" + store added
                // only when store_name is non-empty. For example, agent A with tel 123 and no
                // store gives "报备人：A/123".
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_tel, "联系电话：" + item.getTel())
                        .setText(R.id.tv_agent_name, "报备人：" + item.getAgent_name() + "/" + item.getAgent_tel() + (TextUtils.isEmpty(item.getStore_name()) ? "" : "/" + item.getStore_name()))
                        .setText(R.id.tv_time, item.getCreate_time());
                // Only broker_type values 1, 2 and 3 set a label. Any other value leaves tv_type
                // untouched.
                switch (item.getBroker_type()) {
                    case 1:
                        helper.setText(R.id.tv_type, "佣金类型：成交佣金");
                        break;
                    case 2:
                        helper.setText(R.id.tv_type, "佣金类型：到访佣金");
                        break;
                    case 3:
                        helper.setText(R.id.tv_type, "佣金类型：报备佣金");
                        break;
                }
            }
        });
        // Dials agent_tel, not the client's tel. ACTION_DIAL opens the dialer with the number
        // filled in and does not place the call.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mDatas.get(position).getAgent_tel());
            intent.setData(data);
            startActivity(intent);
        });
        // Resetting pageNum to 1 makes onNext replace the list rather than append to it.
        reshlayout.setOnRefreshListener(refreshLayout -> {
            anim.start();
            pageNum = 1;
            getDatas();
        });
        // Keeps pageNum, which the previous successful page already advanced. The cloud animation
        // is stopped here, so it plays only for refreshes.
        reshlayout.setOnLoadMoreListener(refreshLayout -> {
            anim.stop();
            getDatas();
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search action acts at once, Enter only when a key event is present; the query
            // is read inside getDatas(), so autoRefresh reloads page 1 with the new text.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (actionId == EditorInfo.IME_NULL && event != null)) {
                // 隐藏软键盘
                hideKeyboard(etSearch);
                // autoRefresh runs the refresh listener above, which resets to page 1 and reloads
                // with the new query.
                reshlayout.autoRefresh();
                return true;
            }
            return false;
        });
        // The first load goes through the same refresh path as a pull-down.
        reshlayout.autoRefresh();
        return view;
    }

    /**
     * Uses the given view's window token, so the view must be attached to a window.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected void getDatas() {
        // The query is the trimmed search text at call time, and type and pageNum are sent as
        // strings; type 2 on page 3 sends "2" and "3". AutoDispose ends the subscription with the
        // fragment's lifecycle.
        RetrofitManager.getInstance().getRetrofit().create(HouseService.class).getBrokerList(rule_id, etSearch.getText().toString().trim(), type + "", pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Runs on success, error or disposal, so the animation never keeps playing
                    // after a request ends.
                    anim.stop();
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<Broker>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<Broker> result) {
                        if (result.getCode() == 200) {
                            // Worked example with last_page 3: a refresh returning page 1 sets
                            // pageNum to 2. Load-more then returns page 2 and sets pageNum to 3.
                            // Page 3 satisfies 3 >= 3, so the list is marked finished and pageNum
                            // stays at 3.
                            if (pageNum == 1) {
                                mDatas.clear();
                                mDatas.addAll(result.getData().getList().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishRefresh(true);
                                // Using >= rather than == also stops paging when the server
                                // reports a last_page below the current page.
                                if (result.getData().getList().getCurrent_page() >= result.getData().getList().getLast_page()) {
                                    reshlayout.setNoMoreData(true);
                                } else {
                                    reshlayout.setNoMoreData(false);
                                    pageNum++;
                                }
                            } else {
                                mDatas.addAll(result.getData().getList().getData());
                                mAdapter.notifyDataSetChanged();
                                reshlayout.finishLoadMore(true);
                                if (result.getData().getList().getCurrent_page() >= result.getData().getList().getLast_page()) {
                                    reshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    pageNum++;
                                }
                            }
                            // Attaching the empty view only after a successful response means an
                            // empty result shows the placeholder, while a pending load does not.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            // A non-200 code leaves pageNum unchanged, so the next attempt asks
                            // for the same page again.
                            if (pageNum == 1) {
                                reshlayout.finishRefresh(false);
                            } else {
                                reshlayout.finishLoadMore(false);
                            }
                            showMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                        // A failed refresh also sets no-more-data, which blocks load-more until
                        // the next refresh succeeds. The previously loaded rows stay on screen.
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
}
