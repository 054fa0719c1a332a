/*
 * Fills MainActivity's container and bottom navigation fields from a view tree and clears them
 * again on unbind.
 */
package com.obnoria.housekeeper;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.WindowInsetsFrameLayout;

/**
 * Binds MainActivity's 2 views. A missing id or a view of another type throws at bind time.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looks the views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WindowInsetsFrameLayout.class);
    target.bnvBottom = Utils.findRequiredViewAsType(source, R.id.bnv_bottom, "field 'bnvBottom'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two fields are cleared; the views themselves are left untouched.
    target.container = null;
    target.bnvBottom = null;
  }
}
