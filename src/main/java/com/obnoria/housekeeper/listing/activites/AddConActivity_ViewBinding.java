/*
 * Binds the widgets of AddConActivity's layout to the activity's fields and sends clicks from
 * seven views to its one onClick(View), which must tell them apart by id. The constructor looks up
 * each view under a root view and fails at once if an id is missing or the view has the wrong
 * type. unbind() later nulls the activity fields and detaches every listener. The View fields here
 * keep the clickable views so their listeners can be removed, even where the activity holds no
 * field for them.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class AddConActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private AddConActivity target;

  /**
   * These seven views each get a click listener in the constructor and are stored only so unbind()
   * can clear those listeners.
   */
  private View tvTimeView;

  private View tvPropertyView;

  private View tvPayWayView;

  private View tvHouseTypeView;

  private View ivBackView;

  private View tvAddOtherView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise each required lookup throws.
   */
  public AddConActivity_ViewBinding(AddConActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddConActivity_ViewBinding(final AddConActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent from
    // source or the view is not an EditText, so a layout change fails at bind time rather than as
    // a later null.
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    // For a view that is both a field and a click source, the view is found once, cast for the
    // field, and the same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs its
    // re-enable post, so a fast double tap on this or any other debounced view reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_room_num = Utils.findRequiredViewAsType(source, R.id.et_room_num, "field 'et_room_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tv_property' and method 'onClick'");
    target.tv_property = Utils.castView(view, R.id.tv_property, "field 'tv_property'", TextView.class);
    tvPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_area1 = Utils.findRequiredViewAsType(source, R.id.et_area1, "field 'et_area1'", EditText.class);
    target.et_area2 = Utils.findRequiredViewAsType(source, R.id.et_area2, "field 'et_area2'", EditText.class);
    target.et_total_price = Utils.findRequiredViewAsType(source, R.id.et_total_price, "field 'et_total_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_way, "field 'tv_pay_way' and method 'onClick'");
    target.tv_pay_way = Utils.castView(view, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    tvPayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // rcvOther is bound as a plain RecyclerView; its adapter and layout manager are left to the
    // activity.
    target.rcvOther = Utils.findRequiredViewAsType(source, R.id.rcv_other, "field 'rcvOther'", RecyclerView.class);
    target.ll_money1 = Utils.findRequiredViewAsType(source, R.id.ll_money1, "field 'll_money1'", LinearLayout.class);
    target.ll_money2 = Utils.findRequiredViewAsType(source, R.id.ll_money2, "field 'll_money2'", LinearLayout.class);
    target.et_money1 = Utils.findRequiredViewAsType(source, R.id.et_money1, "field 'et_money1'", EditText.class);
    target.tv_money2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tv_money2'", TextView.class);
    target.et_customer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'et_customer'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.ll_group_amount = Utils.findRequiredViewAsType(source, R.id.ll_group_amount, "field 'll_group_amount'", LinearLayout.class);
    target.tv_group_money = Utils.findRequiredViewAsType(source, R.id.tv_group_money, "field 'tv_group_money'", TextView.class);
    target.et_group_discount = Utils.findRequiredViewAsType(source, R.id.et_group_discount, "field 'et_group_discount'", EditText.class);
    target.et_group_comment = Utils.findRequiredViewAsType(source, R.id.et_group_comment, "field 'et_group_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_house_type, "field 'tv_house_type' and method 'onClick'");
    target.tv_house_type = Utils.castView(view, R.id.tv_house_type, "field 'tv_house_type'", TextView.class);
    tvHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back, tv_add_other and tv_submit are click sources only: the activity gets no field for
    // them, so the binding's own fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_other, "method 'onClick'");
    tvAddOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before touching anything else, so a repeated call hits the null
    // check and throws instead of clearing twice.
    AddConActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no views after unbind; any
    // later use of these fields sees null.
    target.et_num = null;
    target.tv_time = null;
    target.et_room_num = null;
    target.tv_property = null;
    target.et_area1 = null;
    target.et_area2 = null;
    target.et_total_price = null;
    target.tv_pay_way = null;
    target.et_comment = null;
    target.rcvOther = null;
    target.ll_money1 = null;
    target.ll_money2 = null;
    target.et_money1 = null;
    target.tv_money2 = null;
    target.et_customer = null;
    target.et_tel = null;
    target.ll_group_amount = null;
    target.tv_group_money = null;
    target.et_group_discount = null;
    target.et_group_comment = null;
    target.tv_house_type = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners, which
    // capture the activity, no longer keep it reachable through the views.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvPropertyView.setOnClickListener(null);
    tvPropertyView = null;
    tvPayWayView.setOnClickListener(null);
    tvPayWayView = null;
    tvHouseTypeView.setOnClickListener(null);
    tvHouseTypeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddOtherView.setOnClickListener(null);
    tvAddOtherView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
