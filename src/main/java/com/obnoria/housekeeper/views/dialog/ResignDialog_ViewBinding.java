/*
 * Fills ResignDialog's four annotated fields with views from the inflated layout and reverses that
 * in unbind. Taps on the cancel and enter views go through debouncing listeners to the dialog's
 * onClick. Those two views are also stored here, so unbind can remove their listeners after
 * clearing the dialog's fields. The layout's title view is not bound.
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

public class ResignDialog_ViewBinding implements Unbinder {
  private ResignDialog target;

  private View dialogListingCancelView;
  private View dialogListingEnterView;

  /**
   * Searches under the dialog window's decor view, which must already contain the inflated layout.
   */
  public ResignDialog_ViewBinding(ResignDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResignDialog_ViewBinding(final ResignDialog target, View source) {
    this.target = target;

    // Missing IDs throw, naming the field. The close image gets its click handler from the dialog.
    target.dialogListingClose = Utils.findRequiredViewAsType(source, R.id.dialog_listing_close, "field 'dialogListingClose'", ImageView.class);
    target.dialogDissRemark = Utils.findRequiredViewAsType(source, R.id.dialog_diss_remark, "field 'dialogDissRemark'", EditText.class);
    View view;
    // The view is found first and then cast with a message naming the field, so a wrong view type
    // is reported by field name.
    view = Utils.findRequiredView(source, R.id.dialog_listing_cancel, "field 'dialogListingCancel' and method 'onClick'");
    target.dialogListingCancel = Utils.castView(view, R.id.dialog_listing_cancel, "field 'dialogListingCancel'", TextView.class);
    dialogListingCancelView = view;
    // A click that arrives before the main thread's next pass after another click is dropped, so
    // one double tap calls onClick once.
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
  }

  @Override
  public void unbind() {
    ResignDialog target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogListingClose = null;
    target.dialogDissRemark = null;
    target.dialogListingCancel = null;
    target.dialogListingEnter = null;

    // Removing the listeners stops these views from keeping the dialog reachable through the
    // anonymous classes.
    dialogListingCancelView.setOnClickListener(null);
    dialogListingCancelView = null;
    dialogListingEnterView.setOnClickListener(null);
    dialogListingEnterView = null;
  }
}
