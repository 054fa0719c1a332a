/*
 * Looks up CountActivity's tab layout and container under a root view and sends clicks on rl_back
 * to onClick(). unbind must run once after construction; a second call throws because target is
 * already null.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;

/**
 * Binds CountActivity's tabs, container and back click; unbind clears them.
 */
public class CountActivity_ViewBinding implements Unbinder {
  private CountActivity target;

  private View rlBackView;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  public CountActivity_ViewBinding(CountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountActivity_ViewBinding(final CountActivity target, View source) {
    this.target = target;

    View view;
    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtablayout = null;
    target.container = null;

    // Removing the listener releases the anonymous class that holds the final target, so the view
    // no longer keeps the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
