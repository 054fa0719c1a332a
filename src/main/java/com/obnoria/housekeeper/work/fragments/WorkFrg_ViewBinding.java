/*
 * Connects WorkFrg's annotated fields to views in an inflated layout and routes clicks on fourteen
 * rows to WorkFrg.onViewClicked. The constructor looks up each id under source, checks its type,
 * stores it in the fragment's field, and for each clickable row keeps the View privately and
 * installs a debouncing listener. unbind undoes this: it clears the fragment's fields, removes
 * every listener and drops the kept views, and it works once per instance.
 */
package com.obnoria.housekeeper.work.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.housekeeper.R;

/**
 * Implements Unbinder so WorkFrg can keep it as the result of ButterKnife.bind and call unbind
 * from onDestroyView.
 */
public class WorkFrg_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind. A null value marks an instance that
   * has already been unbound.
   */
  private WorkFrg target;

  /**
   * The clickable rows are kept here so unbind can remove their listeners after the fragment's own
   * fields are cleared. The last three have no field in WorkFrg.
   */
  private View rlAgentView;
  private View rlNumberView;
  private View rlPushView;
  private View rlListingView;
  private View rlRentingView;
  private View rlListingclientView;
  private View rlSaleView;
  private View rlRentingclientView;
  private View rlReviewView;
  private View rlCountView;
  private View rlNewhouseStatisticsView;
  private View rlCountNewhouseView;
  private View rlRentingsaleView;
  private View rlDealView;

  /**
   * source is the inflated root view. Every lookup is required, so a missing id or a wrong view
   * type throws at once instead of leaving a null field behind.
   */
  public WorkFrg_ViewBinding(final WorkFrg target, View source) {
    this.target = target;

    // Reused for each clickable row: the row is found, cast into its field, kept in a private
    // field and then given its listener.
    View view;
    // The quoted description names the field and appears only in the exception message when the
    // lookup fails.
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    target.tvDescAgent = Utils.findRequiredViewAsType(source, R.id.tv_desc_agent, "field 'tvDescAgent'", TextView.class);
    // Looking up and casting in two steps lets this same View also receive the click listener and
    // be kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_agent, "field 'rlAgent' and method 'onViewClicked'");
    target.rlAgent = Utils.castView(view, R.id.rl_agent, "field 'rlAgent'", RelativeLayout.class);
    rlAgentView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open the
    // same activity twice. It passes the tapped view on, and onViewClicked switches on that view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescNumber = Utils.findRequiredViewAsType(source, R.id.tv_desc_number, "field 'tvDescNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_number, "field 'rlNumber' and method 'onViewClicked'");
    target.rlNumber = Utils.castView(view, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
    rlNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescPush = Utils.findRequiredViewAsType(source, R.id.tv_desc_push, "field 'tvDescPush'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_push, "field 'rlPush' and method 'onViewClicked'");
    target.rlPush = Utils.castView(view, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
    rlPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No description TextView is bound next to rl_listing here; tv_desc_listing is bound further
    // down with the other plain views.
    view = Utils.findRequiredView(source, R.id.rl_listing, "field 'rlListing' and method 'onViewClicked'");
    target.rlListing = Utils.castView(view, R.id.rl_listing, "field 'rlListing'", RelativeLayout.class);
    rlListingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescRenting = Utils.findRequiredViewAsType(source, R.id.tv_desc_renting, "field 'tvDescRenting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_renting, "field 'rlRenting' and method 'onViewClicked'");
    target.rlRenting = Utils.castView(view, R.id.rl_renting, "field 'rlRenting'", RelativeLayout.class);
    rlRentingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescListingclient = Utils.findRequiredViewAsType(source, R.id.tv_desc_listingclient, "field 'tvDescListingclient'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_listingclient, "field 'rlListingclient' and method 'onViewClicked'");
    target.rlListingclient = Utils.castView(view, R.id.rl_listingclient, "field 'rlListingclient'", RelativeLayout.class);
    rlListingclientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescRentingclient = Utils.findRequiredViewAsType(source, R.id.tv_desc_rentingclient, "field 'tvDescRentingclient'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_rentingclient, "field 'rlRentingclient' and method 'onViewClicked'");
    target.rlRentingclient = Utils.castView(view, R.id.rl_rentingclient, "field 'rlRentingclient'", RelativeLayout.class);
    rlRentingclientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescSale = Utils.findRequiredViewAsType(source, R.id.tv_desc_sale, "field 'tvDescSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sale, "field 'rlSale' and method 'onViewClicked'");
    target.rlSale = Utils.castView(view, R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    rlSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescReview = Utils.findRequiredViewAsType(source, R.id.tv_desc_review, "field 'tvDescReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_review, "field 'rlReview' and method 'onViewClicked'");
    target.rlReview = Utils.castView(view, R.id.rl_review, "field 'rlReview'", RelativeLayout.class);
    rlReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_count, "field 'rlCount' and method 'onViewClicked'");
    target.rlCount = Utils.castView(view, R.id.rl_count, "field 'rlCount'", RelativeLayout.class);
    rlCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are plain fields with no click handling; only their type is checked.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_desc_listing = Utils.findRequiredViewAsType(source, R.id.tv_desc_listing, "field 'tv_desc_listing'", TextView.class);
    target.tv_desc_deal = Utils.findRequiredViewAsType(source, R.id.tv_desc_deal, "field 'tv_desc_deal'", TextView.class);
    target.tv_newhouse_statistics = Utils.findRequiredViewAsType(source, R.id.tv_newhouse_statistics, "field 'tv_newhouse_statistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_newhouse_statistics, "field 'rl_newhouse_statistics' and method 'onViewClicked'");
    target.rl_newhouse_statistics = Utils.castView(view, R.id.rl_newhouse_statistics, "field 'rl_newhouse_statistics'", RelativeLayout.class);
    rlNewhouseStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_count_newhouse, rl_rentingsale and rl_deal are bound for clicks only, so there is no cast
    // and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.rl_count_newhouse, "method 'onViewClicked'");
    rlCountNewhouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rentingsale, "method 'onViewClicked'");
    rlRentingsaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deal, "method 'onViewClicked'");
    rlDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called from WorkFrg.onDestroyView after super.onDestroyView.
   */
  @Override
  public void unbind() {
    WorkFrg target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so any later call is caught by the check above.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed hierarchy be released while the
    // fragment object lives on. Any later use of these fields sees null.
    target.cloud = null;
    target.tvDescAgent = null;
    target.rlAgent = null;
    target.tvDescNumber = null;
    target.rlNumber = null;
    target.tvDescPush = null;
    target.rlPush = null;
    target.rlListing = null;
    target.tvDescRenting = null;
    target.rlRenting = null;
    target.tvDescListingclient = null;
    target.rlListingclient = null;
    target.tvDescRentingclient = null;
    target.rlRentingclient = null;
    target.tvDescSale = null;
    target.rlSale = null;
    target.tvDescReview = null;
    target.rlReview = null;
    target.rlCount = null;
    target.refreshLayout = null;
    target.tv_desc_listing = null;
    target.tv_desc_deal = null;
    target.tv_newhouse_statistics = null;
    target.rl_newhouse_statistics = null;

    // Each anonymous listener holds target, so removing the listeners breaks the link from the
    // views back to the fragment. The kept views are then dropped as well.
    rlAgentView.setOnClickListener(null);
    rlAgentView = null;
    rlNumberView.setOnClickListener(null);
    rlNumberView = null;
    rlPushView.setOnClickListener(null);
    rlPushView = null;
    rlListingView.setOnClickListener(null);
    rlListingView = null;
    rlRentingView.setOnClickListener(null);
    rlRentingView = null;
    rlListingclientView.setOnClickListener(null);
    rlListingclientView = null;
    rlRentingclientView.setOnClickListener(null);
    rlRentingclientView = null;
    rlSaleView.setOnClickListener(null);
    rlSaleView = null;
    rlReviewView.setOnClickListener(null);
    rlReviewView = null;
    rlCountView.setOnClickListener(null);
    rlCountView = null;
    rlNewhouseStatisticsView.setOnClickListener(null);
    rlNewhouseStatisticsView = null;
    rlCountNewhouseView.setOnClickListener(null);
    rlCountNewhouseView = null;
    rlRentingsaleView.setOnClickListener(null);
    rlRentingsaleView = null;
    rlDealView.setOnClickListener(null);
    rlDealView = null;
  }
}
