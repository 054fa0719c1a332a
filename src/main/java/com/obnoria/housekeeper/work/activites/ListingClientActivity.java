/*
 * Sets up a client list screen: a toolbar, three filter labels, and a RecyclerView with dividers.
 * The list is backed by four identical strings added in onCreate. No network request is made here.
 * Rows are inflated from listitem_client, and the toolbar back button closes the screen.
 */
package com.obnoria.housekeeper.work.activites;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseActivity;
import com.obnoria.housekeeper.views.DrawableCenterTextView;

import java.util.ArrayList;

public class ListingClientActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.show)
    View show;
    @BindView(R.id.tv_area)
    DrawableCenterTextView tvArea;
    @BindView(R.id.tv_property)
    DrawableCenterTextView tvProperty;
    @BindView(R.id.tv_more)
    DrawableCenterTextView tvMore;
    @BindView(R.id.cloud)
    ImageView cloud;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter list. Its four entries are added before the adapter is created, so the first layout
     * shows four rows.
     */
    ArrayList<String> mDatas = new ArrayList<>();
    BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    View emptyView;
    AnimationDrawable cloudDrawable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_client);
        ButterKnife.bind(this);

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);

        // The cast requires the cloud image's drawable to be an AnimationDrawable, otherwise
        // onCreate throws ClassCastException.
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between rows along the vertical list.
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");

        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.listitem_client, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }

        };
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

    }

    /**
     * One handler is bound to the back button and the three filter labels, and the view id picks
     * the branch. Of these, only toolbar_back has an action: it closes the activity.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_area, R.id.tv_property, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_area:
                break;
            case R.id.tv_property:
                break;
            case R.id.tv_more:
                break;
            default:
                break;
        }
    }
}
