/*
 * Binds the views of StoreDetailFrg's layout into that fragment's fields, sends clicks on eleven
 * of them to its onClick, and undoes both in unbind. The constructor looks up each id under the
 * given root view and casts it to the field's type. For each clickable view it also keeps a
 * private reference so unbind can detach the listener later. unbind may run only once after
 * construction: it nulls the fragment's view fields first, then clears the listeners and the kept
 * references.
 */
package com.obnoria.housekeeper.store.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreDetailFrg_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared, and unbind uses that to
   * reject a second call.
   */
  private StoreDetailFrg target;

  /**
   * Each of these eleven fields keeps the raw view that got a click listener, so unbind can still
   * remove the listener after the fragment's own field has been nulled.
   */
  private View tvStoreAddressClickView;
  private View callClickView;
  private View pushLl1ClickView;
  private View pushLl2ClickView;
  private View pushLl3ClickView;
  private View visitLl1ClickView;
  private View visitLl2ClickView;
  private View visitLl3ClickView;
  private View saleLl1ClickView;
  private View saleLl2ClickView;
  private View saleLl3ClickView;

  /**
   * source must be the inflated root that holds every id below. A missing id makes the required
   * lookup throw IllegalStateException naming the field from the description string, so a layout
   * that drops or renames an id fails here instead of leaving a null to crash later.
   */
  public StoreDetailFrg_ViewBinding(final StoreDetailFrg target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: found once, cast into the fragment field, kept in
    // its ClickView field, then given a listener.
    View view;
    // findRequiredViewAsType does lookup and cast in one step, for views that need no listener.
    target.tvStoreCode = Utils.findRequiredViewAsType(source, R.id.tv_store_code, "field 'tvStoreCode'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // Plain findRequiredView is used here because the same view is needed both for the cast field
    // and for the listener. Its description names both the field and the method, so an error
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress' and method 'onClick'");
    target.tvStoreAddress = Utils.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    tvStoreAddressClickView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a fast double
    // tap reaches onClick once. All eleven listeners call the same onClick and pass the clicked
    // view, which is how the clicks can be told apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStoreAgentNum = Utils.findRequiredViewAsType(source, R.id.tv_store_agent_num, "field 'tvStoreAgentNum'", TextView.class);
    // The iv_logo view must really be a CircleImageView, or the cast check throws.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    // call is bound as a RelativeLayout and is also clickable, in the same pattern as the address
    // view above.
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onClick'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", RelativeLayout.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPushTotal = Utils.findRequiredViewAsType(source, R.id.tv_push_total, "field 'tvPushTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_ll1, "field 'pushLl1' and method 'onClick'");
    target.pushLl1 = Utils.castView(view, R.id.push_ll1, "field 'pushLl1'", LinearLayout.class);
    pushLl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPushMonth = Utils.findRequiredViewAsType(source, R.id.tv_push_month, "field 'tvPushMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_ll2, "field 'pushLl2' and method 'onClick'");
    target.pushLl2 = Utils.castView(view, R.id.push_ll2, "field 'pushLl2'", LinearLayout.class);
    pushLl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPushToday = Utils.findRequiredViewAsType(source, R.id.tv_push_today, "field 'tvPushToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_ll3, "field 'pushLl3' and method 'onClick'");
    target.pushLl3 = Utils.castView(view, R.id.push_ll3, "field 'pushLl3'", LinearLayout.class);
    pushLl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container layouts llPush, llVisit, llSale and llNews are bound without listeners; only
    // the numbered push, visit and sale layouts get clicks.
    target.llPush = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'llPush'", LinearLayout.class);
    target.tvVisitTotal = Utils.findRequiredViewAsType(source, R.id.tv_visit_total, "field 'tvVisitTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.visit_ll1, "field 'visitLl1' and method 'onClick'");
    target.visitLl1 = Utils.castView(view, R.id.visit_ll1, "field 'visitLl1'", LinearLayout.class);
    visitLl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVisitMonth = Utils.findRequiredViewAsType(source, R.id.tv_visit_month, "field 'tvVisitMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.visit_ll2, "field 'visitLl2' and method 'onClick'");
    target.visitLl2 = Utils.castView(view, R.id.visit_ll2, "field 'visitLl2'", LinearLayout.class);
    visitLl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVisitToday = Utils.findRequiredViewAsType(source, R.id.tv_visit_today, "field 'tvVisitToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.visit_ll3, "field 'visitLl3' and method 'onClick'");
    target.visitLl3 = Utils.castView(view, R.id.visit_ll3, "field 'visitLl3'", LinearLayout.class);
    visitLl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.tvTranTotal = Utils.findRequiredViewAsType(source, R.id.tv_tran_total, "field 'tvTranTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_ll1, "field 'saleLl1' and method 'onClick'");
    target.saleLl1 = Utils.castView(view, R.id.sale_ll1, "field 'saleLl1'", LinearLayout.class);
    saleLl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTranMonth = Utils.findRequiredViewAsType(source, R.id.tv_tran_month, "field 'tvTranMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_ll2, "field 'saleLl2' and method 'onClick'");
    target.saleLl2 = Utils.castView(view, R.id.sale_ll2, "field 'saleLl2'", LinearLayout.class);
    saleLl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTranToday = Utils.findRequiredViewAsType(source, R.id.tv_tran_today, "field 'tvTranToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_ll3, "field 'saleLl3' and method 'onClick'");
    target.saleLl3 = Utils.castView(view, R.id.sale_ll3, "field 'saleLl3'", LinearLayout.class);
    saleLl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    // The stake, follow, slook, survey and ssale counters from here on are display-only TextViews
    // in total or all, month, and today or day groups, with no click handling.
    target.tv_stake_total = Utils.findRequiredViewAsType(source, R.id.tv_stake_total, "field 'tv_stake_total'", TextView.class);
    target.tv_stake_month = Utils.findRequiredViewAsType(source, R.id.tv_stake_month, "field 'tv_stake_month'", TextView.class);
    target.tv_stake_today = Utils.findRequiredViewAsType(source, R.id.tv_stake_today, "field 'tv_stake_today'", TextView.class);
    target.tv_follow_all = Utils.findRequiredViewAsType(source, R.id.tv_follow_all, "field 'tv_follow_all'", TextView.class);
    target.tv_follow_month = Utils.findRequiredViewAsType(source, R.id.tv_follow_month, "field 'tv_follow_month'", TextView.class);
    target.tv_follow_day = Utils.findRequiredViewAsType(source, R.id.tv_follow_day, "field 'tv_follow_day'", TextView.class);
    target.tv_slook_total = Utils.findRequiredViewAsType(source, R.id.tv_slook_total, "field 'tv_slook_total'", TextView.class);
    target.tv_slook_month = Utils.findRequiredViewAsType(source, R.id.tv_slook_month, "field 'tv_slook_month'", TextView.class);
    target.tv_slook_today = Utils.findRequiredViewAsType(source, R.id.tv_slook_today, "field 'tv_slook_today'", TextView.class);
    target.tv_survey_total = Utils.findRequiredViewAsType(source, R.id.tv_survey_total, "field 'tv_survey_total'", TextView.class);
    target.tv_survey_month = Utils.findRequiredViewAsType(source, R.id.tv_survey_month, "field 'tv_survey_month'", TextView.class);
    target.tv_survey_today = Utils.findRequiredViewAsType(source, R.id.tv_survey_today, "field 'tv_survey_today'", TextView.class);
    target.tv_ssale_total = Utils.findRequiredViewAsType(source, R.id.tv_ssale_total, "field 'tv_ssale_total'", TextView.class);
    target.tv_ssale_month = Utils.findRequiredViewAsType(source, R.id.tv_ssale_month, "field 'tv_ssale_month'", TextView.class);
    target.tv_ssale_today = Utils.findRequiredViewAsType(source, R.id.tv_ssale_today, "field 'tv_ssale_today'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreDetailFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the fragment from holding the old view tree once the view is
    // gone.
    target.tvStoreCode = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvStoreAgentNum = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvTel = null;
    target.ivPhone = null;
    target.call = null;
    target.tvPushTotal = null;
    target.pushLl1 = null;
    target.tvPushMonth = null;
    target.pushLl2 = null;
    target.tvPushToday = null;
    target.pushLl3 = null;
    target.llPush = null;
    target.tvVisitTotal = null;
    target.visitLl1 = null;
    target.tvVisitMonth = null;
    target.visitLl2 = null;
    target.tvVisitToday = null;
    target.visitLl3 = null;
    target.llVisit = null;
    target.tvTranTotal = null;
    target.saleLl1 = null;
    target.tvTranMonth = null;
    target.saleLl2 = null;
    target.tvTranToday = null;
    target.saleLl3 = null;
    target.llSale = null;
    target.llNews = null;
    target.tv_stake_total = null;
    target.tv_stake_month = null;
    target.tv_stake_today = null;
    target.tv_follow_all = null;
    target.tv_follow_month = null;
    target.tv_follow_day = null;
    target.tv_slook_total = null;
    target.tv_slook_month = null;
    target.tv_slook_today = null;
    target.tv_survey_total = null;
    target.tv_survey_month = null;
    target.tv_survey_today = null;
    target.tv_ssale_total = null;
    target.tv_ssale_month = null;
    target.tv_ssale_today = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the
    // view-to-fragment reference. These fields are set here without null checks because the
    // constructor either assigns all of them or throws.
    tvStoreAddressClickView.setOnClickListener(null);
    tvStoreAddressClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    pushLl1ClickView.setOnClickListener(null);
    pushLl1ClickView = null;
    pushLl2ClickView.setOnClickListener(null);
    pushLl2ClickView = null;
    pushLl3ClickView.setOnClickListener(null);
    pushLl3ClickView = null;
    visitLl1ClickView.setOnClickListener(null);
    visitLl1ClickView = null;
    visitLl2ClickView.setOnClickListener(null);
    visitLl2ClickView = null;
    visitLl3ClickView.setOnClickListener(null);
    visitLl3ClickView = null;
    saleLl1ClickView.setOnClickListener(null);
    saleLl1ClickView = null;
    saleLl2ClickView.setOnClickListener(null);
    saleLl2ClickView = null;
    saleLl3ClickView.setOnClickListener(null);
    saleLl3ClickView = null;
  }
}
