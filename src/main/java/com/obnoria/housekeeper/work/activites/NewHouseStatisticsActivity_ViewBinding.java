/*
 * Binds NewHouseStatisticsActivity's screen under a root view. This covers a horizontal refresh
 * layout with a list, a DrawerLayout, and start and end time labels. It also covers count labels
 * for recommend, unvisit, visit, row, sub and con, total, enabled and disabled labels for project,
 * commission and outcommision, a ranking tab layout and a container. Sixteen views get a listener,
 * and every one calls the same onClick(View), so the activity must branch on the view it is given.
 * unbind nulls thirty-three fields, then detaches all sixteen listeners; a second call throws.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

public class NewHouseStatisticsActivity_ViewBinding implements Unbinder {
  private NewHouseStatisticsActivity target;

  /**
   * These sixteen fields hold every view given a listener, including ten that the activity has no
   * field for, so unbind can detach them all.
   */
  private View viewToolbarBack;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewTvLeft;

  private View viewTvRight;

  private View viewIvScreen;

  private View viewTvSubmit;

  private View viewTvReset;

  private View viewTvEndTime;

  private View viewTvStartTime;

  private View viewLlRecommend;

  private View viewLlUnvisit;

  private View viewLlVisit;

  private View viewLlRow;

  private View viewLlSub;

  private View viewLlCon;

  /**
   * Uses the decor view as root, so the activity must have set its content view first. A missing
   * id throws IllegalStateException naming the field or method.
   */
  public NewHouseStatisticsActivity_ViewBinding(NewHouseStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and stop at the first missing or mistyped view, which leaves the
   * earlier fields already set on the activity.
   */
  public NewHouseStatisticsActivity_ViewBinding(final NewHouseStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // refreshLayout is a SmartRefreshHorizontal, not a vertical SmartRefreshLayout, and the cast
    // throws if the layout uses another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshHorizontal.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    // iv_right, tv_left, tv_right and iv_left are stored on the activity and are also clickable.
    // Each is found once and cast to its field's type before the listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text and image views on each side share onClick(View), so the handler has to compare the
    // passed view to decide what to do.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The DrawerLayout is only stored; this class attaches nothing to it.
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.mDrawer, "field 'mDrawer'", DrawerLayout.class);
    // The end time label is bound before the start time label; the order only affects which
    // missing id is reported first.
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here through outcommision_disabled the views only display values: they are cast and
    // stored but get no listener.
    target.ll_bar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'll_bar'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_stime = Utils.findRequiredViewAsType(source, R.id.tv_stime, "field 'tv_stime'", TextView.class);
    target.tv_etime = Utils.findRequiredViewAsType(source, R.id.tv_etime, "field 'tv_etime'", TextView.class);
    // rl_recommend is a RelativeLayout stored without a listener, while the separate ll_recommend
    // below is clickable and has no field.
    target.rl_recommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rl_recommend'", RelativeLayout.class);
    target.count_recommend = Utils.findRequiredViewAsType(source, R.id.count_recommend, "field 'count_recommend'", TextView.class);
    target.count_unvisit = Utils.findRequiredViewAsType(source, R.id.count_unvisit, "field 'count_unvisit'", TextView.class);
    target.count_visit = Utils.findRequiredViewAsType(source, R.id.count_visit, "field 'count_visit'", TextView.class);
    target.count_row = Utils.findRequiredViewAsType(source, R.id.count_row, "field 'count_row'", TextView.class);
    target.count_sub = Utils.findRequiredViewAsType(source, R.id.count_sub, "field 'count_sub'", TextView.class);
    target.count_con = Utils.findRequiredViewAsType(source, R.id.count_con, "field 'count_con'", TextView.class);
    // tab_rank is an XTabLayout stored for the activity; no tabs or listeners are set on it here.
    target.tab_rank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'tab_rank'", XTabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // scrollView must be a NestedScrollView; the cast fails if the layout declares a plain
    // ScrollView under this id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.project_total = Utils.findRequiredViewAsType(source, R.id.project_total, "field 'project_total'", TextView.class);
    target.project_enabled = Utils.findRequiredViewAsType(source, R.id.project_enabled, "field 'project_enabled'", TextView.class);
    target.project_disabled = Utils.findRequiredViewAsType(source, R.id.project_disabled, "field 'project_disabled'", TextView.class);
    target.commission_total = Utils.findRequiredViewAsType(source, R.id.commission_total, "field 'commission_total'", TextView.class);
    target.commission_enabled = Utils.findRequiredViewAsType(source, R.id.commission_enabled, "field 'commission_enabled'", TextView.class);
    target.commission_disabled = Utils.findRequiredViewAsType(source, R.id.commission_disabled, "field 'commission_disabled'", TextView.class);
    target.outcommision_total = Utils.findRequiredViewAsType(source, R.id.outcommision_total, "field 'outcommision_total'", TextView.class);
    target.outcommision_enabled = Utils.findRequiredViewAsType(source, R.id.outcommision_enabled, "field 'outcommision_enabled'", TextView.class);
    target.outcommision_disabled = Utils.findRequiredViewAsType(source, R.id.outcommision_disabled, "field 'outcommision_disabled'", TextView.class);
    // The remaining ten clickable views have no activity field; only this class keeps them, in its
    // view fields, for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    viewToolbarBack = view;
    // All DebouncingOnClickListener instances share one static enabled flag. A tap on any of these
    // views therefore blocks other taps until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "method 'onClick'");
    viewIvScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on each of the six ll_ rows reach onClick(View) with that row as the argument.
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onClick'");
    viewLlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unvisit, "method 'onClick'");
    viewLlUnvisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visit, "method 'onClick'");
    viewLlVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_row, "method 'onClick'");
    viewLlRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
    viewLlSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_con, "method 'onClick'");
    viewLlCon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHouseStatisticsActivity target = this.target;
    // The guard reads target into a local first; after this.target is nulled, any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references; the listeners are handled
    // separately below.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.cloud = null;
    target.iv_right = null;
    target.tv_left = null;
    target.tv_right = null;
    target.iv_left = null;
    target.mDrawer = null;
    target.tv_end_time = null;
    target.tv_start_time = null;
    target.ll_bar = null;
    target.ll_time = null;
    target.tv_stime = null;
    target.tv_etime = null;
    target.rl_recommend = null;
    target.count_recommend = null;
    target.count_unvisit = null;
    target.count_visit = null;
    target.count_row = null;
    target.count_sub = null;
    target.count_con = null;
    target.tab_rank = null;
    target.container = null;
    target.scrollView = null;
    target.project_total = null;
    target.project_enabled = null;
    target.project_disabled = null;
    target.commission_total = null;
    target.commission_enabled = null;
    target.commission_disabled = null;
    target.outcommision_total = null;
    target.outcommision_enabled = null;
    target.outcommision_disabled = null;

    // Detaching each listener releases the anonymous class that holds target. Every one of the
    // sixteen views is non-null here, because the constructor throws otherwise.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvScreen.setOnClickListener(null);
    viewIvScreen = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewLlRecommend.setOnClickListener(null);
    viewLlRecommend = null;
    viewLlUnvisit.setOnClickListener(null);
    viewLlUnvisit = null;
    viewLlVisit.setOnClickListener(null);
    viewLlVisit = null;
    viewLlRow.setOnClickListener(null);
    viewLlRow = null;
    viewLlSub.setOnClickListener(null);
    viewLlSub = null;
    // ll_con's listener is the last one removed; after this, neither this object nor any of its
    // listeners refers to the activity.
    viewLlCon.setOnClickListener(null);
    viewLlCon = null;
  }
}
