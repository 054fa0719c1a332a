/*
 * Resolves the title, search box, tab layout and fragment container into SearchTabsActivity's
 * package-private fields; the activity's onCreate reads these right after binding. The back row is
 * found only to receive a click listener, so it never becomes a field on the activity. unbind can
 * run only once, and a second call throws.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;

/**
 * Binds SearchTabsActivity's views and the back click; unbind clears them.
 */
public class SearchTabsActivity_ViewBinding implements Unbinder {
  private SearchTabsActivity target;

  /**
   * Holds the back row only so unbind can detach the listener, which captures the activity.
   */
  private View rlBackView;

  public SearchTabsActivity_ViewBinding(SearchTabsActivity target) {
    // Must run after setContentView, because every lookup searches the decor view and throws if an
    // id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public SearchTabsActivity_ViewBinding(final SearchTabsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onClick ignores which view fired, which works because rl_back is the
        // only view wired to it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchTabsActivity target = this.target;
    // The first unbind leaves target null, so this check rejects every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.xtablayout = null;
    target.container = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
