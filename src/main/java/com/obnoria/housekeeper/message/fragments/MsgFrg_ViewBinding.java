/*
 * Binds three MsgFrg fields to views found in a source view as soon as it is constructed, and
 * unbind clears them again. unbind may run once, after which the fragment's fields are null.
 */
package com.obnoria.housekeeper.message.fragments;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MsgFrg's 3 views. A missing id or a view of another type throws at bind time.
 */
public class MsgFrg_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MsgFrg target;

  public MsgFrg_ViewBinding(final MsgFrg target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the null check above rejects any later call.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.cloud = null;
  }
}
