/*
 * Connects DateDialog's annotated fields and its onClick method to views in the inflated layout,
 * and undoes that in unbind. The constructor finds each ID under the source view and stores the
 * view in the matching dialog field. For the four clickable views, it also installs a debouncing
 * listener that forwards to target.onClick. It keeps its own references to those four views, so
 * unbind can still detach their listeners after the dialog's fields are cleared.
 */
package com.obnoria.housekeeper.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class DateDialog_ViewBinding implements Unbinder {
  private DateDialog target;

  private View startTimeView;
  private View endTimeView;
  private View tvCancelView;
  private View tvEnterView;

  /**
   * Uses the dialog window's decor view as the search root, so the window must already hold the
   * inflated content.
   */
  public DateDialog_ViewBinding(DateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DateDialog_ViewBinding(final DateDialog target, View source) {
    this.target = target;

    target.dialogListingTitle = Utils.findRequiredViewAsType(source, R.id.dialog_listing_title, "field 'dialogListingTitle'", TextView.class);
    // The close image gets its click handler from the dialog.
    target.dialogListingClose = Utils.findRequiredViewAsType(source, R.id.dialog_listing_close, "field 'dialogListingClose'", ImageView.class);
    // One local is reused for each clickable view. The view is found first and then cast with a
    // message naming the field, so a wrong view type is reported by field name.
    View view;
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onClick'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    // A click that arrives before the main thread's next pass after another click is dropped, so a
    // quick double tap reaches onClick only once. onClick tells the four views apart by their IDs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onClick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DateDialog target = this.target;
    // target is cleared before anything else, so a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogListingTitle = null;
    target.dialogListingClose = null;
    target.startTime = null;
    target.endTime = null;
    target.tvCancel = null;
    target.tvEnter = null;

    // Removing the listeners stops these views from holding the dialog through the anonymous
    // classes.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
