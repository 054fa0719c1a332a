/*
 * Binds CountCompanyFrg's smarttable field to the view with id smarttable, throwing if the view is
 * missing or of the wrong type. unbind sets the field to null and drops the target, so calling it
 * a second time throws.
 */
package com.obnoria.housekeeper.work.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.obnoria.housekeeper.R;

public class CountCompanyFrg_ViewBinding implements Unbinder {
  private CountCompanyFrg target;

  public CountCompanyFrg_ViewBinding(CountCompanyFrg target, View source) {
    this.target = target;

    target.smarttable = Utils.findRequiredViewAsType(source, R.id.smarttable, "field 'smarttable'", SmartTable.class);
  }

  @Override
  public void unbind() {
    CountCompanyFrg target = this.target;
    // A null target means unbind already ran once. This throws rather than silently ignoring the
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smarttable = null;
  }
}
