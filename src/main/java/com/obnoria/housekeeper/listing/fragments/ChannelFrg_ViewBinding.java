package com.obnoria.housekeeper.listing.fragments;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds ChannelFrg's 1 views. A missing id or a view of another type throws at bind time.
 */
public class ChannelFrg_ViewBinding implements Unbinder {
  private ChannelFrg target;

  public ChannelFrg_ViewBinding(final ChannelFrg target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
