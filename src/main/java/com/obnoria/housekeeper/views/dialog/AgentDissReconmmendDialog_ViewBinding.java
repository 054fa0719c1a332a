/*
 * Finds the dialog's time field, reason group and remark field by id in a source view and stores
 * them in the dialog's fields. Clicks on the time field, cancel and confirm views are routed to
 * the dialog's onClick through debouncing listeners. unbind clears those fields and listeners and
 * may run once; a second call throws. The one-argument constructor searches the window's decor
 * view, so the dialog's content must already be there.
 */
package com.obnoria.housekeeper.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds AgentDissReconmmendDialog's views and clicks; unbind clears them.
 */
public class AgentDissReconmmendDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AgentDissReconmmendDialog target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View tvVisitTimeView;
  private View dialogListingCancelView;
  private View dialogListingEnterView;

  public AgentDissReconmmendDialog_ViewBinding(AgentDissReconmmendDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentDissReconmmendDialog_ViewBinding(final AgentDissReconmmendDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the source view.
    view = Utils.findRequiredView(source, R.id.tv_visit_time, "field 'tvVisitTime' and method 'onClick'");
    target.tvVisitTime = Utils.castView(view, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    tvVisitTimeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgReason = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
    target.dialogDissRemark = Utils.findRequiredViewAsType(source, R.id.dialog_diss_remark, "field 'dialogDissRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_listing_cancel, "method 'onClick'");
    dialogListingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_listing_enter, "method 'onClick'");
    dialogListingEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentDissReconmmendDialog target = this.target;
    // Refuses a second unbind instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVisitTime = null;
    target.rgReason = null;
    target.dialogDissRemark = null;

    // Removing the listeners drops the click views' references to the dialog.
    tvVisitTimeView.setOnClickListener(null);
    tvVisitTimeView = null;
    dialogListingCancelView.setOnClickListener(null);
    dialogListingCancelView = null;
    dialogListingEnterView.setOnClickListener(null);
    dialogListingEnterView = null;
  }
}
