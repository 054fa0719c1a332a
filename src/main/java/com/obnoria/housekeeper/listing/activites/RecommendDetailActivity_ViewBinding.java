/*
 * Fills a RecommendDetailActivity's view fields and click handling from a layout root, and clears
 * them again on unbind. The constructor finds each required view by id, casts it to the field's
 * type and stores it on the target. It then puts debounced listeners on iv_back and tv_need that
 * both call target.onClick. The target and those two views are kept so that unbind can detach the
 * listeners and null every bound field. unbind may run only once after construction.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class RecommendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings have already been cleared.
   */
  private RecommendDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f0901e6;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f09052d;

  /**
   * Searches the activity window's decor view, so setContentView must already have run or the
   * required lookups fail.
   */
  public RecommendDetailActivity_ViewBinding(RecommendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendDetailActivity_ViewBinding(final RecommendDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent or of another type; the quoted text
    // names the field in that error.
    target.tv_recommend_code = Utils.findRequiredViewAsType(source, R.id.tv_recommend_code, "field 'tv_recommend_code'", TextView.class);
    target.tv_recommend_time = Utils.findRequiredViewAsType(source, R.id.tv_recommend_time, "field 'tv_recommend_time'", TextView.class);
    target.tv_recommend_type = Utils.findRequiredViewAsType(source, R.id.tv_recommend_type, "field 'tv_recommend_type'", TextView.class);
    target.tv_recommend_agent = Utils.findRequiredViewAsType(source, R.id.tv_recommend_agent, "field 'tv_recommend_agent'", TextView.class);
    target.tv_recommend_tel = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tel, "field 'tv_recommend_tel'", TextView.class);
    target.tv_recommend_projcet = Utils.findRequiredViewAsType(source, R.id.tv_recommend_projcet, "field 'tv_recommend_projcet'", TextView.class);
    target.tv_recommend_address = Utils.findRequiredViewAsType(source, R.id.tv_recommend_address, "field 'tv_recommend_address'", TextView.class);
    target.tv_recommend_customer = Utils.findRequiredViewAsType(source, R.id.tv_recommend_customer, "field 'tv_recommend_customer'", TextView.class);
    target.tv_recommend_sex = Utils.findRequiredViewAsType(source, R.id.tv_recommend_sex, "field 'tv_recommend_sex'", TextView.class);
    target.tv_recommend_comment = Utils.findRequiredViewAsType(source, R.id.tv_recommend_comment, "field 'tv_recommend_comment'", TextView.class);
    target.tv_customer_tel = Utils.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'tv_customer_tel'", TextView.class);
    target.ll_panchong = Utils.findRequiredViewAsType(source, R.id.ll_panchong, "field 'll_panchong'", LinearLayout.class);
    target.tv_confirm_person = Utils.findRequiredViewAsType(source, R.id.tv_confirm_person, "field 'tv_confirm_person'", TextView.class);
    target.tv_confirm_tel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tel, "field 'tv_confirm_tel'", TextView.class);
    target.tv_confirm_time = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tv_confirm_time'", TextView.class);
    target.tv_confirm_result = Utils.findRequiredViewAsType(source, R.id.tv_confirm_result, "field 'tv_confirm_result'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_operator_tel = Utils.findRequiredViewAsType(source, R.id.tv_operator_tel, "field 'tv_operator_tel'", TextView.class);
    // No cast is needed here because only a click listener is attached to this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0901e6 = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so onClick is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both views send clicks to the same onClick, so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_need, "method 'onClick'");
    view7f09052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendDetailActivity target = this.target;
    // A second unbind lands here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call is rejected by the guard above.
    this.target = null;

    target.tv_recommend_code = null;
    target.tv_recommend_time = null;
    target.tv_recommend_type = null;
    target.tv_recommend_agent = null;
    target.tv_recommend_tel = null;
    target.tv_recommend_projcet = null;
    target.tv_recommend_address = null;
    target.tv_recommend_customer = null;
    target.tv_recommend_sex = null;
    target.tv_recommend_comment = null;
    target.tv_customer_tel = null;
    target.ll_panchong = null;
    target.tv_confirm_person = null;
    target.tv_confirm_tel = null;
    target.tv_confirm_time = null;
    target.tv_confirm_result = null;
    target.tv_operator = null;
    target.tv_operator_tel = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f09052d.setOnClickListener(null);
    view7f09052d = null;
  }
}
