/*
 * Binds AddGroupActivity's five EditText fields and sends clicks on the back, submit and record
 * views to its onClick(View). unbind() nulls those fields, detaches the three listeners and
 * refuses a second call. The one-argument constructor searches the window's decor view, so it must
 * run after setContentView.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  /**
   * Held only so unbind() can clear listeners; the activity keeps no field for these views.
   */
  private View ivBackView;

  private View tvSubmitView;

  private View btnRecordView;

  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not an EditText.
    target.et_receivable = Utils.findRequiredViewAsType(source, R.id.et_receivable, "field 'et_receivable'", EditText.class);
    target.et_discount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'et_discount'", EditText.class);
    target.et_received = Utils.findRequiredViewAsType(source, R.id.et_received, "field 'et_received'", EditText.class);
    target.et_daishou = Utils.findRequiredViewAsType(source, R.id.et_daishou, "field 'et_daishou'", EditText.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // A debounced listener drops a click that arrives before the main thread re-enables clicks,
    // and that gate is shared by all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a repeat call throws at the null check.
    AddGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_receivable = null;
    target.et_discount = null;
    target.et_received = null;
    target.et_daishou = null;
    target.et_amount = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
