/*
 * Fills the 26 view fields of the house-detail screen by resource id, and clears them again on
 * unbind. No click listeners are attached here; the activity sets the back button's listener
 * itself after binding. Create the binding once with the root that holds the layout, and call
 * unbind at most once.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;

/**
 * Implements Butter Knife's Unbinder, so whoever created this binding can clear all 26 fields with
 * one unbind call.
 */
public class SHPhouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value tells unbind that the fields
   * are already cleared.
   */
  private SHPhouseDetailActivity target;

  /**
   * Searches from the activity's decor view, which contains the layout only after setContentView
   * has run.
   */
  public SHPhouseDetailActivity_ViewBinding(SHPhouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires its id to exist under source and the view to match the field's declared
   * type. Any missing id or wrong type makes the constructor fail.
   */
  public SHPhouseDetailActivity_ViewBinding(SHPhouseDetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.basePrice = Utils.findRequiredViewAsType(source, R.id.base_price, "field 'basePrice'", TextView.class);
    target.baseUnit = Utils.findRequiredViewAsType(source, R.id.base_unit, "field 'baseUnit'", TextView.class);
    target.basePayway = Utils.findRequiredViewAsType(source, R.id.base_payway, "field 'basePayway'", TextView.class);
    target.baseBelong = Utils.findRequiredViewAsType(source, R.id.base_belong, "field 'baseBelong'", TextView.class);
    target.baseMortgage = Utils.findRequiredViewAsType(source, R.id.base_mortgage, "field 'baseMortgage'", TextView.class);
    target.baseLimit = Utils.findRequiredViewAsType(source, R.id.base_limit, "field 'baseLimit'", TextView.class);
    target.baseCheck = Utils.findRequiredViewAsType(source, R.id.base_check, "field 'baseCheck'", TextView.class);
    target.houseCode = Utils.findRequiredViewAsType(source, R.id.house_code, "field 'houseCode'", TextView.class);
    target.houseCodetime = Utils.findRequiredViewAsType(source, R.id.house_codetime, "field 'houseCodetime'", TextView.class);
    target.houseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'houseAddress'", TextView.class);
    target.housePropertyType = Utils.findRequiredViewAsType(source, R.id.house_property_type, "field 'housePropertyType'", TextView.class);
    target.houseArea = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseArea'", TextView.class);
    target.houseOrientation = Utils.findRequiredViewAsType(source, R.id.house_orientation, "field 'houseOrientation'", TextView.class);
    target.houseFoolor = Utils.findRequiredViewAsType(source, R.id.house_foolor, "field 'houseFoolor'", TextView.class);
    target.houseBuildTime = Utils.findRequiredViewAsType(source, R.id.house_build_time, "field 'houseBuildTime'", TextView.class);
    // The underline field must be the project's UnderLineLinearLayout, because the activity adds
    // its progress rows into this container.
    target.underline = Utils.findRequiredViewAsType(source, R.id.underline, "field 'underline'", UnderLineLinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvRentType = Utils.findRequiredViewAsType(source, R.id.tv_rent_type, "field 'tvRentType'", TextView.class);
    target.tvRentMin = Utils.findRequiredViewAsType(source, R.id.tv_rent_min, "field 'tvRentMin'", TextView.class);
    target.tvRentMax = Utils.findRequiredViewAsType(source, R.id.tv_rent_max, "field 'tvRentMax'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.llRentType = Utils.findRequiredViewAsType(source, R.id.ll_rent_type, "field 'llRentType'", LinearLayout.class);
    target.llMin = Utils.findRequiredViewAsType(source, R.id.ll_min, "field 'llMin'", LinearLayout.class);
    target.llMax = Utils.findRequiredViewAsType(source, R.id.ll_max, "field 'llMax'", LinearLayout.class);
  }

  /**
   * Clears the stored target first so that a repeated call throws IllegalStateException. It then
   * sets every bound field to null, and the activity must not use those fields afterwards.
   */
  @Override
  public void unbind() {
    SHPhouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the fields to null in the same order they were bound, so the activity no longer holds
    // the views.
    target.iv_back = null;
    target.basePrice = null;
    target.baseUnit = null;
    target.basePayway = null;
    target.baseBelong = null;
    target.baseMortgage = null;
    target.baseLimit = null;
    target.baseCheck = null;
    target.houseCode = null;
    target.houseCodetime = null;
    target.houseAddress = null;
    target.housePropertyType = null;
    target.houseArea = null;
    target.houseOrientation = null;
    target.houseFoolor = null;
    target.houseBuildTime = null;
    target.underline = null;
    target.tvPrice = null;
    target.tvDeposit = null;
    target.tvRentType = null;
    target.tvRentMin = null;
    target.tvRentMax = null;
    target.llCode = null;
    target.llRentType = null;
    target.llMin = null;
    target.llMax = null;
  }
}
