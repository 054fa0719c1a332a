/*
 * Fills ExDialog's annotated fields with views from the inflated layout. It forwards taps on the
 * cancel and enter views to the dialog's onClick through debouncing listeners, and it reverses all
 * of this in unbind. Only those two views get listeners, so only they keep a separate reference
 * for unbind to detach.
 */
package com.obnoria.housekeeper.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class ExDialog_ViewBinding implements Unbinder {
  private ExDialog target;

  private View dialogListingCancelView;
  private View dialogListingEnterView;

  /**
   * Searches under the dialog window's decor view, which must already hold the inflated layout.
   */
  public ExDialog_ViewBinding(ExDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExDialog_ViewBinding(final ExDialog target, View source) {
    this.target = target;

    // A missing ID throws with the field name in the message. The close image gets its click
    // handler from the dialog.
    target.dialogListingClose = Utils.findRequiredViewAsType(source, R.id.dialog_listing_close, "field 'dialogListingClose'", ImageView.class);
    target.dialogDissRemark = Utils.findRequiredViewAsType(source, R.id.dialog_diss_remark, "field 'dialogDissRemark'", EditText.class);
    View view;
    // The view is found first and then cast with a message naming the field, so a wrong view type
    // is reported by field name.
    view = Utils.findRequiredView(source, R.id.dialog_listing_cancel, "field 'dialogListingCancel' and method 'onClick'");
    target.dialogListingCancel = Utils.castView(view, R.id.dialog_listing_cancel, "field 'dialogListingCancel'", TextView.class);
    dialogListingCancelView = view;
    // A click that arrives before the main thread's next pass after another click is dropped, so
    // one double tap cannot send the remark twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_listing_enter, "field 'dialogListingEnter' and method 'onClick'");
    target.dialogListingEnter = Utils.castView(view, R.id.dialog_listing_enter, "field 'dialogListingEnter'", TextView.class);
    dialogListingEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound as well, because ExDialog writes its own heading into it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ExDialog target = this.target;
    // Clearing target first makes any second unbind throw before it touches the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogListingClose = null;
    target.dialogDissRemark = null;
    target.dialogListingCancel = null;
    target.dialogListingEnter = null;
    target.title = null;

    // Detaching the listeners drops the views' references back to the dialog.
    dialogListingCancelView.setOnClickListener(null);
    dialogListingCancelView = null;
    dialogListingEnterView.setOnClickListener(null);
    dialogListingEnterView = null;
  }
}
