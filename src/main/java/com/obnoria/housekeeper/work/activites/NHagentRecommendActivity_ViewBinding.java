/*
 * Binds NHagentRecommendActivity's report tab layout, container, search field, back button and
 * iv_rq image under a root view. Back clicks go to onClick() and iv_rq clicks go to
 * onViewClicked(); neither gets the view argument, so each handler serves a single view. unbind
 * nulls the five fields and detaches the two listeners; calling it again throws.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;

public class NHagentRecommendActivity_ViewBinding implements Unbinder {
  private NHagentRecommendActivity target;

  private View viewRlBack;

  private View viewIvRq;

  public NHagentRecommendActivity_ViewBinding(NHagentRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NHagentRecommendActivity_ViewBinding(final NHagentRecommendActivity target, View source) {
    this.target = target;

    View view;
    // The three plain fields are looked up before the clickable views. Each lookup throws at once
    // if its id is missing, so binding stops at the first absent view.
    target.xtablayoutHouseReport = Utils.findRequiredViewAsType(source, R.id.xtablayout_house_report, "field 'xtablayoutHouseReport'", XTabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // iv_rq gets its own handler instead of sharing onClick(), so changing one method leaves the
    // other view's behavior unchanged.
    view = Utils.findRequiredView(source, R.id.iv_rq, "field 'ivRq' and method 'onViewClicked'");
    target.ivRq = Utils.castView(view, R.id.iv_rq, "field 'ivRq'", ImageView.class);
    viewIvRq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NHagentRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtablayoutHouseReport = null;
    target.container = null;
    target.etSearch = null;
    target.rlBack = null;
    target.ivRq = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewIvRq.setOnClickListener(null);
    viewIvRq = null;
  }
}
