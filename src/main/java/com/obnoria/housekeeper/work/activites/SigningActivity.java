/*
 * Shows a scrolling list of contract cards, one per entry in a four-item list, where each card's
 * seller line uses its entry and every other field gets the same fixed text. onCreate sets the
 * layout, binds the annotated fields with ButterKnife, then builds the list. The binding must run
 * before any of those fields is used, because they stay null until then. Only the toolbar back
 * button has an effect when tapped.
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

public class SigningActivity extends BaseActivity {
    /**
     * Inflated against the list's parent so it takes that parent's layout params, but it is not
     * attached there, since attachToRoot is false.
     */
    View emptyView;

    @BindView(R.id.cloud)
    ImageView cloud;
    /**
     * Read from the cloud image in onCreate; the cast requires that image's drawable to be an
     * animation-list, otherwise onCreate throws ClassCastException.
     */
    AnimationDrawable cloudDrawable;

    @BindView(R.id.show)
    View show;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * The adapter reads its rows from this same list object, so later changes to it show only
     * after an adapter notify call.
     */
    ArrayList<String> mDatas = new ArrayList<>();
    @BindView(R.id.tv_property)
    DrawableCenterTextView tvProperty;
    @BindView(R.id.tv_state)
    DrawableCenterTextView tvState;
    @BindView(R.id.tv_more)
    DrawableCenterTextView tvMore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    BaseQuickAdapter<String,BaseViewHolder> mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signing);
        ButterKnife.bind(this);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) rvList.getParent(), false);
        cloudDrawable = (AnimationDrawable) cloud.getDrawable();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Four equal entries give four rows; each row's seller line is the seller prefix joined
        // with its entry.
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        mDatas.add("xx");
        rvList.setAdapter(mAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.listitem_contract,mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Alpha 120 of 255 leaves the state badge background roughly 47 percent opaque; it
                // is applied again on every bind.
                helper.getView(R.id.listitem_state).getBackground().setAlpha(120);
                helper.setText(R.id.tv_code,"合同编号：201909180867157")
                        .setText(R.id.tv_price,"87.00万")
                        .setText(R.id.tv_address,"北京市朝阳区")
                        .setText(R.id.tv_owner,"卖方："+item)
                        .setText(R.id.tv_time,"提交时间：2019-10-15 09:50")
                        .setText(R.id.tv_client,"买方：张三")
                        .setText(R.id.tv_signing,"签约人：李四")
                        .setText(R.id.listitem_state,"待审核")
                        .setVisible(R.id.listitem_state,true);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, i) -> {

        });
    }

    /**
     * Four views route here, but only the back button's id is checked, so taps on the other three
     * do nothing.
     */
    @OnClick({R.id.tv_property, R.id.tv_state, R.id.tv_more,R.id.toolbar_back})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.toolbar_back)
            finish();
    }
}
