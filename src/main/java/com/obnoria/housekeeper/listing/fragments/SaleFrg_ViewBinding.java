/*
 * Connects a SaleFrg's inflated layout to the fragment. It fills six TextView fields and one
 * FrameLayout field, and sends clicks on the six text views to the fragment's single onClick. The
 * constructor must run on a view tree that contains every listed id, because each lookup is a
 * required one. unbind() reverses the work: it clears the fragment's fields and detaches every
 * listener, and it may run only once.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class SaleFrg_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), so it also records whether the bindings have already been cleared.
   */
  private SaleFrg target;

  /**
   * The six clickable views are kept here so unbind() can still reach them after it has nulled the
   * fragment's own fields.
   */
  private View tvTotalView;
  private View tvValueView;
  private View tvInvalidView;
  private View tvRowView;
  private View tvSubView;
  private View tvConView;

  public SaleFrg_ViewBinding(final SaleFrg target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onClick'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    tvTotalView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding. All six views
    // share one onClick, so that method has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_value, "field 'tvValue' and method 'onClick'");
    target.tvValue = Utils.castView(view, R.id.tv_value, "field 'tvValue'", TextView.class);
    tvValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invalid, "field 'tvInvalid' and method 'onClick'");
    target.tvInvalid = Utils.castView(view, R.id.tv_invalid, "field 'tvInvalid'", TextView.class);
    tvInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_row, "field 'tv_row' and method 'onClick'");
    target.tv_row = Utils.castView(view, R.id.tv_row, "field 'tv_row'", TextView.class);
    tvRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'onClick'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_con, "field 'tv_con' and method 'onClick'");
    target.tv_con = Utils.castView(view, R.id.tv_con, "field 'tv_con'", TextView.class);
    tvConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container takes no click handler, so no view reference is held for it.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SaleFrg target = this.target;
    // A second unbind() fails loudly instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvValue = null;
    target.tvInvalid = null;
    target.tv_row = null;
    target.tv_sub = null;
    target.tv_con = null;
    target.container = null;

    // Removing each listener drops the anonymous listener's reference back to the fragment.
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    tvValueView.setOnClickListener(null);
    tvValueView = null;
    tvInvalidView.setOnClickListener(null);
    tvInvalidView = null;
    tvRowView.setOnClickListener(null);
    tvRowView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    tvConView.setOnClickListener(null);
    tvConView = null;
  }
}
