/*
 * Copies the four views of CountNhFrg from the inflated layout into its fields by ID, and clears
 * them again. The constructor uses findRequiredViewAsType, which fails when an ID is missing or
 * its view has another type. unbind nulls the fields and clears target first, so a second call
 * throws IllegalStateException.
 */
package com.obnoria.housekeeper.work.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class CountNhFrg_ViewBinding implements Unbinder {
    private CountNhFrg target;

    public CountNhFrg_ViewBinding(CountNhFrg target, View source) {
        this.target = target;

        target.columnChart = Utils.findRequiredViewAsType(source, R.id.column_chart, "field 'columnChart'", ColumnChartView.class);
        target.orderStore = Utils.findRequiredViewAsType(source, R.id.order_store, "field 'orderStore'", RecyclerView.class);
        target.orderAgent = Utils.findRequiredViewAsType(source, R.id.order_agent, "field 'orderAgent'", RecyclerView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
    }

    @Override
    public void unbind() {
        CountNhFrg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.columnChart = null;
        target.orderStore = null;
        target.orderAgent = null;
        target.lineChart = null;
    }
}
