/*
 * Connects AgentDetailActivity's view fields to the views in its layout and wires the back
 * button's click to the activity's onClick. The constructor looks up each id under a root view,
 * checks its type and assigns it straight into the target's package-visible fields. The back
 * button is kept in its own field so it can be detached later. unbind reverses everything: it
 * nulls every field, clears the click listener, and refuses a second call. The one-argument
 * constructor reads the window's decor view, so binding has to happen after setContentView, which
 * AgentDetailActivity.onCreate does.
 */
package com.obnoria.housekeeper.store.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Holds the activity between bind and unbind; a null target marks the bindings as cleared.
 */
public class AgentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind, so it doubles as the guard
     * against unbinding twice.
     */
    private AgentDetailActivity target;

    /**
     * Keeps the back button view so that unbind can remove its click listener after the target's
     * fields are gone.
     */
    private View view7f090447;

    /**
     * Uses the window's decor view as the search root, so it finds every view the activity's
     * content layout has inflated.
     */
    public AgentDetailActivity_ViewBinding(AgentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails at once with the quoted description, which names the field and method, if
     * the id is absent from the source view or has the wrong type. A broken layout shows up at
     * bind time rather than at first use.
     */
    public AgentDetailActivity_ViewBinding(final AgentDetailActivity target, View source) {
        this.target = target;

        View view;
        // The back button is looked up once and used for both the field and the click listener,
        // which is why this uses findRequiredView plus castView rather than the combined call.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        view7f090447 = view;
        // The debouncing listener ignores taps that arrive before it re-enables itself, so a quick
        // double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the final captured target, not the field, so the listener keeps working
                // even while this.target is being cleared.
                target.onClick();
            }
        });
        // Each remaining field is found and type-checked in a single call. Layout views with no
        // matching field here stay unbound, and views without a click binding get no listener.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNhAsc = Utils.findRequiredViewAsType(source, R.id.tv_nh_asc, "field 'tvNhAsc'", TextView.class);
        target.tvPushTotal = Utils.findRequiredViewAsType(source, R.id.tv_push_total, "field 'tvPushTotal'", TextView.class);
        target.tvPushMonth = Utils.findRequiredViewAsType(source, R.id.tv_push_month, "field 'tvPushMonth'", TextView.class);
        target.tvPushToday = Utils.findRequiredViewAsType(source, R.id.tv_push_today, "field 'tvPushToday'", TextView.class);
        target.llPush = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'llPush'", LinearLayout.class);
        target.tvVisitTotal = Utils.findRequiredViewAsType(source, R.id.tv_visit_total, "field 'tvVisitTotal'", TextView.class);
        target.tvVisitMonth = Utils.findRequiredViewAsType(source, R.id.tv_visit_month, "field 'tvVisitMonth'", TextView.class);
        target.tvVisitToday = Utils.findRequiredViewAsType(source, R.id.tv_visit_today, "field 'tvVisitToday'", TextView.class);
        target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
        target.tvTranTotal = Utils.findRequiredViewAsType(source, R.id.tv_tran_total, "field 'tvTranTotal'", TextView.class);
        target.tvTranMonth = Utils.findRequiredViewAsType(source, R.id.tv_tran_month, "field 'tvTranMonth'", TextView.class);
        target.tvTranToday = Utils.findRequiredViewAsType(source, R.id.tv_tran_today, "field 'tvTranToday'", TextView.class);
        target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
        target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvShAsc = Utils.findRequiredViewAsType(source, R.id.tv_sh_asc, "field 'tvShAsc'", TextView.class);
        target.tvStakeTotal = Utils.findRequiredViewAsType(source, R.id.tv_stake_total, "field 'tvStakeTotal'", TextView.class);
        target.tvStakeMonth = Utils.findRequiredViewAsType(source, R.id.tv_stake_month, "field 'tvStakeMonth'", TextView.class);
        target.tvStakeToday = Utils.findRequiredViewAsType(source, R.id.tv_stake_today, "field 'tvStakeToday'", TextView.class);
        target.llStake = Utils.findRequiredViewAsType(source, R.id.ll_stake, "field 'llStake'", LinearLayout.class);
        target.tvSlookTotal = Utils.findRequiredViewAsType(source, R.id.tv_slook_total, "field 'tvSlookTotal'", TextView.class);
        target.tvSlookMonth = Utils.findRequiredViewAsType(source, R.id.tv_slook_month, "field 'tvSlookMonth'", TextView.class);
        target.tvSlookToday = Utils.findRequiredViewAsType(source, R.id.tv_slook_today, "field 'tvSlookToday'", TextView.class);
        target.llSlook = Utils.findRequiredViewAsType(source, R.id.ll_slook, "field 'llSlook'", LinearLayout.class);
        target.tvSsaleTotal = Utils.findRequiredViewAsType(source, R.id.tv_ssale_total, "field 'tvSsaleTotal'", TextView.class);
        target.tvSsaleMonth = Utils.findRequiredViewAsType(source, R.id.tv_ssale_month, "field 'tvSsaleMonth'", TextView.class);
        target.tvSsaleToday = Utils.findRequiredViewAsType(source, R.id.tv_ssale_today, "field 'tvSsaleToday'", TextView.class);
        target.llSsale = Utils.findRequiredViewAsType(source, R.id.ll_ssale, "field 'llSsale'", LinearLayout.class);
        target.llSh = Utils.findRequiredViewAsType(source, R.id.ll_sh, "field 'llSh'", LinearLayout.class);
        target.tvRhAsc = Utils.findRequiredViewAsType(source, R.id.tv_rh_asc, "field 'tvRhAsc'", TextView.class);
        target.tvRtakeTotal = Utils.findRequiredViewAsType(source, R.id.tv_rtake_total, "field 'tvRtakeTotal'", TextView.class);
        target.tvRtakeMonth = Utils.findRequiredViewAsType(source, R.id.tv_rtake_month, "field 'tvRtakeMonth'", TextView.class);
        target.tvRtakeToday = Utils.findRequiredViewAsType(source, R.id.tv_rtake_today, "field 'tvRtakeToday'", TextView.class);
        target.llRtake = Utils.findRequiredViewAsType(source, R.id.ll_rtake, "field 'llRtake'", LinearLayout.class);
        target.tvRlookTotal = Utils.findRequiredViewAsType(source, R.id.tv_rlook_total, "field 'tvRlookTotal'", TextView.class);
        target.tvRlookMonth = Utils.findRequiredViewAsType(source, R.id.tv_rlook_month, "field 'tvRlookMonth'", TextView.class);
        target.tvRlookToday = Utils.findRequiredViewAsType(source, R.id.tv_rlook_today, "field 'tvRlookToday'", TextView.class);
        target.llRlook = Utils.findRequiredViewAsType(source, R.id.ll_rlook, "field 'llRlook'", LinearLayout.class);
        target.tvRsaleTotal = Utils.findRequiredViewAsType(source, R.id.tv_rsale_total, "field 'tvRsaleTotal'", TextView.class);
        target.tvRsaleMonth = Utils.findRequiredViewAsType(source, R.id.tv_rsale_month, "field 'tvRsaleMonth'", TextView.class);
        target.tvRsaleToday = Utils.findRequiredViewAsType(source, R.id.tv_rsale_today, "field 'tvRsaleToday'", TextView.class);
        target.llRsale = Utils.findRequiredViewAsType(source, R.id.ll_rsale, "field 'llRsale'", LinearLayout.class);
        target.llRh = Utils.findRequiredViewAsType(source, R.id.ll_rh, "field 'llRh'", LinearLayout.class);
    }

    /**
     * Drops every reference this object created to the activity's views, so they can be collected
     * after the activity is destroyed.
     */
    @Override
    public void unbind() {
        AgentDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the object counts as unbound even if a later
        // step throws.
        this.target = null;

        target.toolbarBack = null;
        target.toolbar = null;
        target.tvNhAsc = null;
        target.tvPushTotal = null;
        target.tvPushMonth = null;
        target.tvPushToday = null;
        target.llPush = null;
        target.tvVisitTotal = null;
        target.tvVisitMonth = null;
        target.tvVisitToday = null;
        target.llVisit = null;
        target.tvTranTotal = null;
        target.tvTranMonth = null;
        target.tvTranToday = null;
        target.llSale = null;
        target.llNews = null;
        target.tvTitle = null;
        target.tvShAsc = null;
        target.tvStakeTotal = null;
        target.tvStakeMonth = null;
        target.tvStakeToday = null;
        target.llStake = null;
        target.tvSlookTotal = null;
        target.tvSlookMonth = null;
        target.tvSlookToday = null;
        target.llSlook = null;
        target.tvSsaleTotal = null;
        target.tvSsaleMonth = null;
        target.tvSsaleToday = null;
        target.llSsale = null;
        target.llSh = null;
        target.tvRhAsc = null;
        target.tvRtakeTotal = null;
        target.tvRtakeMonth = null;
        target.tvRtakeToday = null;
        target.llRtake = null;
        target.tvRlookTotal = null;
        target.tvRlookMonth = null;
        target.tvRlookToday = null;
        target.llRlook = null;
        target.tvRsaleTotal = null;
        target.tvRsaleMonth = null;
        target.tvRsaleToday = null;
        target.llRsale = null;
        target.llRh = null;

        // The anonymous listener captures the activity, so detaching it stops the back button view
        // from keeping the activity reachable.
        view7f090447.setOnClickListener(null);
        view7f090447 = null;
    }
}
