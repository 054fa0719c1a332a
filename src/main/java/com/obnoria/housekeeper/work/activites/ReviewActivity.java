/*
 * Shows a toolbar screen whose RecyclerView holds four identical string entries in the preview row
 * layout, with back navigation from the toolbar. convert binds nothing from the entries, so each
 * row shows its layout as inflated, and item clicks do nothing.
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

import java.util.ArrayList;

public class ReviewActivity extends BaseActivity {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cloud)
    ImageView cloud;

    //用来显示空布局的view
    View emptyView;

    AnimationDrawable cloudDrawable;

    BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    ArrayList<String> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);


        //设置空布局
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);

        // The cast needs the cloud image's drawable to be an AnimationDrawable, or it throws
        // ClassCastException.
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();


        rvList.setLayoutManager(new LinearLayoutManager(ReviewActivity.this));
        rvList.addItemDecoration(new DividerItemDecoration(ReviewActivity.this, DividerItemDecoration.VERTICAL));

        // The four entries give the list four rows; their text is never read.
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        rvList.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.listitem_preview, mDatas) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        });

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
        });

    }

    /**
     * The toolbar back arrow closes this screen.
     */
    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
