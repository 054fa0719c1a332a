/*
 * Connects CountClientListingActivity to its layout. It looks up each bound view by id under a
 * root view and stores it into the activity's fields, and it routes clicks on the back, date and
 * type icons to onViewClicked. unbind undoes this by clearing those fields and removing the
 * listeners, and it can run only once.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class CountClientListingActivity_ViewBinding implements Unbinder {
  private CountClientListingActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are set to null.
   */
  private View toolbarBackClick;
  private View ivDateClick;
  private View ivTypeClick;

  public CountClientListingActivity_ViewBinding(CountClientListingActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set for the lookups
    // to find these ids.
    this(target, target.getWindow().getDecorView());
  }

  public CountClientListingActivity_ViewBinding(final CountClientListingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackClick = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap finishes the screen or opens a dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
    target.ivType = Utils.castView(view, R.id.iv_type, "field 'ivType'", ImageView.class);
    ivTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChartView.class);
    target.columnChart = Utils.findRequiredViewAsType(source, R.id.column_chart, "field 'columnChart'", ColumnChartView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
  }

  @Override
  public void unbind() {
    CountClientListingActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivDate = null;
    target.ivType = null;
    target.pieChart = null;
    target.columnChart = null;
    target.lineChart = null;

    toolbarBackClick.setOnClickListener(null);
    toolbarBackClick = null;
    ivDateClick.setOnClickListener(null);
    ivDateClick = null;
    ivTypeClick.setOnClickListener(null);
    ivTypeClick = null;
  }
}
