/*
 * Attaches StoreFrg's two count labels, refresh layout, list and cloud image to the fragment's
 * fields when constructed with the fragment's inflated view. unbind() nulls each of them and the
 * held target, so the fragment must not touch those views afterwards.
 */
package com.obnoria.housekeeper.store.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds StoreFrg's 5 views. A missing id or a view of another type throws at bind time.
 */
public class StoreFrg_ViewBinding implements Unbinder {
  private StoreFrg target;

  /**
   * There is no one-argument constructor here, so the caller must pass the root view. The ids are
   * searched only inside source.
   */
  public StoreFrg_ViewBinding(final StoreFrg target, View source) {
    this.target = target;

    target.storeNum = Utils.findRequiredViewAsType(source, R.id.store_num, "field 'storeNum'", TextView.class);
    target.agentNum = Utils.findRequiredViewAsType(source, R.id.agent_num, "field 'agentNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeNum = null;
    target.agentNum = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.cloud = null;
  }
}
