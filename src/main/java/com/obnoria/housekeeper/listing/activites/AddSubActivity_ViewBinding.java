/*
 * Binds AddSubActivity's layout widgets to its fields and sends clicks from eight views to its
 * single onClick(View), which tells them apart by id. The constructor resolves every view under a
 * root and throws at once if an id is absent or the type differs. unbind() undoes this by nulling
 * the activity fields and removing each listener. The View fields keep the eight clickable views,
 * three of which the activity has no field for, so their listeners can be detached; build the
 * binding after setContentView and unbind it only once.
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

public class AddSubActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released.
   */
  private AddSubActivity target;

  /**
   * Each of these eight holds a view that gets a click listener below, kept so unbind() can remove
   * it.
   */
  private View tvTimeView;

  private View tvPropertyView;

  private View tvPayWayView;

  private View tvSubTypeView;

  private View tvHouseTypeView;

  private View ivBackView;

  private View tvAddOtherView;

  private View tvSubmitView;

  /**
   * The decor view is only a search root; if the content view is not set yet, every required
   * lookup fails.
   */
  public AddSubActivity_ViewBinding(AddSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSubActivity_ViewBinding(final AddSubActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing IllegalStateException that
    // names 'et_num' if the id is missing or the view is not an EditText.
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // Clicks pass through a debouncer shared by all such listeners: once one fires, the others are
    // ignored until the main thread's re-enable post runs.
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
    // tv_sub_type is the one click view here that AddConActivity's binding lacks; it is stored in
    // the activity field and in tvSubTypeView.
    view = Utils.findRequiredView(source, R.id.tv_sub_type, "field 'tv_sub_type' and method 'onClick'");
    target.tv_sub_type = Utils.castView(view, R.id.tv_sub_type, "field 'tv_sub_type'", TextView.class);
    tvSubTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_earnest_money is a plain field with no click handler, like the other EditTexts.
    target.et_earnest_money = Utils.findRequiredViewAsType(source, R.id.et_earnest_money, "field 'et_earnest_money'", EditText.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.rcvOther = Utils.findRequiredViewAsType(source, R.id.rcv_other, "field 'rcvOther'", RecyclerView.class);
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
    // Back, add-other and submit are bound for clicks only; the activity holds no reference to
    // them, so these binding fields are the only way to reach them at unbind.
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
    // Taking and nulling target first makes a second unbind() fail at the null check instead of
    // running again.
    AddSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so code that runs after unbind
    // must not use them.
    target.et_num = null;
    target.tv_time = null;
    target.et_room_num = null;
    target.tv_property = null;
    target.et_area1 = null;
    target.et_area2 = null;
    target.et_total_price = null;
    target.tv_pay_way = null;
    target.tv_sub_type = null;
    target.et_earnest_money = null;
    target.et_comment = null;
    target.rcvOther = null;
    target.et_customer = null;
    target.et_tel = null;
    target.ll_group_amount = null;
    target.tv_group_money = null;
    target.et_group_discount = null;
    target.et_group_comment = null;
    target.tv_house_type = null;

    // Each listener captures the activity; clearing it before dropping the view stops the view
    // from keeping the activity reachable.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvPropertyView.setOnClickListener(null);
    tvPropertyView = null;
    tvPayWayView.setOnClickListener(null);
    tvPayWayView = null;
    tvSubTypeView.setOnClickListener(null);
    tvSubTypeView = null;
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
