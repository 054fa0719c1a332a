/*
 * Connects the add-contact screen's view fields to views found by resource id, and sends clicks on
 * eight of those views to the activity's single onClick method. The constructor finds each
 * required view, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps the View in a private field, so that unbind can later remove the listener. Because
 * every listener calls the same target.onClick, the activity must tell the views apart by the View
 * it receives. Create the binding once and call unbind at most once; a second call throws
 * IllegalStateException.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbedor.channellib.channel.channel.AutoScaleTextView;
import com.obnoria.housekeeper.R;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this binding can release every view
 * reference and listener through one unbind call.
 */
public class SHPaddContactActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as meaning the bindings are
   * already cleared.
   */
  private SHPaddContactActivity target;

  /**
   * This field and the seven View fields after it each hold one clickable view. unbind needs these
   * references because it sets the target's own fields to null before it detaches the listeners.
   */
  private View view2131297005;

  private View view2131296804;

  private View view2131297029;

  private View view2131296718;

  private View view2131297031;

  private View view2131296419;

  private View view2131296599;

  private View view2131296641;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set. Otherwise the required lookups cannot find the ids and the constructor fails.
   */
  public SHPaddContactActivity_ViewBinding(SHPaddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it and call onClick on it.
   */
  public SHPaddContactActivity_ViewBinding(final SHPaddContactActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view between its lookup and the point where its
    // listener is attached.
    View view;
    target.reportContactrp = Utils.findRequiredViewAsType(source, R.id.report_contactrp, "field 'reportContactrp'", TextView.class);
    target.reportContact = Utils.findRequiredViewAsType(source, R.id.report_contact, "field 'reportContact'", EditText.class);
    // Clickable views are found and cast in two steps because the uncast View is needed again. It
    // is stored for unbind and used to attach the listener. The description string names both the
    // field and the method, so a lookup failure reports which of them needed the view.
    view = Utils.findRequiredView(source, R.id.report_gender, "field 'reportGender' and method 'onClick'");
    target.reportGender = Utils.castView(view, R.id.report_gender, "field 'reportGender'", TextView.class);
    view2131297005 = view;
    // Butter Knife's DebouncingOnClickListener ignores rapid repeated clicks before they reach
    // doClick. Each doClick forwards the clicked view unchanged to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.placeholder1 = Utils.findRequiredViewAsType(source, R.id.placeholder1, "field 'placeholder1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_add_phone, "field 'reportAddPhone' and method 'onClick'");
    target.reportAddPhone = Utils.castView(view, R.id.report_add_phone, "field 'reportAddPhone'", ImageView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reportPhone1 = Utils.findRequiredViewAsType(source, R.id.report_phone1, "field 'reportPhone1'", EditText.class);
    target.reportPhone2 = Utils.findRequiredViewAsType(source, R.id.report_phone2, "field 'reportPhone2'", EditText.class);
    target.reportPhone2Container = Utils.findRequiredViewAsType(source, R.id.report_phone2_container, "field 'reportPhone2Container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.report_card_type, "field 'reportCardType' and method 'onClick'");
    target.reportCardType = Utils.castView(view, R.id.report_card_type, "field 'reportCardType'", TextView.class);
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reportCardNo = Utils.findRequiredViewAsType(source, R.id.report_card_no, "field 'reportCardNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_address, "field 'reportAddress' and method 'onClick'");
    target.reportAddress = Utils.castView(view, R.id.report_address, "field 'reportAddress'", TextView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reportAddressMsg = Utils.findRequiredViewAsType(source, R.id.report_address_msg, "field 'reportAddressMsg'", EditText.class);
    // This field must be the library's AutoScaleTextView. If the layout declares any other type at
    // this id, the cast in this lookup fails.
    target.reportShip = Utils.findRequiredViewAsType(source, R.id.report_ship, "field 'reportShip'", AutoScaleTextView.class);
    view = Utils.findRequiredView(source, R.id.report_relationship, "field 'reportRelationship' and method 'onClick'");
    target.reportRelationship = Utils.castView(view, R.id.report_relationship, "field 'reportRelationship'", TextView.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit and back/more views below follow the same pattern: bind the field, keep the View,
    // and route the click to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tvLb'", TextView.class);
    target.showadd01 = Utils.findRequiredViewAsType(source, R.id.showadd01, "field 'showadd01'", LinearLayout.class);
    target.showadd02 = Utils.findRequiredViewAsType(source, R.id.showadd02, "field 'showadd02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The order of steps matters. It reads the target, throws if it is already cleared, and nulls
   * this.target first so any later call fails fast. It then clears the activity's view fields so
   * the activity stops holding the views.
   */
  @Override
  public void unbind() {
    SHPaddContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportContactrp = null;
    target.reportContact = null;
    target.reportGender = null;
    target.placeholder1 = null;
    target.reportAddPhone = null;
    target.reportPhone1 = null;
    target.reportPhone2 = null;
    target.reportPhone2Container = null;
    target.reportCardType = null;
    target.reportCardNo = null;
    target.reportAddress = null;
    target.reportAddressMsg = null;
    target.reportShip = null;
    target.reportRelationship = null;
    target.tvCommit = null;
    target.tvLb = null;
    target.showadd01 = null;
    target.showadd02 = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;

    // Removes each listener, because the anonymous listeners hold the target activity and the
    // views would otherwise keep it reachable. It then drops the stored View.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
  }
}
