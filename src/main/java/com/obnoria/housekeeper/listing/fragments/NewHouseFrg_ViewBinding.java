/*
 * Connects a fragment's layout to its fields and click handling, then undoes that connection. The
 * constructor looks up each id under the inflated root `source`, casts it, and stores it in a
 * field of `target`. For every clickable view it keeps its own reference and attaches a listener
 * that forwards the tapped view to `target.onClick`, so the fragment tells the views apart by id.
 * `unbind` reverses both steps and may run only once per binding.
 */
package com.obnoria.housekeeper.listing.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.youth.banner.Banner;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.utils.widget.TableLayout;

public class NewHouseFrg_ViewBinding implements Unbinder {
  /**
   * Held only until `unbind`; setting it to null there is what marks this binding as cleared.
   */
  private NewHouseFrg target;

  /**
   * The sixteen view fields exist so `unbind` can detach listeners. Twelve of the clicked views
   * (the push, sale, visit and order rows) have no field in the fragment, so these references are
   * the only handle on them.
   */
  private View viewTvAddress;

  private View viewLlVisit;

  private View viewLlSale;

  private View viewTvAdd;

  private View viewPushLl1;

  private View viewSaleLl3;

  private View viewSaleLl2;

  private View viewSaleLl1;

  private View viewVisitLl3;

  private View viewVisitLl2;

  private View viewVisitLl1;

  private View viewPushLl2;

  private View viewPushLl3;

  private View viewOrderLl1;

  private View viewOrderLl2;

  private View viewOrderLl3;

