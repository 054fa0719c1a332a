/*
 * Connects SHLFdetailActivity's fields to the views of its layout, sends clicks from five of them
 * to the activity's onClick, and undoes both in unbind. The constructor looks up each required id,
 * casts it to the field's type and stores it on the target. A missing id or a wrong view type
 * throws during construction, with the field named in the message. The five clickable views are
 * also kept here, so unbind can detach their listeners after clearing the target's fields. unbind
 * may run only once per instance.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.DrawableCenterTextView;

public class SHLFdetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SHLFdetailActivity target;

  /**
   * Kept only so unbind can remove the listeners after the target's own fields are already null.
   */
  private View ivBackView;
  private View ivMoreView;
  private View addLookHouseView;
  private View addContactView;
  private View addFollowUpView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public SHLFdetailActivity_ViewBinding(SHLFdetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SHLFdetailActivity_ViewBinding(final SHLFdetailActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception raised when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks on any debounced view until its posted
    // re-enable runs, so one quick double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same onClick serves every clickable view, so the activity has to branch on the view id.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call and are not kept here.
    target.tvClientCode = Utils.findRequiredViewAsType(source, R.id.tv_client_code, "field 'tvClientCode'", TextView.class);
    target.tvClientForm = Utils.findRequiredViewAsType(source, R.id.tv_client_form, "field 'tvClientForm'", TextView.class);
    target.tvClientType = Utils.findRequiredViewAsType(source, R.id.tv_client_type, "field 'tvClientType'", TextView.class);
    target.tvClientDate = Utils.findRequiredViewAsType(source, R.id.tv_client_date, "field 'tvClientDate'", TextView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvClientTel = Utils.findRequiredViewAsType(source, R.id.tv_client_tel, "field 'tvClientTel'", TextView.class);
    target.tvClientUpTime = Utils.findRequiredViewAsType(source, R.id.tv_client_up_time, "field 'tvClientUpTime'", TextView.class);
    target.tvClientLevel = Utils.findRequiredViewAsType(source, R.id.tv_client_level, "field 'tvClientLevel'", TextView.class);
    target.tvClientMacth = Utils.findRequiredViewAsType(source, R.id.tv_client_macth, "field 'tvClientMacth'", TextView.class);
    target.tvClientPro = Utils.findRequiredViewAsType(source, R.id.tv_client_pro, "field 'tvClientPro'", TextView.class);
    target.tvNeedPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_need_property_type, "field 'tvNeedPropertyType'", TextView.class);
    target.tvNeedRegion = Utils.findRequiredViewAsType(source, R.id.tv_need_region, "field 'tvNeedRegion'", TextView.class);
    target.tvNeedPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_price, "field 'tvNeedPrice'", TextView.class);
    target.tvNeedArea = Utils.findRequiredViewAsType(source, R.id.tv_need_area, "field 'tvNeedArea'", TextView.class);
    target.tvNeedType = Utils.findRequiredViewAsType(source, R.id.tv_need_type, "field 'tvNeedType'", TextView.class);
    target.tvNeedFloor = Utils.findRequiredViewAsType(source, R.id.tv_need_floor, "field 'tvNeedFloor'", TextView.class);
    target.tvNeedPurpose = Utils.findRequiredViewAsType(source, R.id.tv_need_purpose, "field 'tvNeedPurpose'", TextView.class);
    target.tvNeedDecoration = Utils.findRequiredViewAsType(source, R.id.tv_need_decoration, "field 'tvNeedDecoration'", TextView.class);
    target.tvNeedPayWay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_way, "field 'tvNeedPayWay'", TextView.class);
    target.tvNeedTag = Utils.findRequiredViewAsType(source, R.id.tv_need_tag, "field 'tvNeedTag'", TextView.class);
    target.tvNeedMacth = Utils.findRequiredViewAsType(source, R.id.tv_need_macth, "field 'tvNeedMacth'", TextView.class);
    target.tvNeedComment = Utils.findRequiredViewAsType(source, R.id.tv_need_comment, "field 'tvNeedComment'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    // Bound like the first two buttons: field set, view kept for unbind, clicks routed to onClick.
    view = Utils.findRequiredView(source, R.id.add_look_house, "field 'addLookHouse' and method 'onClick'");
    target.addLookHouse = Utils.castView(view, R.id.add_look_house, "field 'addLookHouse'", DrawableCenterTextView.class);
    addLookHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lookHouseRv = Utils.findRequiredViewAsType(source, R.id.look_house_rv, "field 'lookHouseRv'", RecyclerView.class);
    target.container01 = Utils.findRequiredViewAsType(source, R.id.container01, "field 'container01'", LinearLayout.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_contact, "field 'addContact' and method 'onClick'");
    target.addContact = Utils.castView(view, R.id.add_contact, "field 'addContact'", RelativeLayout.class);
    addContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container02 = Utils.findRequiredViewAsType(source, R.id.container02, "field 'container02'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_follow_up, "field 'addFollowUp' and method 'onClick'");
    target.addFollowUp = Utils.castView(view, R.id.add_follow_up, "field 'addFollowUp'", DrawableCenterTextView.class);
    addFollowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.followUpRv = Utils.findRequiredViewAsType(source, R.id.follow_up_rv, "field 'followUpRv'", RecyclerView.class);
    target.container03 = Utils.findRequiredViewAsType(source, R.id.container03, "field 'container03'", LinearLayout.class);
    target.tvNeedRentType = Utils.findRequiredViewAsType(source, R.id.tv_need_rent_type, "field 'tvNeedRentType'", TextView.class);
  }

  /**
   * Clears the back-reference first, so a second call throws instead of repeating the work, then
   * nulls every view field so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    SHLFdetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivMore = null;
    target.tvClientCode = null;
    target.tvClientForm = null;
    target.tvClientType = null;
    target.tvClientDate = null;
    target.tvClientName = null;
    target.ivSex = null;
    target.tvClientTel = null;
    target.tvClientUpTime = null;
    target.tvClientLevel = null;
    target.tvClientMacth = null;
    target.tvClientPro = null;
    target.tvNeedPropertyType = null;
    target.tvNeedRegion = null;
    target.tvNeedPrice = null;
    target.tvNeedArea = null;
    target.tvNeedType = null;
    target.tvNeedFloor = null;
    target.tvNeedPurpose = null;
    target.tvNeedDecoration = null;
    target.tvNeedPayWay = null;
    target.tvNeedTag = null;
    target.tvNeedMacth = null;
    target.tvNeedComment = null;
    target.tablayout = null;
    target.addLookHouse = null;
    target.lookHouseRv = null;
    target.container01 = null;
    target.contact = null;
    target.addContact = null;
    target.container02 = null;
    target.addFollowUp = null;
    target.followUpRv = null;
    target.container03 = null;
    target.tvNeedRentType = null;

    // Detaches the listeners, because each anonymous listener captured the target and would
    // otherwise keep the activity reachable from its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    addLookHouseView.setOnClickListener(null);
    addLookHouseView = null;
    addContactView.setOnClickListener(null);
    addContactView = null;
    addFollowUpView.setOnClickListener(null);
    addFollowUpView = null;
  }
}
