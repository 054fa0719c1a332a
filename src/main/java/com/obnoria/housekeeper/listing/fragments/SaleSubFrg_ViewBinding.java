/*
 * Looks up the fragment's search box, list, refresh layout and cloud image under a root view and
 * stores them in its fields. Bind by constructing this class, then call unbind once to null all
 * four fields; a second unbind throws.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SaleSubFrg's 4 views. A missing id or a view of another type throws at bind time.
 */
public class SaleSubFrg_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SaleSubFrg target;

  /**
   * The root must be the fragment's own inflated view, since every id is searched under source.
   */
  public SaleSubFrg_ViewBinding(final SaleSubFrg target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.reshlayout = Utils.findRequiredViewAsType(source, R.id.reshlayout, "field 'reshlayout'", SmartRefreshLayout.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaleSubFrg target = this.target;
    // Stops a repeated unbind before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerview = null;
    target.reshlayout = null;
    target.cloud = null;
  }
}
