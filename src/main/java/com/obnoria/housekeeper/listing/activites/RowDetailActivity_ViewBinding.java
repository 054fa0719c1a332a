/*
 * Looks up the detail screen's views in a root view and stores them in the fields of a
 * RowDetailActivity, then wires six of those views to the activity's single onClick handler. The
 * two-argument constructor does all lookups and listener setup at once, in the order the views are
 * listed, and the one-argument form uses the activity's window decor view as the root. The binding
 * keeps the activity and the six clickable views until unbind() releases them. unbind() nulls the
 * activity's view fields and detaches every listener.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;

public class RowDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, so a null value means the bindings were
   * already cleared.
   */
  private RowDetailActivity target;

  /**
   * The six clickable views are kept in their own fields because unbind() must remove their
   * listeners, and three of them (btn_pic, iv_back, tv_need) have no field on the activity to
   * reach them through.
   */
  private View tvEditView;

  private View ivVisitPicView;

  private View ivVerifyPicView;

  private View btnPicView;

  private View ivBackView;

  private View tvNeedView;

  /**
   * Binds against the whole window, so it must run after the activity's content view is set or the
   * required lookups will find nothing.
   */
  public RowDetailActivity_ViewBinding(RowDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredView or findRequiredViewAsType call throws IllegalStateException when
   * the id is absent or of the wrong type, using the quoted description in the message, so a
   * layout missing any of these ids fails here rather than later with a NullPointerException.
   */
  public RowDetailActivity_ViewBinding(final RowDetailActivity target, View source) {
    this.target = target;

    View view;
    target.underline = Utils.findRequiredViewAsType(source, R.id.underline, "field 'underline'", UnderLineLinearLayout.class);
    target.tv_recommend_code = Utils.findRequiredViewAsType(source, R.id.tv_recommend_code, "field 'tv_recommend_code'", TextView.class);
    target.tv_recommend_time = Utils.findRequiredViewAsType(source, R.id.tv_recommend_time, "field 'tv_recommend_time'", TextView.class);
    target.tv_recommend_type = Utils.findRequiredViewAsType(source, R.id.tv_recommend_type, "field 'tv_recommend_type'", TextView.class);
    target.tv_recommend_agent = Utils.findRequiredViewAsType(source, R.id.tv_recommend_agent, "field 'tv_recommend_agent'", TextView.class);
    target.tv_recommend_tel = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tel, "field 'tv_recommend_tel'", TextView.class);
    target.tv_recommend_projcet = Utils.findRequiredViewAsType(source, R.id.tv_recommend_projcet, "field 'tv_recommend_projcet'", TextView.class);
    target.tv_recommend_address = Utils.findRequiredViewAsType(source, R.id.tv_recommend_address, "field 'tv_recommend_address'", TextView.class);
    target.tv_recommend_customer = Utils.findRequiredViewAsType(source, R.id.tv_recommend_customer, "field 'tv_recommend_customer'", TextView.class);
    target.tv_recommend_sex = Utils.findRequiredViewAsType(source, R.id.tv_recommend_sex, "field 'tv_recommend_sex'", TextView.class);
    target.tv_recommend_comment = Utils.findRequiredViewAsType(source, R.id.tv_recommend_comment, "field 'tv_recommend_comment'", TextView.class);
    target.tv_confirm_person = Utils.findRequiredViewAsType(source, R.id.tv_confirm_person, "field 'tv_confirm_person'", TextView.class);
    target.tv_confirm_tel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tel, "field 'tv_confirm_tel'", TextView.class);
    target.tv_confirm_time = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tv_confirm_time'", TextView.class);
    target.tv_visit_customer = Utils.findRequiredViewAsType(source, R.id.tv_visit_customer, "field 'tv_visit_customer'", TextView.class);
    target.tv_visit_tel = Utils.findRequiredViewAsType(source, R.id.tv_visit_tel, "field 'tv_visit_tel'", TextView.class);
    target.tv_visit_agent = Utils.findRequiredViewAsType(source, R.id.tv_visit_agent, "field 'tv_visit_agent'", TextView.class);
    target.tv_visit_company = Utils.findRequiredViewAsType(source, R.id.tv_visit_company, "field 'tv_visit_company'", TextView.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
    target.tv_customer_tel = Utils.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'tv_customer_tel'", TextView.class);
    target.ll_panchong = Utils.findRequiredViewAsType(source, R.id.ll_panchong, "field 'll_panchong'", LinearLayout.class);
    // For views that are both a field and a click source, the raw View is looked up once, then
    // cast into the field's type and also kept in its own listener field, so the same instance
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending
    // on the main thread, so a fast double tap triggers onClick once; that pending state is shared
    // by every instance, not just this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick with the tapped view, so the activity
        // must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visit_pic, "field 'iv_visit_pic' and method 'onClick'");
    target.iv_visit_pic = Utils.castView(view, R.id.iv_visit_pic, "field 'iv_visit_pic'", ImageView.class);
    ivVisitPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verify_pic, "field 'iv_verify_pic' and method 'onClick'");
    target.iv_verify_pic = Utils.castView(view, R.id.iv_verify_pic, "field 'iv_verify_pic'", ImageView.class);
    ivVerifyPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // After the three clickable fields, the plain lookups resume; their order is kept the same in
    // unbind() to make the two lists easy to compare.
    target.tv_limit_time = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tv_limit_time'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_operator_tel = Utils.findRequiredViewAsType(source, R.id.tv_operator_tel, "field 'tv_operator_tel'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.tv_butter_name = Utils.findRequiredViewAsType(source, R.id.tv_butter_name, "field 'tv_butter_name'", TextView.class);
    target.tv_butter_tel = Utils.findRequiredViewAsType(source, R.id.tv_butter_tel, "field 'tv_butter_tel'", TextView.class);
    target.tv_visit_count = Utils.findRequiredViewAsType(source, R.id.tv_visit_count, "field 'tv_visit_count'", TextView.class);
    target.recy_label = Utils.findRequiredViewAsType(source, R.id.recy_label, "field 'recy_label'", RecyclerView.class);
    // btn_pic, iv_back and tv_need are only click sources: no field on the activity is set, and
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.btn_pic, "method 'onClick'");
    btnPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_need, "method 'onClick'");
    tvNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling unbind() a second time throws IllegalStateException, since the first call has already
   * cleared target.
   */
  @Override
  public void unbind() {
    RowDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before any other work, so a failure later in this method still
    // leaves the binding marked as cleared.
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its layout, and makes any later use of these fields fail fast with a NullPointerException.
    target.underline = null;
    target.tv_recommend_code = null;
    target.tv_recommend_time = null;
    target.tv_recommend_type = null;
    target.tv_recommend_agent = null;
    target.tv_recommend_tel = null;
    target.tv_recommend_projcet = null;
    target.tv_recommend_address = null;
    target.tv_recommend_customer = null;
    target.tv_recommend_sex = null;
    target.tv_recommend_comment = null;
    target.tv_confirm_person = null;
    target.tv_confirm_tel = null;
    target.tv_confirm_time = null;
    target.tv_visit_customer = null;
    target.tv_visit_tel = null;
    target.tv_visit_agent = null;
    target.tv_visit_company = null;
    target.tv_visit_time = null;
    target.tv_customer_tel = null;
    target.ll_panchong = null;
    target.tv_edit = null;
    target.iv_visit_pic = null;
    target.iv_verify_pic = null;
    target.tv_limit_time = null;
    target.tv_operator = null;
    target.tv_operator_tel = null;
    target.iv_photo = null;
    target.ll_photo = null;
    target.tv_butter_name = null;
    target.tv_butter_tel = null;
    target.tv_visit_count = null;
    target.recy_label = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // alive; the view fields are then nulled so this binding drops its own references too.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivVisitPicView.setOnClickListener(null);
    ivVisitPicView = null;
    ivVerifyPicView.setOnClickListener(null);
    ivVerifyPicView = null;
    btnPicView.setOnClickListener(null);
    btnPicView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNeedView.setOnClickListener(null);
    tvNeedView = null;
  }
}
