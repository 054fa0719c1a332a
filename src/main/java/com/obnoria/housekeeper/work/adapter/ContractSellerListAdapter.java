/*
 * Binds the SaleInfoBean entries of a contract to RecyclerView rows through BaseQuickAdapter, in
 * the same layout pattern as the buyer list but without an equity ratio line. Row 0 is tagged 主权益人
 * with tv_top hidden, and later rows are tagged 附权益人 and also report taps on tv_delete. Every row
 * reports taps on tv_top and ll_content to the adapter's child-click listener.
 */
package com.obnoria.housekeeper.work.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.swipelayout.SwipeLayout;
import com.obnoria.housekeeper.work.ety.ContractDetailBean;

import java.util.List;

public class ContractSellerListAdapter extends BaseQuickAdapter<ContractDetailBean.SaleInfoBean, BaseViewHolder> {
    public ContractSellerListAdapter(int layoutResId, @Nullable List<ContractDetailBean.SaleInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractDetailBean.SaleInfoBean item) {
        // The role comes from the row position, not the item, so whichever entry sits first is
        // shown as 主权益人.
        if (helper.getPosition() == 0) {
            helper
                    .setText(R.id.tv_tag, "主权益人")
                    .setVisible(R.id.tv_top, false);
            SwipeLayout swipeLayout = helper.getView(R.id.swipelayout);
            swipeLayout.setDragHelper();
        } else {
            helper
                    .setText(R.id.tv_tag, "附权益人")
                    .setVisible(R.id.tv_top, true)
                    .addOnClickListener(R.id.tv_delete);
        }

        // Only the text before the first comma of tel is shown: "a,b" displays as a.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_tel, "联系电话：" + item.getTel().split(",")[0]);

        // 0 removes the icon from the layout, while 1 and 2 pick the man or woman icon; other
        // values leave iv_sex as the previous bind set it.
        switch (item.getSex()) {
            case 0:
                helper.setGone(R.id.iv_sex, false);
                break;
            case 1:
                helper.setGone(R.id.iv_sex, true);
                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_man);
                break;
            case 2:
                helper.setGone(R.id.iv_sex, true);
                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
                break;
        }
        helper.addOnClickListener(R.id.tv_top);
        helper.addOnClickListener(R.id.ll_content);
    }
}
