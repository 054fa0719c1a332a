/*
 * Binds a SigningActivity's image, generic "show" view, toolbar, title, list and refresh layout,
 * and four clickable views into its fields. The four clickable views are the back button and three
 * DrawableCenterTextViews: property, state and more. All four send their clicks to the one
 * onViewClicked(View), which must tell them apart by the view it receives. The binding keeps its
 * own reference to each clickable view so that unbind can detach all four listeners. unbind can
 * run only once.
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

public class SigningActivity_ViewBinding implements Unbinder {
  private SigningActivity target;

  /**
   * These four fields mirror views the activity also holds; unbind nulls the activity's copies
   * first, so it needs these to remove the listeners afterwards.
   */
  private View viewTvProperty;

  private View viewTvState;

  private View viewTvMore;

  private View viewToolbarBack;

  public SigningActivity_ViewBinding(SigningActivity target) {
    // Searches the window's decor view, so construction has to come after setContentView; an
    // absent id throws IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public SigningActivity_ViewBinding(final SigningActivity target, View source) {
    this.target = target;

    View view;
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    // show is bound without a cast, so any view type with that id is accepted.
    target.show = Utils.findRequiredView(source, R.id.show, "field 'show'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each clickable view is looked up once, cast into its field, and then given a debounced
    // listener; debouncing means a fast double tap on any of them reaches onViewClicked only once.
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
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'onViewClicked'");
    // castView throws if tv_property is not a DrawableCenterTextView in the layout; the same holds
    // for tv_state and tv_more below.
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", DrawableCenterTextView.class);
    viewTvProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives every clickable view, for example a tap on tv_state calls
        // onViewClicked with that view, so the activity branches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", DrawableCenterTextView.class);
    viewTvState = view;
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SigningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw before any field or listener is touched.
    this.target = null;

    target.cloud = null;
    target.show = null;
    target.toolbar = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.tvProperty = null;
    target.tvState = null;
    target.tvMore = null;
    target.refreshLayout = null;
    target.rvList = null;

    // Listeners are cleared through the binding's own references, because the activity's fields
    // for the same views were nulled just above.
    viewTvProperty.setOnClickListener(null);
    viewTvProperty = null;
    viewTvState.setOnClickListener(null);
    viewTvState = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
