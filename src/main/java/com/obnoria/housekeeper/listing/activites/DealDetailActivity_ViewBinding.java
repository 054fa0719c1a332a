/*
 * Looks up the views of a deal detail screen by resource id within a given view tree, casts each
 * to the declared type and stores it in a field of DealDetailActivity. It also attaches debounced
 * click listeners to four views (tv_edit, iv_back, btn_enclosure, tv_need), and each listener
 * forwards the clicked view to the activity's single onClick handler. The constructor does all the
 * lookups and wiring at once, and every lookup is required, so the layout must already hold every
 * id. unbind undoes the work by nulling each bound field and detaching the four listeners. The
 * target field and the four saved views are the state the two phases share.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;

/**
 * Implements Unbinder so the owner can keep this object after binding and call unbind when the
 * activity's views are no longer needed.
 */
public class DealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which also marks that the
   * bindings have been cleared.
   */
  private DealDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. iv_back has no field on the activity, so
   * this is the sole reference.
   */
  private View ivBackView;

  /**
   * Saved view for btn_enclosure. Like iv_back, it gets a listener but no activity field.
   */
  private View btnEnclosureView;

  /**
   * Saved view for tv_need, held for the same listener cleanup in unbind.
   */
  private View tvNeedView;

  /**
   * tv_edit also lands in target.tv_edit, but unbind nulls that field before detaching listeners,
   * so this separate reference is what still reaches the view at that point.
   */
  private View tvEditView;

  /**
   * Uses the window's decor view as the search root. setContentView must therefore have run first,
   * or the required lookups below find nothing and throw.
   */
  public DealDetailActivity_ViewBinding(DealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree contains every id used below. The activity's fields and
   * the four saved views are all filled in this one pass.
   */
  public DealDetailActivity_ViewBinding(final DealDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent or the view has another
    // type. The quoted text names the field in that error message, so a layout change that drops
    // any one of these ids stops the whole binding.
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
    target.tv_row_time = Utils.findRequiredViewAsType(source, R.id.tv_row_time, "field 'tv_row_time'", TextView.class);
    target.tv_row_money = Utils.findRequiredViewAsType(source, R.id.tv_row_money, "field 'tv_row_money'", TextView.class);
    target.tv_row_agent = Utils.findRequiredViewAsType(source, R.id.tv_row_agent, "field 'tv_row_agent'", TextView.class);
    target.tv_row_comment = Utils.findRequiredViewAsType(source, R.id.tv_row_comment, "field 'tv_row_comment'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tv_sub_code = Utils.findRequiredViewAsType(source, R.id.tv_sub_code, "field 'tv_sub_code'", TextView.class);
    target.tv_sub_time = Utils.findRequiredViewAsType(source, R.id.tv_sub_time, "field 'tv_sub_time'", TextView.class);
    target.tv_sub_house = Utils.findRequiredViewAsType(source, R.id.tv_sub_house, "field 'tv_sub_house'", TextView.class);
    target.tv_sub_property = Utils.findRequiredViewAsType(source, R.id.tv_sub_property, "field 'tv_sub_property'", TextView.class);
    target.tv_sub_are1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_are1, "field 'tv_sub_are1'", TextView.class);
    target.tv_sub_are2 = Utils.findRequiredViewAsType(source, R.id.tv_sub_are2, "field 'tv_sub_are2'", TextView.class);
    target.tv_sub_price = Utils.findRequiredViewAsType(source, R.id.tv_sub_price, "field 'tv_sub_price'", TextView.class);
    target.tv_sub_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_sub_pay_way, "field 'tv_sub_pay_way'", TextView.class);
    target.tv_sub_type = Utils.findRequiredViewAsType(source, R.id.tv_sub_type, "field 'tv_sub_type'", TextView.class);
    target.tv_sub_price2 = Utils.findRequiredViewAsType(source, R.id.tv_sub_price2, "field 'tv_sub_price2'", TextView.class);
    target.tv_sub_comment = Utils.findRequiredViewAsType(source, R.id.tv_sub_comment, "field 'tv_sub_comment'", TextView.class);
    // ll_sub1 is a LinearLayout container bound next to the text views of the same group, so the
    // activity can show or hide that group as a whole.
    target.ll_sub1 = Utils.findRequiredViewAsType(source, R.id.ll_sub1, "field 'll_sub1'", LinearLayout.class);
    target.tv_sub1_title = Utils.findRequiredViewAsType(source, R.id.tv_sub1_title, "field 'tv_sub1_title'", TextView.class);
    target.tv_sub1_customer = Utils.findRequiredViewAsType(source, R.id.tv_sub1_customer, "field 'tv_sub1_customer'", TextView.class);
    target.tv_sub1_tel = Utils.findRequiredViewAsType(source, R.id.tv_sub1_tel, "field 'tv_sub1_tel'", TextView.class);
    target.tv_sub1_code = Utils.findRequiredViewAsType(source, R.id.tv_sub1_code, "field 'tv_sub1_code'", TextView.class);
    target.tv_sub1_time = Utils.findRequiredViewAsType(source, R.id.tv_sub1_time, "field 'tv_sub1_time'", TextView.class);
    target.tv_sub1_house = Utils.findRequiredViewAsType(source, R.id.tv_sub1_house, "field 'tv_sub1_house'", TextView.class);
    target.tv_sub1_property = Utils.findRequiredViewAsType(source, R.id.tv_sub1_property, "field 'tv_sub1_property'", TextView.class);
    target.tv_sub1_are1 = Utils.findRequiredViewAsType(source, R.id.tv_sub1_are1, "field 'tv_sub1_are1'", TextView.class);
    target.tv_sub1_are2 = Utils.findRequiredViewAsType(source, R.id.tv_sub1_are2, "field 'tv_sub1_are2'", TextView.class);
    target.tv_sub1_price = Utils.findRequiredViewAsType(source, R.id.tv_sub1_price, "field 'tv_sub1_price'", TextView.class);
    target.tv_sub1_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_sub1_pay_way, "field 'tv_sub1_pay_way'", TextView.class);
    target.tv_sub1_type = Utils.findRequiredViewAsType(source, R.id.tv_sub1_type, "field 'tv_sub1_type'", TextView.class);
    target.tv_sub1_price2 = Utils.findRequiredViewAsType(source, R.id.tv_sub1_price2, "field 'tv_sub1_price2'", TextView.class);
    target.tv_sub1_comment = Utils.findRequiredViewAsType(source, R.id.tv_sub1_comment, "field 'tv_sub1_comment'", TextView.class);
    target.tv_con_code = Utils.findRequiredViewAsType(source, R.id.tv_con_code, "field 'tv_con_code'", TextView.class);
    target.tv_con_time = Utils.findRequiredViewAsType(source, R.id.tv_con_time, "field 'tv_con_time'", TextView.class);
    target.tv_con_house = Utils.findRequiredViewAsType(source, R.id.tv_con_house, "field 'tv_con_house'", TextView.class);
    target.tv_con_property = Utils.findRequiredViewAsType(source, R.id.tv_con_property, "field 'tv_con_property'", TextView.class);
    target.tv_con_are1 = Utils.findRequiredViewAsType(source, R.id.tv_con_are1, "field 'tv_con_are1'", TextView.class);
    target.tv_con_are2 = Utils.findRequiredViewAsType(source, R.id.tv_con_are2, "field 'tv_con_are2'", TextView.class);
    target.tv_con_price = Utils.findRequiredViewAsType(source, R.id.tv_con_price, "field 'tv_con_price'", TextView.class);
    target.tv_con_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_con_pay_way, "field 'tv_con_pay_way'", TextView.class);
    target.tv_con_price1 = Utils.findRequiredViewAsType(source, R.id.tv_con_price1, "field 'tv_con_price1'", TextView.class);
    target.tv_con_price2 = Utils.findRequiredViewAsType(source, R.id.tv_con_price2, "field 'tv_con_price2'", TextView.class);
    target.tv_con_comment = Utils.findRequiredViewAsType(source, R.id.tv_con_comment, "field 'tv_con_comment'", TextView.class);
    // The four containers ll_confirm, ll_row, ll_sub and ll_con are only bound here. Their
    // visibility is left entirely to the activity.
    target.ll_confirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    target.ll_row = Utils.findRequiredViewAsType(source, R.id.ll_row, "field 'll_row'", LinearLayout.class);
    target.ll_sub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'll_sub'", LinearLayout.class);
    target.ll_con = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'll_con'", LinearLayout.class);
    // tv_edit is needed both as a field and as a click source, so it is fetched untyped first and
    // cast separately. The description names both uses, so a missing view reports which binding
    // required it.
    View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    // castView checks that the found view is a TextView and reports the field name if it is not.
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    // Saved before the listener is attached so unbind can later detach it.
    tvEditView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being handled. Rapid double taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the activity's onClick has to tell
        // tv_edit, iv_back, btn_enclosure and tv_need apart by the view it receives.
        target.onClick(p0);
      }
    });
    // The customer and telephone fields for the row, sub and con groups are looked up after the
    // tv_edit wiring. Their order does not matter, because each lookup is independent.
    target.tv_customer_tel = Utils.findRequiredViewAsType(source, R.id.tv_customer_tel, "field 'tv_customer_tel'", TextView.class);
    target.tv_row_customer = Utils.findRequiredViewAsType(source, R.id.tv_row_customer, "field 'tv_row_customer'", TextView.class);
    target.tv_row_tel = Utils.findRequiredViewAsType(source, R.id.tv_row_tel, "field 'tv_row_tel'", TextView.class);
    target.tv_sub_customer = Utils.findRequiredViewAsType(source, R.id.tv_sub_customer, "field 'tv_sub_customer'", TextView.class);
    target.tv_sub_tel = Utils.findRequiredViewAsType(source, R.id.tv_sub_tel, "field 'tv_sub_tel'", TextView.class);
    target.tv_con_customer = Utils.findRequiredViewAsType(source, R.id.tv_con_customer, "field 'tv_con_customer'", TextView.class);
    target.tv_con_tel = Utils.findRequiredViewAsType(source, R.id.tv_con_tel, "field 'tv_con_tel'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_operator_tel = Utils.findRequiredViewAsType(source, R.id.tv_operator_tel, "field 'tv_operator_tel'", TextView.class);
    // Only the RecyclerView instances are bound here. Adapters and layout managers are not set in
    // this class.
    target.recy_label = Utils.findRequiredViewAsType(source, R.id.recy_label, "field 'recy_label'", RecyclerView.class);
    // The field name rcvOther differs from its id rcv_other. The quoted description uses the field
    // name, since that is what an error should point to.
    target.rcvOther = Utils.findRequiredViewAsType(source, R.id.rcv_other, "field 'rcvOther'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rl_enclosure is bound as a field but gets no listener. Clicks in that area reach the
    // activity only through btn_enclosure, which is wired further down.
    target.rl_enclosure = Utils.findRequiredViewAsType(source, R.id.rl_enclosure, "field 'rl_enclosure'", RelativeLayout.class);
    target.tv_receivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tv_receivable'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_received = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tv_received'", TextView.class);
    // btn_record is bound as a Button but gets no click listener in this class.
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);
    target.tv_daishou = Utils.findRequiredViewAsType(source, R.id.tv_daishou, "field 'tv_daishou'", TextView.class);
    target.tv_group_comment = Utils.findRequiredViewAsType(source, R.id.tv_group_comment, "field 'tv_group_comment'", TextView.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    // iv_photo and its container ll_photo are bound separately, so the activity can set the image
    // and control the container on its own.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    // The two disable-state text views belong to the sub and con groups but are looked up last
    // among the fields. Each one is still required.
    target.tv_sub_disable_state = Utils.findRequiredViewAsType(source, R.id.tv_sub_disable_state, "field 'tv_sub_disable_state'", TextView.class);
    target.tv_con_disable_state = Utils.findRequiredViewAsType(source, R.id.tv_con_disable_state, "field 'tv_con_disable_state'", TextView.class);
    // The local variable view is reused. iv_back has no activity field, so the description
    // mentions only the method, and the view survives only in ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Same forwarding listener as for tv_edit. Each listener is a separate instance, but they
    // share the debouncing rule across all of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_enclosure is wired only for clicks. The only reference kept to it is btnEnclosureView.
    view = Utils.findRequiredView(source, R.id.btn_enclosure, "method 'onClick'");
    btnEnclosureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_need is the last click source wired. If this lookup throws, the listeners already
    // attached above stay on their views, because no object is returned for cleanup.
    view = Utils.findRequiredView(source, R.id.tv_need, "method 'onClick'");
    tvNeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local variable before the field is cleared, so the nulling below
    // still reaches the activity.
    DealDetailActivity target = this.target;
    // A second call finds target already null and throws. Callers must therefore call unbind at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field work, so a repeat call hits the check above even if this
    // call fails partway through.
    this.target = null;

    // Every field set by the constructor is nulled, including tv_edit. Any later access by the
    // activity to these fields sees null.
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
    target.tv_row_time = null;
    target.tv_row_money = null;
    target.tv_row_agent = null;
    target.tv_row_comment = null;
    target.tv_sub_title = null;
    target.tv_sub_code = null;
    target.tv_sub_time = null;
    target.tv_sub_house = null;
    target.tv_sub_property = null;
    target.tv_sub_are1 = null;
    target.tv_sub_are2 = null;
    target.tv_sub_price = null;
    target.tv_sub_pay_way = null;
    target.tv_sub_type = null;
    target.tv_sub_price2 = null;
    target.tv_sub_comment = null;
    target.ll_sub1 = null;
    target.tv_sub1_title = null;
    target.tv_sub1_customer = null;
    target.tv_sub1_tel = null;
    target.tv_sub1_code = null;
    target.tv_sub1_time = null;
    target.tv_sub1_house = null;
    target.tv_sub1_property = null;
    target.tv_sub1_are1 = null;
    target.tv_sub1_are2 = null;
    target.tv_sub1_price = null;
    target.tv_sub1_pay_way = null;
    target.tv_sub1_type = null;
    target.tv_sub1_price2 = null;
    target.tv_sub1_comment = null;
    target.tv_con_code = null;
    target.tv_con_time = null;
    target.tv_con_house = null;
    target.tv_con_property = null;
    target.tv_con_are1 = null;
    target.tv_con_are2 = null;
    target.tv_con_price = null;
    target.tv_con_pay_way = null;
    target.tv_con_price1 = null;
    target.tv_con_price2 = null;
    target.tv_con_comment = null;
    target.ll_confirm = null;
    target.ll_row = null;
    target.ll_sub = null;
    target.ll_con = null;
    target.tv_edit = null;
    target.tv_customer_tel = null;
    target.tv_row_customer = null;
    target.tv_row_tel = null;
    target.tv_sub_customer = null;
    target.tv_sub_tel = null;
    target.tv_con_customer = null;
    target.tv_con_tel = null;
    target.tv_operator = null;
    target.tv_operator_tel = null;
    target.recy_label = null;
    target.rcvOther = null;
    target.tv_title = null;
    target.rl_enclosure = null;
    target.tv_receivable = null;
    target.tv_discount = null;
    target.tv_received = null;
    target.btn_record = null;
    target.tv_daishou = null;
    target.tv_group_comment = null;
    target.ll_group = null;
    target.iv_photo = null;
    target.ll_photo = null;
    target.tv_sub_disable_state = null;
    // This field list mirrors the constructor's assignments. A field added to one side but not the
    // other would either stay referenced after unbind or never be bound.
    target.tv_con_disable_state = null;

    // The four saved views are never null here, because the constructor assigns all of them or
    // throws before an instance exists.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    // Detaching the listener drops the anonymous class's captured reference to the activity, and
    // then the saved view itself is released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnEnclosureView.setOnClickListener(null);
    btnEnclosureView = null;
    // tv_need is cleared last, which completes the reversal of the constructor's four listener
    // bindings.
    tvNeedView.setOnClickListener(null);
    tvNeedView = null;
  }
}
