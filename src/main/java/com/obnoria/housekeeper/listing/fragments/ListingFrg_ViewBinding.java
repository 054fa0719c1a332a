/*
 * Looks up the fragment's tab layout, choose image, divider view and pager under a root view and
 * stores them in its fields. Bind by constructing this class, then call unbind once to null the
 * fields; a second call throws IllegalStateException.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;

/**
 * Binds ListingFrg's 4 views. A missing id or a view of another type throws at bind time.
 */
public class ListingFrg_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  private ListingFrg target;

  public ListingFrg_ViewBinding(final ListingFrg target, View source) {
    this.target = target;

    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.chooseIv = Utils.findRequiredViewAsType(source, R.id.choose_iv, "field 'chooseIv'", ImageView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ListingFrg target = this.target;
    // Refuses a second unbind before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtablayout = null;
    target.chooseIv = null;
    target.line = null;
    target.viewpager = null;
  }
}
