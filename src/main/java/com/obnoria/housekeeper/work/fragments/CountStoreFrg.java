/*
 * Shows a table of store rows, with a left column of names beside a horizontally scrolling right
 * part, inside a pull-to-refresh layout with an animated cloud image. onCreateView sets the
 * refresh and load-more listeners and calls autoRefresh, so the first fill goes through the
 * refresh path. On that path the cloud animation starts, stockList is cleared, initData appends
 * six Stock rows and rebuilds the name list, and initView sets new adapters and ends the refresh.
 * Load-more takes the same path without clearing, so each load adds six more rows.
 */
package com.obnoria.housekeeper.work.fragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseFragment;
import com.obnoria.housekeeper.utils.ToastUtils;
import com.obnoria.housekeeper.utils.UtilTools;
import com.obnoria.housekeeper.views.MyHorizontalScrollView;
import com.obnoria.housekeeper.work.adapter.ALeftAdapter;
import com.obnoria.housekeeper.work.adapter.ARightAdapter;
import com.obnoria.housekeeper.work.ety.Stock;

import java.util.ArrayList;
import java.util.List;

public class CountStoreFrg extends BaseFragment {
    @BindView(R.id.left_title_container)
    LinearLayout leftTitleContainer;
    @BindView(R.id.right_title_container)
    LinearLayout rightTitleContainer;
    @BindView(R.id.title_horsv)
    MyHorizontalScrollView titleHorsv;
    @BindView(R.id.left_container_listview)
    ListView leftContainerListview;
    @BindView(R.id.left_container)
    LinearLayout leftContainer;
    @BindView(R.id.right_container_listview)
    ListView rightContainerListview;
    @BindView(R.id.right_container)
    LinearLayout rightContainer;
    @BindView(R.id.content_horsv)
    MyHorizontalScrollView contentHorsv;
    private Unbinder unbinder;

    @BindView(R.id.cloud)
    ImageView cloud;
    AnimationDrawable cloudDrawable;

    /**
     * Grows by six rows on each initData; only the refresh listener empties it first.
     */
    private List<Stock> stockList = new ArrayList<>();
    /**
     * Rebuilt from all of stockList on every initData, so the left and right lists always have the
     * same row count.
     */
    private List<String> leftlList;
    ALeftAdapter adapter;
    ARightAdapter myRightAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    View emptyView;

    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.scroll)
    ScrollView scroll;

    public static CountStoreFrg newInstance() {
        CountStoreFrg fragment = new CountStoreFrg();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_storecount, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Inflated with the refresh layout's parent only for layout parameters and not attached to
        // it.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) refreshLayout.getParent(), false);
        // The cast requires the cloud image's drawable to be an AnimationDrawable, otherwise it
        // throws ClassCastException.
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            cloudDrawable.start();
            stockList.clear();
            initData();
            initView();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            initData();
            initView();
        });
        refreshLayout.autoRefresh();
        return view;
    }

    private void initView() {
        // Each horizontal scroll view is handed the other one.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        adapter = new ALeftAdapter(getActivity(), leftlList);
        leftContainerListview.setAdapter(adapter);
        UtilTools.setListViewHeightBasedOnChildren(leftContainerListview);
 
        myRightAdapter = new ARightAdapter(getActivity(), stockList);
        rightContainerListview.setAdapter(myRightAdapter);
        UtilTools.setListViewHeightBasedOnChildren(rightContainerListview);
        // A click shows the row's store name followed by its position, so the first row shows its
        // name with 0 appended.
        rightContainerListview.setOnItemClickListener((parent, view, position, id) -> {
            Stock st = (Stock) parent.getAdapter().getItem(position);
            Toast.makeText(getActivity(), st.getName() + position, Toast.LENGTH_LONG).show();
        });

 
        // Both finish calls run whichever listener started this pass, and the cloud animation is
        // stopped here.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        cloudDrawable.stop();
    }

    private void initData() {
        // Names the six rows with the numbers 1 to 6.
        for (int a = 0; a < 6; a++)
            stockList.add(new Stock("郫县" + (a + 1) + "号门店", "222", "333", "444", "555", "666", "666", "777", "777", "777", "87", "98"));
        leftlList = new ArrayList<>();
        for (int a = 0; a < stockList.size(); a++) {
            leftlList.add(stockList.get(a).getName());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no code may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_a)
    public void onViewClicked() {
        ToastUtils.getInstance(getActivity()).showShortToast("xxxx");
    }
}
