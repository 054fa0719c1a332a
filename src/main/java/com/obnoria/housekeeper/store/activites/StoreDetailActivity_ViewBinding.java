/*
 * Binds a StoreDetailActivity to its views. The one-argument constructor searches the window's
 * decor view, and the two-argument one stores the back button, the tab layout and the container
 * into the activity's fields. It also sends back-button clicks to the activity's onClick. unbind
 * reverses all of this and may run only once per binding.
 */
package com.obnoria.housekeeper.store.activites;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.WindowInsetsFrameLayout;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the click listener after that
   * field is nulled.
   */
  private View viewToolbarBack;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.toolbar_back is not under source, and the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    viewToolbarBack = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WindowInsetsFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.xtablayout = null;
    target.container = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
