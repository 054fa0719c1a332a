/*
 * Finds each view by id under a root view, casts it to its field's type and stores it in
 * NoticeSecondActivity. Ten of the views also get a debounced listener that forwards the clicked
 * view to onClick, which tells them apart by id. Those ten views are kept in this object's own
 * fields so unbind can detach their listeners after the activity's fields are cleared. unbind
 * works once per binding; a second call throws.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds NoticeSecondActivity's 25 views and routes its clicks to onClick. A missing id or a view of another type throws at bind time.
 */
public class NoticeSecondActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private NoticeSecondActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so their listeners can be
   * removed during unbind, including iv_advicer, which has no field on the activity.
   */
  private View backView;

  private View clientTypeView;

  private View visNumView;

  private View timeView;

  private View buyPurposeView;

  private View ivAdvicerView;

  private View src2View;

  private View src1View;

  private View reportAddPhoneView;

  private View subView;

  /**
   * Binds against the window's decor view, so the content view must be set first or the required
   * lookups throw.
   */
  public NoticeSecondActivity_ViewBinding(NoticeSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSecondActivity_ViewBinding(final NoticeSecondActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up once, cast for the activity's
    // field, kept for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.vis_num, "field 'visNum' and method 'onClick'");
    target.visNum = Utils.castView(view, R.id.vis_num, "field 'visNum'", TextView.class);
    visNumView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click on any bound view, further clicks are ignored until the main thread runs the
    // posted re-enable step, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick receives the same instance stored in the matching
        // field and can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeView = view;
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
    // Fields without a listener, such as remark and the signatory rows below, are looked up and
    // cast in one call each.
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_add_phone, "field 'reportAddPhone' and method 'onClick'");
    target.reportAddPhone = Utils.castView(view, R.id.report_add_phone, "field 'reportAddPhone'", ImageView.class);
    reportAddPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onClick'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSignatory1 = Utils.findRequiredViewAsType(source, R.id.et_signatory1, "field 'etSignatory1'", EditText.class);
    target.llSignatory2 = Utils.findRequiredViewAsType(source, R.id.ll_signatory2, "field 'llSignatory2'", LinearLayout.class);
    target.etSignatory2 = Utils.findRequiredViewAsType(source, R.id.et_signatory2, "field 'etSignatory2'", EditText.class);
    target.llSignatory3 = Utils.findRequiredViewAsType(source, R.id.ll_signatory3, "field 'llSignatory3'", LinearLayout.class);
    target.llSignatory4 = Utils.findRequiredViewAsType(source, R.id.ll_signatory4, "field 'llSignatory4'", LinearLayout.class);
    target.llSignatory5 = Utils.findRequiredViewAsType(source, R.id.ll_signatory5, "field 'llSignatory5'", LinearLayout.class);
    target.etSignatory3 = Utils.findRequiredViewAsType(source, R.id.et_signatory3, "field 'etSignatory3'", EditText.class);
    target.etSignatory4 = Utils.findRequiredViewAsType(source, R.id.et_signatory4, "field 'etSignatory4'", EditText.class);
    target.etSignatory5 = Utils.findRequiredViewAsType(source, R.id.et_signatory5, "field 'etSignatory5'", EditText.class);
    // The field propertyAdvicerWishId is filled from the et_advicer id; the field name and the id
    // differ, so a search by one name will not find the other.
    target.propertyAdvicerWishId = Utils.findRequiredViewAsType(source, R.id.et_advicer, "field 'propertyAdvicerWishId'", EditText.class);
    target.etAdvicerWish = Utils.findRequiredViewAsType(source, R.id.et_advicer_wish, "field 'etAdvicerWish'", EditText.class);
    target.llTvWish = Utils.findRequiredViewAsType(source, R.id.ll_tv_wish, "field 'llTvWish'", LinearLayout.class);
    target.llEtWish = Utils.findRequiredViewAsType(source, R.id.ll_et_wish, "field 'llEtWish'", LinearLayout.class);
    target.llClient = Utils.findRequiredViewAsType(source, R.id.ll_client, "field 'llClient'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.client_type, "field 'clientType' and method 'onClick'");
    target.clientType = Utils.castView(view, R.id.client_type, "field 'clientType'", TextView.class);
    clientTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_advicer is only wired to onClick; the activity holds no field for it, so this binding
    // keeps the only reference used to clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_advicer, "method 'onClick'");
    ivAdvicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's 25 view fields first, then detaches all ten listeners through the kept
   * views and drops them, so neither the activity nor this object holds the views afterwards.
   */
  @Override
  public void unbind() {
    NoticeSecondActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind throws
    // IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visNum = null;
    target.time = null;
    target.buyPurpose = null;
    target.remark = null;
    target.src1 = null;
    target.src2 = null;
    target.back = null;
    target.toolbarTitle = null;
    target.reportAddPhone = null;
    target.sub = null;
    target.etSignatory1 = null;
    target.llSignatory2 = null;
    target.etSignatory2 = null;
    target.llSignatory3 = null;
    target.llSignatory4 = null;
    target.llSignatory5 = null;
    target.etSignatory3 = null;
    target.etSignatory4 = null;
    target.etSignatory5 = null;
    target.propertyAdvicerWishId = null;
    target.etAdvicerWish = null;
    target.llTvWish = null;
    target.llEtWish = null;
    target.llClient = null;
    target.clientType = null;

    // Removing each listener stops the view from referencing the anonymous listener, which
    // captures the activity.
    backView.setOnClickListener(null);
    backView = null;
    clientTypeView.setOnClickListener(null);
    clientTypeView = null;
    visNumView.setOnClickListener(null);
    visNumView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    buyPurposeView.setOnClickListener(null);
    buyPurposeView = null;
    ivAdvicerView.setOnClickListener(null);
    ivAdvicerView = null;
    src2View.setOnClickListener(null);
    src2View = null;
    src1View.setOnClickListener(null);
    src1View = null;
    reportAddPhoneView.setOnClickListener(null);
    reportAddPhoneView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
