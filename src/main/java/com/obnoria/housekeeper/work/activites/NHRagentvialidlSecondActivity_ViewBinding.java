/*
 * Binds the views of an NHRagentvialidlSecondActivity layout to that activity's fields and routes
 * their clicks to the activity's onClick methods. Construction looks up each id under a root view,
 * casts it to the field's declared widget type, stores it on the target and, for clickable ids,
 * attaches a debouncing listener. Clickable views are also held here so that unbind can later
 * detach their listeners. unbind must run at most once. It nulls every target field it set, then
 * clears each listener, so the activity stops holding the views.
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

import com.obnoria.housekeeper.R;

public class NHRagentvialidlSecondActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private NHRagentvialidlSecondActivity target;

  /**
   * Views with listeners are held in their own fields because unbind needs them after the target's
   * fields have been nulled; one such field exists per clickable id.
   */
  private View backView;

  private View visNumView;

  private View buyPurposeView;

  private View clientTypeView;

  private View reportAddPhoneView;

  private View src1View;

  private View src2View;

  private View subView;

  private View ivAdvicerView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window content. The activity's content view must therefore already be set before this runs.
   */
  public NHRagentvialidlSecondActivity_ViewBinding(NHRagentvialidlSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For each clickable id, the steps run in this order: find the view, cast it into the target
   * field, keep it locally, then attach the listener. Plain fields skip the last two steps. The
   * description strings only feed the error message if an id is missing or has the wrong type.
   */
  public NHRagentvialidlSecondActivity_ViewBinding(final NHRagentvialidlSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout without any of these
    // ids fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The back button calls the no-argument onClick overload, while every other clickable view
    // passes the clicked view so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vis_num, "field 'visNum' and method 'onClick'");
    target.visNum = Utils.castView(view, R.id.vis_num, "field 'visNum'", TextView.class);
    visNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_purpose, "field 'buyPurpose' and method 'onClick'");
    target.buyPurpose = Utils.castView(view, R.id.buy_purpose, "field 'buyPurpose'", TextView.class);
    buyPurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field is filled from the view with id et_advicer; the field name and the id differ, so
    // a layout change must keep that id.
    target.propertyAdvicerWishId = Utils.findRequiredViewAsType(source, R.id.et_advicer, "field 'propertyAdvicerWishId'", EditText.class);
    target.llTvWish = Utils.findRequiredViewAsType(source, R.id.ll_tv_wish, "field 'llTvWish'", LinearLayout.class);
    target.etAdvicerWish = Utils.findRequiredViewAsType(source, R.id.et_advicer_wish, "field 'etAdvicerWish'", EditText.class);
    target.llEtWish = Utils.findRequiredViewAsType(source, R.id.ll_et_wish, "field 'llEtWish'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.client_type, "field 'clientType' and method 'onClick'");
    target.clientType = Utils.castView(view, R.id.client_type, "field 'clientType'", TextView.class);
    clientTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llClient = Utils.findRequiredViewAsType(source, R.id.ll_client, "field 'llClient'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.report_add_phone, "field 'reportAddPhone' and method 'onClick'");
    target.reportAddPhone = Utils.castView(view, R.id.report_add_phone, "field 'reportAddPhone'", ImageView.class);
    reportAddPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSignatory1 = Utils.findRequiredViewAsType(source, R.id.et_signatory1, "field 'etSignatory1'", EditText.class);
    target.etSignatory2 = Utils.findRequiredViewAsType(source, R.id.et_signatory2, "field 'etSignatory2'", EditText.class);
    target.llSignatory2 = Utils.findRequiredViewAsType(source, R.id.ll_signatory2, "field 'llSignatory2'", LinearLayout.class);
    target.etSignatory3 = Utils.findRequiredViewAsType(source, R.id.et_signatory3, "field 'etSignatory3'", EditText.class);
    target.llSignatory3 = Utils.findRequiredViewAsType(source, R.id.ll_signatory3, "field 'llSignatory3'", LinearLayout.class);
    target.etSignatory4 = Utils.findRequiredViewAsType(source, R.id.et_signatory4, "field 'etSignatory4'", EditText.class);
    target.llSignatory4 = Utils.findRequiredViewAsType(source, R.id.ll_signatory4, "field 'llSignatory4'", LinearLayout.class);
    target.etSignatory5 = Utils.findRequiredViewAsType(source, R.id.et_signatory5, "field 'etSignatory5'", EditText.class);
    target.llSignatory5 = Utils.findRequiredViewAsType(source, R.id.ll_signatory5, "field 'llSignatory5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.src1, "field 'src1' and method 'onClick'");
    target.src1 = Utils.castView(view, R.id.src1, "field 'src1'", ImageView.class);
    src1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.src2, "field 'src2' and method 'onClick'");
    target.src2 = Utils.castView(view, R.id.src2, "field 'src2'", ImageView.class);
    src2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onClick'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_advicer has a click handler but no target field, so only the local reference is kept, for
    // unbind to clear.
    view = Utils.findRequiredView(source, R.id.iv_advicer, "method 'onClick'");
    ivAdvicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NHRagentvialidlSecondActivity target = this.target;
    // A second call finds target already null and throws, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.visNum = null;
    target.buyPurpose = null;
    target.propertyAdvicerWishId = null;
    target.llTvWish = null;
    target.etAdvicerWish = null;
    target.llEtWish = null;
    target.clientType = null;
    target.llClient = null;
    target.reportAddPhone = null;
    target.etSignatory1 = null;
    target.etSignatory2 = null;
    target.llSignatory2 = null;
    target.etSignatory3 = null;
    target.llSignatory3 = null;
    target.etSignatory4 = null;
    target.llSignatory4 = null;
    target.etSignatory5 = null;
    target.llSignatory5 = null;
    target.src1 = null;
    target.src2 = null;
    target.remark = null;
    target.time = null;
    target.sub = null;

    // Listeners are removed after the fields are nulled. Each anonymous listener captures target,
    // so clearing them stops the views from keeping the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    visNumView.setOnClickListener(null);
    visNumView = null;
    buyPurposeView.setOnClickListener(null);
    buyPurposeView = null;
    clientTypeView.setOnClickListener(null);
    clientTypeView = null;
    reportAddPhoneView.setOnClickListener(null);
    reportAddPhoneView = null;
    src1View.setOnClickListener(null);
    src1View = null;
    src2View.setOnClickListener(null);
    src2View = null;
    subView.setOnClickListener(null);
    subView = null;
    ivAdvicerView.setOnClickListener(null);
    ivAdvicerView = null;
  }
}
