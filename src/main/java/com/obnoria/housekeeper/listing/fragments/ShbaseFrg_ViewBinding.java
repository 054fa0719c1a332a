/*
 * ButterKnife binding for ShbaseFrg's four text views: the constructor looks each id up in the
 * inflated view and casts it to TextView, and unbind nulls the fields and drops the target so that
 * a second unbind throws.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds ShbaseFrg's text views; unbind clears them.
 */
public class ShbaseFrg_ViewBinding implements Unbinder {
  private ShbaseFrg target;

  public ShbaseFrg_ViewBinding(ShbaseFrg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view found is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ShbaseFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvState = null;
    target.tvAddress = null;
    target.tvPrice = null;
  }
}
