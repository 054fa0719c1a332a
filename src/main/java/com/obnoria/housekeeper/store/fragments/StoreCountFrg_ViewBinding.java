/*
 * Looks up StoreCountFrg's two column charts by id in the given view and writes them into the
 * fragment's fields. unbind() sets them back to null and may run only once; a second call throws
 * IllegalStateException.
 */
package com.obnoria.housekeeper.store.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Binds StoreCountFrg's 2 views. A missing id or a view of another type throws at bind time.
 */
public class StoreCountFrg_ViewBinding implements Unbinder {
  private StoreCountFrg target;

  public StoreCountFrg_ViewBinding(final StoreCountFrg target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", ColumnChartView.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", ColumnChartView.class);
  }

  @Override
  public void unbind() {
    StoreCountFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() fail the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.chart = null;
    target.chart1 = null;
  }
}
