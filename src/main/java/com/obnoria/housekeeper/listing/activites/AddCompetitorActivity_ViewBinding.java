/*
 * ButterKnife binding for AddCompetitorActivity. It assigns the seven EditText fields and routes
 * clicks on the back and submit views to the activity's OnClick through debouncing listeners. It
 * keeps those two views so unbind can detach their listeners and clear every bound field.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class AddCompetitorActivity_ViewBinding implements Unbinder {
  private AddCompetitorActivity target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View ivBackView;
  private View tvSubmitView;

  @UiThread
  public AddCompetitorActivity_ViewBinding(AddCompetitorActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompetitorActivity_ViewBinding(final AddCompetitorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not an EditText, naming the
    // field in the message.
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.et_day = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'et_day'", EditText.class);
    target.et_week = Utils.findRequiredViewAsType(source, R.id.et_week, "field 'et_week'", EditText.class);
    target.et_month = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'et_month'", EditText.class);
    target.et_total = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'et_total'", EditText.class);
    target.et_sub = Utils.findRequiredViewAsType(source, R.id.et_sub, "field 'et_sub'", EditText.class);
    target.et_con = Utils.findRequiredViewAsType(source, R.id.et_con, "field 'et_con'", EditText.class);
    View view;
    // The description string names the OnClick method in the error thrown if iv_back is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so rapid repeat taps do not trigger OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
    // Submit shares the same handler; OnClick tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompetitorActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_company = null;
    target.et_day = null;
    target.et_week = null;
    target.et_month = null;
    target.et_total = null;
    target.et_sub = null;
    target.et_con = null;

    // Detaching the listeners drops their reference to the activity; the view fields are then
    // cleared as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
