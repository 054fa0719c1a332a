/*
 * Binds ListingClientActivity's toolbar, filter labels, list and refresh layout under a root view.
 * Clicks from four views, the toolbar back image and the area, property and more labels, all go to
 * the same onViewClicked(View). Because one handler receives all four, it has to branch on the
 * view passed in. unbind nulls ten activity fields, then detaches the four listeners, and throws
 * if the bindings were already cleared.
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
import com.obnoria.housekeeper.views.DrawableCenterTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListingClientActivity_ViewBinding implements Unbinder {
  private ListingClientActivity target;

  /**
   * Each of these four fields keeps the exact view that got a listener. unbind can therefore
   * detach it even though the activity's own field is nulled first.
   */
  private View viewToolbarBack;

  private View viewTvArea;

  private View viewTvProperty;

  private View viewTvMore;

  /**
   * Uses the decor view as root; the layout must be set first, or the first required lookup
   * throws.
   */
  public ListingClientActivity_ViewBinding(ListingClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListingClientActivity_ViewBinding(final ListingClientActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // show is taken as a plain View with no cast, so any view type under that id is accepted.
    target.show = Utils.findRequiredView(source, R.id.show, "field 'show'");
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    // castView throws if tv_area is not a DrawableCenterTextView and names the field in the
    // message.
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", DrawableCenterTextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'onViewClicked'");
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", DrawableCenterTextView.class);
    viewTvProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", DrawableCenterTextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ListingClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before the listeners. The order does not matter here, because
    // the listeners are reached through this class's own fields.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.show = null;
    target.tvArea = null;
    target.tvProperty = null;
    target.tvMore = null;
    target.cloud = null;
    target.rvList = null;
    target.refreshLayout = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvProperty.setOnClickListener(null);
    viewTvProperty = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
