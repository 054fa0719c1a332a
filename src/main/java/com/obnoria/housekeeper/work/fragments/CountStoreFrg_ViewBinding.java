/*
 * Copies the views of CountStoreFrg into its fields by ID, routes clicks on tv_a to onViewClicked,
 * and undoes both in unbind. Each field uses findRequiredViewAsType, which fails if the ID is
 * missing or the view has another type. The tv_a view is looked up once with findRequiredView and
 * cast separately, because the same view serves both the tvA field and the click handler.
 * DebouncingOnClickListener passes clicks to doClick while dropping repeats that follow too
 * closely.
 */
package com.obnoria.housekeeper.work.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.MyHorizontalScrollView;

public class CountStoreFrg_ViewBinding implements Unbinder {
  private CountStoreFrg target;

  /**
   * Kept only so that unbind can remove the click listener, since the target's tvA field is nulled
   * there.
   */
  private View tvAView;

  public CountStoreFrg_ViewBinding(final CountStoreFrg target, View source) {
    this.target = target;

    target.leftTitleContainer = Utils.findRequiredViewAsType(source, R.id.left_title_container, "field 'leftTitleContainer'", LinearLayout.class);
    target.rightTitleContainer = Utils.findRequiredViewAsType(source, R.id.right_title_container, "field 'rightTitleContainer'", LinearLayout.class);
    target.titleHorsv = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'titleHorsv'", MyHorizontalScrollView.class);
    target.leftContainerListview = Utils.findRequiredViewAsType(source, R.id.left_container_listview, "field 'leftContainerListview'", ListView.class);
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.left_container, "field 'leftContainer'", LinearLayout.class);
    target.rightContainerListview = Utils.findRequiredViewAsType(source, R.id.right_container_listview, "field 'rightContainerListview'", ListView.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", LinearLayout.class);
    target.contentHorsv = Utils.findRequiredViewAsType(source, R.id.content_horsv, "field 'contentHorsv'", MyHorizontalScrollView.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_a, "field 'tvA' and method 'onViewClicked'");
    target.tvA = Utils.castView(view, R.id.tv_a, "field 'tvA'", TextView.class);
    tvAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CountStoreFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.leftTitleContainer = null;
    target.rightTitleContainer = null;
    target.titleHorsv = null;
    target.leftContainerListview = null;
    target.leftContainer = null;
    target.rightContainerListview = null;
    target.rightContainer = null;
    target.contentHorsv = null;
    target.cloud = null;
    target.scroll = null;
    target.refreshLayout = null;
    target.tvA = null;

    // Removing the listener drops the anonymous listener's hold on the fragment through target.
    tvAView.setOnClickListener(null);
    tvAView = null;
  }
}
