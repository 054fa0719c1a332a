/*
 * Binds a ReviewActivity's back button, title, toolbar, refresh layout, list and image into its
 * fields, and routes back-button clicks to the activity's no-argument onViewClicked. The binding
 * keeps the back view so that unbind can detach its listener. unbind can run only once; a second
 * call throws.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  /**
   * Holds the back view only for unbind; the same view is also stored in target.toolbarBack, but
   * unbind clears that field first.
   */
  private View viewToolbarBack;

  public ReviewActivity_ViewBinding(ReviewActivity target) {
    // The decor view contains the layout only after setContentView, so construction has to come
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source, so it is found once and then cast;
    // castView throws if the view with that id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so nothing tells it which view fired; only the back
        // button is wired to it here.
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // Clearing target first turns any repeated unbind into an IllegalStateException, before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.cloud = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
