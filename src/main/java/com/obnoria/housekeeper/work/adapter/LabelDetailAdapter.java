/*
 * Binds LabelEty notes to rows: the label name goes into tv_tag, the note text into tv_content,
 * and the adding agent and creation time are shown after their 添加人 and 添加时间 prefixes.
 */
package com.obnoria.housekeeper.work.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.ety.LabelEty;

import java.util.List;

public class LabelDetailAdapter extends BaseQuickAdapter<LabelEty, BaseViewHolder> {
    public LabelDetailAdapter(int layoutResId, @Nullable List<LabelEty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelEty item) {
        TextView view=helper.getView(R.id.tv_tag);
        // Set on every bind regardless of the item, so each tag draws in its selected state.
        view.setSelected(true);
        view.setText(item.getLabel_name());
        helper.setText(R.id.tv_content, item.getNote_content())
                .setText(R.id.tv_agent_name, "添加人：" + item.getAgent_name())
                .setText(R.id.tv_creat_time, "添加时间：" + item.getCreate_time());
    }

}
