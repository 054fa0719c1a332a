/*
 * Binds RuleActivity's back image, toolbar, list, refresh layout and cloud image from a root view.
 * Only the back image gets a listener, and it calls onViewClicked with no argument since there is
 * a single clickable view. unbind nulls the five fields, removes that listener and throws on a
 * second call.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds RuleActivity's 5 views and routes its clicks to onViewClicked. A missing id or a view of another type throws at bind time.
 */
public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  private View ivBackView;

  /**
   * Looks up views under the window's decor view, so the content view has to be set before this
   * runs.
   */
  public RuleActivity_ViewBinding(RuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RuleActivity_ViewBinding(final RuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded because onViewClicked here takes no parameter.
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.reshlayout = Utils.findRequiredViewAsType(source, R.id.reshlayout, "field 'reshlayout'", SmartRefreshLayout.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
  }

  @Override
  public void unbind() {
    RuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above catch a repeated unbind.
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.recyclerview = null;
    target.reshlayout = null;
    target.cloud = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
