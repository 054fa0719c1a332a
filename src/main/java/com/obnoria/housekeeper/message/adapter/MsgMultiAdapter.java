/*
 * Binds message entries to the rows of a multi-type list. The constructor maps each numeric item
 * type to a row layout, and convert fills one recycled row from one MsgEty. The library picks the
 * layout from each item's type, so convert switches on the holder's view type, which carries that
 * same number. Each case writes labelled texts and registers which child views report clicks,
 * leaving the reaction to whoever listens on the adapter.
 */
package com.obnoria.housekeeper.message.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.message.ety.MsgEty;
import com.obnoria.housekeeper.utils.DateUtil;

import java.util.List;

/**
 * MsgEty must be a multi-item entity for this base class, and the numbers its getItemType returns
 * are the keys registered in the constructor.
 */
public class MsgMultiAdapter extends BaseMultiItemQuickAdapter<MsgEty, BaseViewHolder> {
	public MsgMultiAdapter(List<MsgEty> data) {
		super(data);
		// Adding a type needs both a call here and a case in convert; with only the call, rows of
		// that type get a layout but no data or listeners.
		addItemType(19, R.layout.listitem_store_confirm);
		addItemType(18, R.layout.listitem_tel_confirm);
		addItemType(1, R.layout.listitem_visit_confirm);
		addItemType(21, R.layout.listitem_contract_confirm);
		// Types 31, 32 and 33 share one layout, and convert tells them apart only by the label it
		// writes into iv_img.
		addItemType(31, R.layout.item_todo_news_day);
		addItemType(32, R.layout.item_todo_news_day);
		addItemType(33, R.layout.item_todo_news_day);
		addItemType(41, R.layout.listitem_visit_again);
	}

	@Override
	protected void convert(BaseViewHolder helper, MsgEty item) {
		// Logs message_type, item type and view type at error level on every bind.
		Log.e(TAG, "convert: " + item.getMessage_type() + "....." + item.getItemType() + "...." + helper.getItemViewType());
		switch (helper.getItemViewType()) {
			case 1:
				// Registered ids only act if the host sets an item-child click listener on the
				// adapter.
				helper.addOnClickListener(R.id.ll_container)
						.addOnClickListener(R.id.tv_delete)
						.addOnClickListener(R.id.tv_visit_enter)
						.setText(R.id.tv_client, "客户姓名：" + item.getName() + "/" + item.getTel())
						.setText(R.id.tv_time, item.getCreate_time())
						.setText(R.id.tv_client_id, "报备编号：" + item.getClient_id())
						.setText(R.id.tv_project, "报备项目：" + item.getProject_name());
				break;
			case 21:
				helper.addOnClickListener(R.id.ll_container)
						.addOnClickListener(R.id.tv_delete)
						.addOnClickListener(R.id.tv_constract_enter);
				// In this row the view ids and their contents differ: tv_buy_commission holds the
				// house type, tv_sale_commission the signing time and tv_sale_time the payment
				// way.
				helper.setText(R.id.tv_id, "合同编号：" + item.getDeal_code())
						.setText(R.id.tv_buy, "买家：" + item.getClient_name())
						.setText(R.id.tv_sale, "业主：" + item.getOwner_name())
						.setText(R.id.tv_buy_commission, "房屋类型：" + item.getHosue_type())
						.setText(R.id.tv_deal_price, "成交价：" + item.getDeal_money() + "万")
						.setText(R.id.tv_sale_commission, "签约时间：" + item.getContract_time())
						.setText(R.id.tv_sale_time, "付款方式：" + item.getPay_way())
						.setText(R.id.tv_agent, "经纪人：" + item.getAgent_name());
				break;
			case 41:
				// This row registers no ll_container click, so tapping the row body reports
				// nothing; only delete and tv_examine do.
				helper.addOnClickListener(R.id.tv_delete)
						.addOnClickListener(R.id.tv_examine);
				helper.setText(R.id.tv_title, item.getTitle())
						.setText(R.id.tv_date, "失效时间：" + DateUtil.dateToString(item.getFailure_time() * 1000L, ""))
						.setText(R.id.tv_client, "客户姓名：" + item.getName() + "/" + item.getTel())
						.setText(R.id.tv_time, item.getCreate_time())
						.setText(R.id.tv_client_id, "报备编号：" + item.getClient_id())
						.setText(R.id.tv_project, "报备项目：" + item.getProject_name());
				break;
			case 18:
				helper.addOnClickListener(R.id.tv_delete)
						.addOnClickListener(R.id.ll_container)
						.addOnClickListener(R.id.tv_copy)
						.addOnClickListener(R.id.tv_tel_enter)
						.setText(R.id.tv_client, "客户姓名：" + item.getName() + "/" + item.getTel())
						.setText(R.id.tv_time, item.getCreate_time())
						.setText(R.id.tv_client_id, "报备编号：" + item.getClient_id())
						.setText(R.id.tv_project, "报备项目：" + item.getProject_name());
				break;
			case 19:
				helper.setText(R.id.tv_name, "申请人：" + item.getAgent_name())
						.setText(R.id.tv_time, item.getCreate_time() + "")
						.setText(R.id.tv_options, "是否为公司员工：" + (item.getIs_store_staff() == 1 ? "是" : "否"))
						.setText(R.id.tv_tel, "联系电话：" + item.getAgent_tel())
						.setText(R.id.tv_shop, "所属门店：" + item.getStore_name());
				helper.addOnClickListener(R.id.tv_delete);
				helper.addOnClickListener(R.id.ll_container);
				helper.addOnClickListener(R.id.tv_store_enter);
				// Only is_store_staff equal to 1 counts as staff; any other value, 0 included,
				// shows role_type_name under the permission label instead.
				if (item.getIs_store_staff() == 1) {
					// A null role_name shows 无 rather than letting concatenation print "null".
					if (item.getRole_name() == null) {
						helper.setText(R.id.tv_root, "申请角色：" + "无");
					} else {
						helper.setText(R.id.tv_root, "申请角色：" + item.getRole_name());
					}
				} else {
					helper.setText(R.id.tv_root, "申请权限：" + item.getRole_type_name());
				}
				break;
			case 31:
				// A nonzero is_read shows the read icon, zero the unread one.
				helper.setImageResource(R.id.news, item.getIs_read() != 0 ? R.mipmap.news_read : R.mipmap.news_unread);
				// tv_content gets the creation time, not message text; iv_img's label marks daily,
				// weekly or monthly.
				helper.setText(R.id.tv_title, item.getTitle())
						.setText(R.id.tv_content, item.getCreate_time())
						.setText(R.id.iv_img, "日报");
				helper.addOnClickListener(R.id.ll_container);
				break;
			case 32:
				helper.setImageResource(R.id.news, item.getIs_read() != 0 ? R.mipmap.news_read : R.mipmap.news_unread);
				helper.setText(R.id.tv_title, item.getTitle())
						.setText(R.id.tv_content, item.getCreate_time())
						.setText(R.id.iv_img, "周报");
				helper.addOnClickListener(R.id.ll_container);
				break;
			case 33:
				helper.setImageResource(R.id.news, item.getIs_read() != 0 ? R.mipmap.news_read : R.mipmap.news_unread);
				helper.setText(R.id.tv_title, item.getTitle())
						.setText(R.id.tv_content, item.getCreate_time())
						.setText(R.id.iv_img, "月报");
				helper.addOnClickListener(R.id.ll_container);
				break;
		}
	}
}
