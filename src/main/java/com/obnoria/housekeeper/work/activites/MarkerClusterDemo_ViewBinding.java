/*
 * Binds MarkerClusterDemo's toolbar, Baidu MapView, project and filter labels, a ScrollLayout and
 * its list under a root view. Clicks on four views go to onViewClicked(View), which must tell them
 * apart by the view it receives: the toolbar back image, the title, the more icon and the property
 * label. tv_area, tv_more and tv_focus are only bound as fields, with no listener here. unbind
 * clears fifteen fields and the four listeners and throws if called a second time.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.DrawableCenterTextView;
import com.yinglan.scrolllayout.ScrollLayout;

public class MarkerClusterDemo_ViewBinding implements Unbinder {
  private MarkerClusterDemo target;

  /**
   * Kept apart from the activity's fields so that unbind can still reach the four clicked views
   * after those fields are nulled.
   */
  private View viewToolbarBack;

  private View viewToolbarTitle;

  private View viewToolbarMore;

  private View viewTvProperty;

  /**
   * Searches from the window's decor view, so it works only after the activity has set its content
   * view.
   */
  public MarkerClusterDemo_ViewBinding(MarkerClusterDemo target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarkerClusterDemo_ViewBinding(final MarkerClusterDemo target, View source) {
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
    // The title is clickable too, so it is fetched once, stored as a TextView and given the shared
    // listener.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onViewClicked'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    viewToolbarTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'toolbarMore' and method 'onViewClicked'");
    target.toolbarMore = Utils.castView(view, R.id.toolbar_more, "field 'toolbarMore'", ImageView.class);
    viewToolbarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view's id is bmapView while the field is mMapView; the lookup goes by id, so renaming
    // the field alone does not change which view is found.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tvDescProject = Utils.findRequiredViewAsType(source, R.id.tv_desc_project, "field 'tvDescProject'", TextView.class);
    // tv_more is bound as a field only; unlike toolbar_more, it gets no click listener.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", DrawableCenterTextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", DrawableCenterTextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'onViewClicked'");
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", DrawableCenterTextView.class);
    viewTvProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", DrawableCenterTextView.class);
    // show is cast to LinearLayout, so a different view type under that id throws during binding.
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarkerClusterDemo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarMore = null;
    target.toolbar = null;
    target.mMapView = null;
    target.tvDescProject = null;
    target.tvMore = null;
    target.tvFocus = null;
    target.tvProject = null;
    target.tvProperty = null;
    target.tvArea = null;
    target.show = null;
    target.root = null;
    target.mScrollLayout = null;
    target.rvList = null;

    // Detaching the listeners drops their captured target, so the views no longer keep the
    // activity reachable.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarTitle.setOnClickListener(null);
    viewToolbarTitle = null;
    viewToolbarMore.setOnClickListener(null);
    viewToolbarMore = null;
    viewTvProperty.setOnClickListener(null);
    viewTvProperty = null;
  }
}
