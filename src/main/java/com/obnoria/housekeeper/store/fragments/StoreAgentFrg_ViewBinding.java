/*
 * Fills StoreAgentFrg's search box, list, refresh layout and cloud image from an inflated view at
 * construction, and unbind() nulls those same fields. The caller owns the instance: construct it
 * once the fragment's view exists, and call unbind() exactly once when that view goes away.
 */
package com.obnoria.housekeeper.store.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds StoreAgentFrg's 4 views. A missing id or a view of another type throws at bind time.
 */
public class StoreAgentFrg_ViewBinding implements Unbinder {
  private StoreAgentFrg target;

  /**
   * source must be the fragment's inflated root. The lookups run in field order, and the first one
   * that fails aborts the rest, leaving the fields assigned before it set.
   */
  public StoreAgentFrg_ViewBinding(final StoreAgentFrg target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreAgentFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.cloud = null;
  }
}
