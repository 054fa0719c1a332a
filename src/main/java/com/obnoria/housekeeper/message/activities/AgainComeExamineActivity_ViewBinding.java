/*
 * Links the activity to its layout. It finds each view field by id and checks its type, and it
 * routes clicks on five views to the activity's single onClick. The constructor does all the
 * binding at once, and unbind reverses it: it clears the fields and the listeners so that the
 * activity's views can be released. Once the bindings are cleared, they cannot be cleared a second
 * time.
 */
package com.obnoria.housekeeper.message.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class AgainComeExamineActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind. unbind checks it for null to detect that the bindings were already cleared.
   */
  private AgainComeExamineActivity target;

  /**
   * The five clickable views are kept so that unbind can remove their listeners later.
   */
  private View ivBackView;

  private View tvRecommendDetailView;

  private View tvApplyDetailView;

  private View tvAgreeView;

  private View tvDisagreeView;

  public AgainComeExamineActivity_ViewBinding(AgainComeExamineActivity target) {
    // For an activity, lookups start at the window's decor view, which contains the content set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public AgainComeExamineActivity_ViewBinding(final AgainComeExamineActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view is not a
    // TextView. The exception message names the field, for example 'tv_id'.
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
    target.tv_confirm_personnel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_personnel, "field 'tv_confirm_personnel'", TextView.class);
    target.tv_confirm_phone = Utils.findRequiredViewAsType(source, R.id.tv_confirm_phone, "field 'tv_confirm_phone'", TextView.class);
    target.tv_recommend_personnel = Utils.findRequiredViewAsType(source, R.id.tv_recommend_personnel, "field 'tv_recommend_personnel'", TextView.class);
    target.tv_recommend_phone = Utils.findRequiredViewAsType(source, R.id.tv_recommend_phone, "field 'tv_recommend_phone'", TextView.class);
    target.tv_failure_time = Utils.findRequiredViewAsType(source, R.id.tv_failure_time, "field 'tv_failure_time'", TextView.class);
    target.tv_again_failure_time = Utils.findRequiredViewAsType(source, R.id.tv_again_failure_time, "field 'tv_again_failure_time'", TextView.class);
    target.tv_appl_personnel = Utils.findRequiredViewAsType(source, R.id.tv_appl_personnel, "field 'tv_appl_personnel'", TextView.class);
    target.tv_apply_phone = Utils.findRequiredViewAsType(source, R.id.tv_apply_phone, "field 'tv_apply_phone'", TextView.class);
    target.tv_apply_mark = Utils.findRequiredViewAsType(source, R.id.tv_apply_mark, "field 'tv_apply_mark'", TextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tv_apply_date = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'tv_apply_date'", TextView.class);
    target.tv_again_extend_day = Utils.findRequiredViewAsType(source, R.id.tv_again_extend_day, "field 'tv_again_extend_day'", TextView.class);
    // A single local is reused for each clickable view, and a separate field keeps each one for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so a
    // quick double tap on agree reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_detail, "method 'onClick'");
    tvRecommendDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_detail, "method 'onClick'");
    tvApplyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disagree, "method 'onClick'");
    tvDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgainComeExamineActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. After this point,
    // getDetail's callback would find null fields.
    target.tv_id = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_visit_time = null;
    target.tv_confirm_personnel = null;
    target.tv_confirm_phone = null;
    target.tv_recommend_personnel = null;
    target.tv_recommend_phone = null;
    target.tv_failure_time = null;
    target.tv_again_failure_time = null;
    target.tv_appl_personnel = null;
    target.tv_apply_phone = null;
    target.tv_apply_mark = null;
    target.tv_project = null;
    target.tv_apply_date = null;
    target.tv_again_extend_day = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that refers to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRecommendDetailView.setOnClickListener(null);
    tvRecommendDetailView = null;
    tvApplyDetailView.setOnClickListener(null);
    tvApplyDetailView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvDisagreeView.setOnClickListener(null);
    tvDisagreeView = null;
  }
}
