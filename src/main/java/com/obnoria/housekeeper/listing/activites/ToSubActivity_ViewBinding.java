/*
 * Fills ToSubActivity's view fields from a root view and gives nine of them a debounced listener
 * that passes the clicked view to onViewClicked, which has to branch on its id. The nine clickable
 * views are also kept in this object, so unbind can detach their listeners after the activity's
 * fields are nulled. One of the clickable fields, rootView, is the screen's root layout. unbind
 * can run once and throws afterwards.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.ExpandLayout;

/**
 * Binds ToSubActivity's 27 views and routes its clicks to onViewClicked. A missing id or a view of another type throws at bind time.
 */
public class ToSubActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; the null check there turns a second call into an exception.
   */
  private ToSubActivity target;

  /**
   * Nine clickable views are kept here so their listeners can be removed in unbind after the
   * activity's fields are already null.
   */
  private View ivBackView;

  private View rlClientView;

  private View rlRoomView;

  private View rootViewView;

  private View tvPropertyView;

  private View tvRuleView;

  private View tvSubTimeView;

  private View tvPaywayView;

  private View tvCommitView;

  /**
   * Looks views up under the window's decor view, so it must run after the activity has set its
   * content view.
   */
  public ToSubActivity_ViewBinding(ToSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToSubActivity_ViewBinding(final ToSubActivity target, View source) {
    this.target = target;

    // The same local is reused for each clickable view: found once, cast into the activity field,
    // saved for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced through ButterKnife's shared flag: once any bound view is clicked, further clicks
    // are ignored until the main thread re-enables them, so fast repeated taps call onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar, et_client_name, et_client_tel, tv_agent and tv_project get no listener and are
    // filled by one lookup-and-cast call each.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // et_client_name and et_client_tel are cast to TextView. castView also accepts an EditText
    // there, since EditText extends TextView, but the fields expose only TextView methods.
    target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'etClientName'", TextView.class);
    target.etClientTel = Utils.findRequiredViewAsType(source, R.id.et_client_tel, "field 'etClientTel'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the rl_client row layout also reach onViewClicked, with the row itself as the
    // argument.
    view = Utils.findRequiredView(source, R.id.rl_client, "field 'rlClient' and method 'onViewClicked'");
    target.rlClient = Utils.castView(view, R.id.rl_client, "field 'rlClient'", RelativeLayout.class);
    rlClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clientTag = Utils.findRequiredViewAsType(source, R.id.client_tag, "field 'clientTag'", TextView.class);
    target.clientExpandLayout = Utils.findRequiredViewAsType(source, R.id.client_expandLayout, "field 'clientExpandLayout'", ExpandLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_room, "field 'rlRoom' and method 'onViewClicked'");
    target.rlRoom = Utils.castView(view, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
    rlRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roomTag = Utils.findRequiredViewAsType(source, R.id.room_tag, "field 'roomTag'", TextView.class);
    target.roomExpandLayout = Utils.findRequiredViewAsType(source, R.id.room_expandLayout, "field 'roomExpandLayout'", ExpandLayout.class);
    // et_sub_code and et_house are EditText lookups with no listener; this binding does nothing
    // with what is typed.
    target.etSubCode = Utils.findRequiredViewAsType(source, R.id.et_sub_code, "field 'etSubCode'", EditText.class);
    target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'onViewClicked'");
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", TextView.class);
    tvPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBuildSize = Utils.findRequiredViewAsType(source, R.id.et_build_size, "field 'etBuildSize'", EditText.class);
    target.etInnerSize = Utils.findRequiredViewAsType(source, R.id.et_inner_size, "field 'etInnerSize'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // tv_payway, like tv_property and tv_sub_time, is a TextView that takes clicks rather than
    // typed input.
    view = Utils.findRequiredView(source, R.id.tv_payway, "field 'tvPayway' and method 'onViewClicked'");
    target.tvPayway = Utils.castView(view, R.id.tv_payway, "field 'tvPayway'", TextView.class);
    tvPaywayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFirstPrice = Utils.findRequiredViewAsType(source, R.id.et_first_price, "field 'etFirstPrice'", EditText.class);
    target.etOhterPrice = Utils.findRequiredViewAsType(source, R.id.et_ohter_price, "field 'etOhterPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_time, "field 'tvSubTime' and method 'onViewClicked'");
    target.tvSubTime = Utils.castView(view, R.id.tv_sub_time, "field 'tvSubTime'", TextView.class);
    tvSubTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_pay and liBottom are containers bound for the activity to use; they take no clicks here.
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.liBottom = Utils.findRequiredViewAsType(source, R.id.liBottom, "field 'liBottom'", RelativeLayout.class);
    // root_view is both a field and a click target, so taps on the root layout that no child
    // consumes reach onViewClicked too.
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    rootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_commit is the last lookup; if it is missing, the earlier fields have already been set on
    // the activity before the exception.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 27 activity fields, then detaches and drops the nine kept listeners, leaving neither
   * object holding views.
   */
  @Override
  public void unbind() {
    ToSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.etClientName = null;
    target.etClientTel = null;
    target.tvAgent = null;
    target.tvProject = null;
    target.tvRule = null;
    target.rlClient = null;
    target.clientTag = null;
    target.clientExpandLayout = null;
    target.rlRoom = null;
    target.roomTag = null;
    target.roomExpandLayout = null;
    target.etSubCode = null;
    target.etHouse = null;
    target.tvProperty = null;
    target.etBuildSize = null;
    target.etInnerSize = null;
    target.etPrice = null;
    target.tvPayway = null;
    target.etFirstPrice = null;
    target.etOhterPrice = null;
    target.tvSubTime = null;
    target.llPay = null;
    target.liBottom = null;
    target.rootView = null;
    target.tvCommit = null;

    // Each anonymous listener captures the activity, so clearing them stops the views from holding
    // it after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlClientView.setOnClickListener(null);
    rlClientView = null;
    rlRoomView.setOnClickListener(null);
    rlRoomView = null;
    rootViewView.setOnClickListener(null);
    rootViewView = null;
    tvPropertyView.setOnClickListener(null);
    tvPropertyView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvSubTimeView.setOnClickListener(null);
    tvSubTimeView = null;
    tvPaywayView.setOnClickListener(null);
    tvPaywayView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