  /**
   * Every lookup is required: an absent id makes construction fail with an exception whose message
   * uses the quoted description, such as "field 'banner'". Views are never left silently null.
   */
  public NewHouseFrg_ViewBinding(final NewHouseFrg target, View source) {
    this.target = target;

    // Reused as scratch for each view that gets both a field and a listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.averagePrice = Utils.findRequiredViewAsType(source, R.id.average_price, "field 'averagePrice'", TextView.class);
    // Found first as a plain `View`, because the same reference is cast into the fragment field,
    // kept for `unbind` and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // The anonymous listener captures `target`, so the view keeps the fragment reachable until
    // `unbind` removes the listener. The debouncing base class suppresses rapid repeat clicks
    // before `doClick` runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same `onClick`; the fragment must switch on the view's id
        // to tell them apart.
        target.onClick(p0);
      }
    });
    // A plain lookup with no listener: these views are only assigned to fragment fields.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvVisitTotal = Utils.findRequiredViewAsType(source, R.id.tv_visit_total, "field 'tvVisitTotal'", TextView.class);
    target.tvVisitMonth = Utils.findRequiredViewAsType(source, R.id.tv_visit_month, "field 'tvVisitMonth'", TextView.class);
    target.tvVisitToday = Utils.findRequiredViewAsType(source, R.id.tv_visit_today, "field 'tvVisitToday'", TextView.class);
    target.tvTranTotal = Utils.findRequiredViewAsType(source, R.id.tv_tran_total, "field 'tvTranTotal'", TextView.class);
    target.tvTranMonth = Utils.findRequiredViewAsType(source, R.id.tv_tran_month, "field 'tvTranMonth'", TextView.class);
    target.tvTranToday = Utils.findRequiredViewAsType(source, R.id.tv_tran_today, "field 'tvTranToday'", TextView.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    target.tvPushTotal = Utils.findRequiredViewAsType(source, R.id.tv_push_total, "field 'tvPushTotal'", TextView.class);
    target.tvPushMonth = Utils.findRequiredViewAsType(source, R.id.tv_push_month, "field 'tvPushMonth'", TextView.class);
    target.tvPushToday = Utils.findRequiredViewAsType(source, R.id.tv_push_today, "field 'tvPushToday'", TextView.class);
    target.llPush = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'llPush'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_visit, "field 'llVisit' and method 'onClick'");
    target.llVisit = Utils.castView(view, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    viewLlVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onClick'");
    target.llSale = Utils.castView(view, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    viewLlSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lb = Utils.findRequiredViewAsType(source, R.id.lb, "field 'lb'", LabelsView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.tv_order_today = Utils.findRequiredViewAsType(source, R.id.tv_order_today, "field 'tv_order_today'", TextView.class);
    target.tv_order_month = Utils.findRequiredViewAsType(source, R.id.tv_order_month, "field 'tv_order_month'", TextView.class);
    target.tv_order_total = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tv_order_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.mTableLayout, "field 'mTableLayout'", TableLayout.class);
    // Bound for its click only, with no fragment field; `viewPushLl1` is the only reference to it.
    // The order of these lookups does not matter, since each id is resolved independently.
    view = Utils.findRequiredView(source, R.id.push_ll1, "method 'onClick'");
    viewPushLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_ll3, "method 'onClick'");
    viewSaleLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_ll2, "method 'onClick'");
    viewSaleLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_ll1, "method 'onClick'");
    viewSaleLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_ll3, "method 'onClick'");
    viewVisitLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_ll2, "method 'onClick'");
    viewVisitLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_ll1, "method 'onClick'");
    viewVisitLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_ll2, "method 'onClick'");
    viewPushLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_ll3, "method 'onClick'");
    viewPushLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ll1, "method 'onClick'");
    viewOrderLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ll2, "method 'onClick'");
    viewOrderLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_ll3, "method 'onClick'");
    viewOrderLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must follow construction exactly once. After it, the fragment's bound fields are null until a
   * new binding is made.
   */
  @Override
  public void unbind() {
    NewHouseFrg target = this.target;
    // A second call fails here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that every later call hits the check above.
    this.target = null;

    // Dropping the fragment's references lets the old view tree be collected while the fragment
    // object itself may live on. Code in the fragment that reads these fields afterwards sees
    // null.
    target.banner = null;
    target.tvName = null;
    target.tvState = null;
    target.averagePrice = null;
    target.tvAddress = null;
    target.recyclerview = null;
    target.tvVisitTotal = null;
    target.tvVisitMonth = null;
    target.tvVisitToday = null;
    target.tvTranTotal = null;
    target.tvTranMonth = null;
    target.tvTranToday = null;
    target.llNews = null;
    target.tvPushTotal = null;
    target.tvPushMonth = null;
    target.tvPushToday = null;
    target.llPush = null;
    target.llVisit = null;
    target.llSale = null;
    target.lb = null;
    target.size = null;
    target.tv_order_today = null;
    target.tv_order_month = null;
    target.tv_order_total = null;
    target.tv_add = null;
    target.mTableLayout = null;

    // Removing each listener breaks the view → listener → fragment chain created in the
    // constructor. Nulling the field afterwards drops this binding's own reference.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewLlVisit.setOnClickListener(null);
    viewLlVisit = null;
    viewLlSale.setOnClickListener(null);
    viewLlSale = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewPushLl1.setOnClickListener(null);
    viewPushLl1 = null;
    viewSaleLl3.setOnClickListener(null);
    viewSaleLl3 = null;
    viewSaleLl2.setOnClickListener(null);
    viewSaleLl2 = null;
    viewSaleLl1.setOnClickListener(null);
    viewSaleLl1 = null;
    viewVisitLl3.setOnClickListener(null);
    viewVisitLl3 = null;
    viewVisitLl2.setOnClickListener(null);
    viewVisitLl2 = null;
    viewVisitLl1.setOnClickListener(null);
    viewVisitLl1 = null;
    viewPushLl2.setOnClickListener(null);
    viewPushLl2 = null;
    viewPushLl3.setOnClickListener(null);
    viewPushLl3 = null;
    viewOrderLl1.setOnClickListener(null);
    viewOrderLl1 = null;
    viewOrderLl2.setOnClickListener(null);
    viewOrderLl2 = null;
    viewOrderLl3.setOnClickListener(null);
    viewOrderLl3 = null;
  }
}
