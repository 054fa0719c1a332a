/*
 * Shows a store's agents as a searchable, refreshable list. newInstance puts the store id in the
 * arguments, and onCreate reads it back. onCreateView binds the views, builds the adapter over
 * mDatas and starts a refresh, whose listener calls getDatas. getDatas queries with the current
 * search text, and on code 200 it replaces mDatas in place, so the adapter, which shares that
 * list, redraws it. Pressing search on the keyboard takes the same path: it hides the keyboard and
 * triggers a refresh.
 */
package com.obnoria.housekeeper.store.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.BaseResponse;
import com.obnoria.housekeeper.api.RetrofitManager;
import com.obnoria.housekeeper.api.RxSchedulers;
import com.obnoria.housekeeper.api.service.StoreService;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.store.activites.AgentDetailActivity;
import com.obnoria.housekeeper.store.ety.AgentEty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class StoreAgentFrg extends BaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView rvList;
    @BindView(R.id.reshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cloud)
    ImageView cloud;
    private AnimationDrawable cloudDrawable;

    private String store_id;

    private Unbinder unbinder;
    private View emptyView;

    private RequestOptions options;
    private BaseQuickAdapter<AgentEty, BaseViewHolder> mAdapter;
    /**
     * The adapter holds this same list, and the click listener reads it by position, so it is
     * cleared and refilled, never reassigned.
     */
    private ArrayList<AgentEty> mDatas = new ArrayList<>();

    /**
     * The fragment needs to be created here: onCreate reads store_id from getArguments(), which is
     * null if no arguments were set.
     */
    public static StoreAgentFrg newInstance(String store_id) {
        StoreAgentFrg fragment = new StoreAgentFrg();
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store_id = getArguments().getString("store_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_store_agent, container, false);
        unbinder = ButterKnife.bind(this, view);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // UNSPECIFIED with a non-null event covers an Enter key sent as a key event.
            // UNSPECIFIED with no event falls through and returns false. Returning true consumes
            // the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                //点击搜索的时候隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {
                    hideKeyboard(etSearch);
                    refreshLayout.autoRefresh();
                    return true;
                }
            }
            return false;
        });

        // Placeholder and error both use the default head, so a row shows it while the image loads
        // and also when the load fails.
        options = new RequestOptions();
        options.placeholder(R.mipmap.ic_def_head);
        options.error(R.mipmap.ic_def_head);

        // The cloud ImageView's drawable must be an AnimationDrawable or this cast throws. It is
        // started here and again on every refresh.
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        cloudDrawable.start();

        // Inflated with the list's parent only for layout params and not attached. The adapter
        // gets it only after a successful load.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);
        //列表
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<AgentEty, BaseViewHolder>(R.layout.listitem_agent, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, AgentEty item) {

                // Sex 0 hides the icon, 1 and 2 pick an image, and any other value leaves the
                // image as it is. The icon is shown first, as a recycled row may have hidden it.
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

                // The stored head_img path is appended to the base API URL to form the image
                // address.
                Glide.with(mContext).load(Constants.BASE_API_URL + item.getHead_img()).apply(options).into((ImageView) helper.getView(R.id.listitem_icon));
                // The rank is the adapter position plus one, so the first row shows 1. It follows
                // the order the server returned.
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_asc, "新房排名：" + (helper.getAdapterPosition() + 1))
                        .setText(R.id.tv_ctime, "入职时间：" + item.getUpdate_time())
                        .setText(R.id.tv_tel, "联系方式：" + item.getTel());

            }
        });

        // Sends the same one-based rank as asc. The numeric agent id and the rank go as strings,
        // built by concatenating with an empty string.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> startActivity(new Intent(getActivity(), AgentDetailActivity.class)
                .putExtra("store_id", store_id)
                .putExtra("agent_name", mDatas.get(position).getName())
                .putExtra("agent_id", mDatas.get(position).getAgent_id() + "")
                .putExtra("asc", (position + 1) + "")));

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            cloudDrawable.start();
            getDatas();
        });

        // Load-more is off because the whole list comes back in one request.
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh shows the header and fires the refresh listener, so the first getDatas call
        // starts here.
        refreshLayout.autoRefresh();

        return view;
    }

    /**
     * Reached only through the refresh listener. Every outcome ends the refresh, marked successful
     * only for code 200. AutoDispose ends the subscription with this fragment's lifecycle, so late
     * responses do not touch dead views.
     */
    protected void getDatas() {

        RetrofitManager.getInstance().getRetrofit().create(StoreService.class)
                .getaAgentList(store_id, etSearch.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<BaseResponse<ArrayList<AgentEty>>>() {
                    @Override
                    public void onNext(BaseResponse<ArrayList<AgentEty>> response) {
                        // Any other code keeps the previous rows and shows the server's message.
                        if (response.getCode() == 200) {
                            mDatas.clear();
                            mDatas.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh(true);
                            //禁用加载更多
                            refreshLayout.setNoMoreData(true);
                            // Set only after a successful load, so an empty result shows the empty
                            // view but a first load still in progress does not.
                            mAdapter.setEmptyView(emptyView);
                        } else {
                            refreshLayout.finishRefresh(false);
                            showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors show the exception message and end the refresh
                        // as failed, leaving the list as it was.
                        showMessage(e.getMessage());
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this relies on that method having run.
        unbinder.unbind();
    }
}
