/*
 * Connects NhNumberValueDetailActivity to its layout. It looks up one clickable field (rl_back),
 * seventeen display-only text fields, and two click-only views (tv_copy and tv_need). All three
 * clicks go to one onClick through debouncing listeners. unbind nulls every field and detaches
 * each listener, so no view keeps the activity reachable after it is gone.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class NhNumberValueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and a second unbind throws.
   */
  private NhNumberValueDetailActivity target;

  /**
   * The three view fields hold only the click targets; they exist so that unbind can remove those
   * listeners.
   */
  private View viewRlBack;

  private View viewTvCopy;

  private View viewTvNeed;

  public NhNumberValueDetailActivity_ViewBinding(NhNumberValueDetailActivity target) {
    // Uses the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NhNumberValueDetailActivity_ViewBinding(final NhNumberValueDetailActivity target, View source) {
    this.target = target;

    View view;
    // rl_back is both the rlBack field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    // castView throws when the view is not a RelativeLayout.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // Repeated rapid taps are dropped, so onClick runs once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup throws when its ID is missing or its view is not a TextView, so a layout lacking
    // any of these fields fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTName = Utils.findRequiredViewAsType(source, R.id.tv_t_name, "field 'tvTName'", TextView.class);
    target.tvTTel = Utils.findRequiredViewAsType(source, R.id.tv_t_tel, "field 'tvTTel'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tvUserTel'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
    target.tvConfirmName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_name, "field 'tvConfirmName'", TextView.class);
    target.tvConfirmTel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tel, "field 'tvConfirmTel'", TextView.class);
    target.tvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tvConfirmTime'", TextView.class);
    // The tv_from field keeps the layout's snake_case name.
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    // tv_copy has no field; it is looked up only to attach a click handler.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_need is handled the same way as tv_copy and also routes to onClick.
    view = Utils.findRequiredView(source, R.id.tv_need, "method 'onClick'");
    viewTvNeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NhNumberValueDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvCode = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvTName = null;
    target.tvTTel = null;
    target.tvProject = null;
    target.tvAddress = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserTel = null;
    target.tvRemark = null;
    target.tvCheckResult = null;
    target.tvConfirmName = null;
    target.tvConfirmTel = null;
    target.tvConfirmTime = null;
    target.tv_from = null;

    // Listeners are detached before the view references are dropped.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvNeed.setOnClickListener(null);
    viewTvNeed = null;
  }
}
