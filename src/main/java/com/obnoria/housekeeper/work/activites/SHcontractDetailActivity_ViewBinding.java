/*
 * Binds the views of SHcontractDetailActivity's layout to the activity's fields and sends clicks
 * on eight of those views to the activity's single onClick(View) method, through the ButterKnife
 * Unbinder contract. The constructor looks up each id under a source view and fails at once if an
 * id is missing or has the wrong widget type. It also keeps a private reference to every clickable
 * view. unbind() later uses those references to clear the activity's fields and detach every
 * listener, and it may be called only once.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;

/**
 * Holds the activity and the eight click-bound views between construction and unbind(); all fields
 * are set in the constructor and cleared in unbind().
 */
public class SHcontractDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then treats the null as proof that the bindings were already
   * cleared.
   */
  private SHcontractDetailActivity target;

  /**
   * Each viewXxx field keeps a clickable view so unbind() can remove its listener, even after the
   * matching activity field has been set to null.
   */
  private View viewIvBack;

  private View viewIvMore;

  private View viewSaleEditImg;

  private View viewAddContact;

  private View viewSaleEditContract;

  private View viewAddSellerContact;

  private View viewTvContractState;

  /**
   * Holds the tv_commission view. No activity field points to it, so this is the only reference
   * through which its listener can later be removed.
   */
  private View viewTvCommission;

  /**
   * Searches the whole window through its decor view. The activity's layout must already be set,
   * or the first required lookup finds nothing and throws.
   */
  public SHcontractDetailActivity_ViewBinding(SHcontractDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The order of the lookups does not matter, but every id must exist under source. A missing id
   * makes findRequiredView throw IllegalStateException with the quoted description, for example
   * "field 'ivBack' and method 'onClick'", which names the member that failed.
   */
  public SHcontractDetailActivity_ViewBinding(final SHcontractDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout declares a
    // different widget for iv_back, so a layout change shows up here rather than as a later
    // ClassCastException.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to this same method with the tapped view. The activity's onClick
        // therefore has to tell the sources apart, for example by view id; adding a clickable view
        // here also means handling its id there.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and stores no extra reference.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBaseCtime = Utils.findRequiredViewAsType(source, R.id.tv_base_ctime, "field 'tvBaseCtime'", TextView.class);
    target.tvEtime = Utils.findRequiredViewAsType(source, R.id.tv_etime, "field 'tvEtime'", TextView.class);
    target.tvBaseSigning = Utils.findRequiredViewAsType(source, R.id.tv_base_signing, "field 'tvBaseSigning'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.baseinfo = Utils.findRequiredViewAsType(source, R.id.baseinfo, "field 'baseinfo'", LinearLayout.class);
    target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'tvHouseAddress'", TextView.class);
    target.tvHouseRoom = Utils.findRequiredViewAsType(source, R.id.tv_house_room, "field 'tvHouseRoom'", TextView.class);
    target.tvHouseBuy = Utils.findRequiredViewAsType(source, R.id.tv_house_buy, "field 'tvHouseBuy'", TextView.class);
    target.tvHouseSale = Utils.findRequiredViewAsType(source, R.id.tv_house_sale, "field 'tvHouseSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_edit_img, "field 'saleEditImg' and method 'onClick'");
    target.saleEditImg = Utils.castView(view, R.id.sale_edit_img, "field 'saleEditImg'", ImageView.class);
    viewSaleEditImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvAgent = Utils.findRequiredViewAsType(source, R.id.rv_agent, "field 'rvAgent'", RecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
    // The expected class is the app's own UnderLineLinearLayout, so the layout must declare that
    // exact custom view or one of its subclasses.
    target.underline = Utils.findRequiredViewAsType(source, R.id.underline, "field 'underline'", UnderLineLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_contact, "field 'addContact' and method 'onClick'");
    // add_contact is bound as a RelativeLayout, so the whole container row takes the click, not a
    // single child view.
    target.addContact = Utils.castView(view, R.id.add_contact, "field 'addContact'", RelativeLayout.class);
    viewAddContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container01 = Utils.findRequiredViewAsType(source, R.id.container01, "field 'container01'", LinearLayout.class);
    target.container02 = Utils.findRequiredViewAsType(source, R.id.container02, "field 'container02'", LinearLayout.class);
    target.cCode = Utils.findRequiredViewAsType(source, R.id.c_code, "field 'cCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_edit_contract, "field 'saleEditContract' and method 'onClick'");
    target.saleEditContract = Utils.castView(view, R.id.sale_edit_contract, "field 'saleEditContract'", ImageView.class);
    viewSaleEditContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cPrice = Utils.findRequiredViewAsType(source, R.id.c_price, "field 'cPrice'", TextView.class);
    target.cBreakMoneyB = Utils.findRequiredViewAsType(source, R.id.c_break_money_b, "field 'cBreakMoneyB'", TextView.class);
    target.cBreakMoneyS = Utils.findRequiredViewAsType(source, R.id.c_break_money_s, "field 'cBreakMoneyS'", TextView.class);
    target.cCommissionMoneyB = Utils.findRequiredViewAsType(source, R.id.c_commission_money_b, "field 'cCommissionMoneyB'", TextView.class);
    target.cCommissionMoneyS = Utils.findRequiredViewAsType(source, R.id.c_commission_money_s, "field 'cCommissionMoneyS'", TextView.class);
    target.cLoanTime = Utils.findRequiredViewAsType(source, R.id.c_loan_time, "field 'cLoanTime'", TextView.class);
    target.cCertificateTime = Utils.findRequiredViewAsType(source, R.id.c_certificate_time, "field 'cCertificateTime'", TextView.class);
    target.cPayway = Utils.findRequiredViewAsType(source, R.id.c_payway, "field 'cPayway'", TextView.class);
    target.cComment = Utils.findRequiredViewAsType(source, R.id.c_comment, "field 'cComment'", TextView.class);
    target.sName = Utils.findRequiredViewAsType(source, R.id.s_name, "field 'sName'", TextView.class);
    target.sAddress = Utils.findRequiredViewAsType(source, R.id.s_address, "field 'sAddress'", TextView.class);
    target.cTel = Utils.findRequiredViewAsType(source, R.id.c_tel, "field 'cTel'", TextView.class);
    target.pPayway = Utils.findRequiredViewAsType(source, R.id.p_payway, "field 'pPayway'", TextView.class);
    target.pPrice = Utils.findRequiredViewAsType(source, R.id.p_price, "field 'pPrice'", TextView.class);
    target.pPricein = Utils.findRequiredViewAsType(source, R.id.p_pricein, "field 'pPricein'", TextView.class);
    target.pPriceB = Utils.findRequiredViewAsType(source, R.id.p_price_b, "field 'pPriceB'", TextView.class);
    target.pPriceS = Utils.findRequiredViewAsType(source, R.id.p_price_s, "field 'pPriceS'", TextView.class);
    target.container03 = Utils.findRequiredViewAsType(source, R.id.container03, "field 'container03'", LinearLayout.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    target.tvTakeName = Utils.findRequiredViewAsType(source, R.id.tv_take_name, "field 'tvTakeName'", TextView.class);
    target.tvTakeTel = Utils.findRequiredViewAsType(source, R.id.tv_take_tel, "field 'tvTakeTel'", TextView.class);
    target.llBuyerBase = Utils.findRequiredViewAsType(source, R.id.ll_buyer_base, "field 'llBuyerBase'", LinearLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvHouseId = Utils.findRequiredViewAsType(source, R.id.tv_house_id, "field 'tvHouseId'", TextView.class);
    target.tvHouseCode = Utils.findRequiredViewAsType(source, R.id.tv_house_code, "field 'tvHouseCode'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvBuyReason = Utils.findRequiredViewAsType(source, R.id.tv_buy_reason, "field 'tvBuyReason'", TextView.class);
    target.tvPayReason = Utils.findRequiredViewAsType(source, R.id.tv_pay_reason, "field 'tvPayReason'", TextView.class);
    target.sellerContact = Utils.findRequiredViewAsType(source, R.id.seller_contact, "field 'sellerContact'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_seller_contact, "field 'addSellerContact' and method 'onClick'");
    target.addSellerContact = Utils.castView(view, R.id.add_seller_contact, "field 'addSellerContact'", RelativeLayout.class);
    viewAddSellerContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvContactImg = Utils.findRequiredViewAsType(source, R.id.rv_contact_img, "field 'rvContactImg'", RecyclerView.class);
    // tv_contract_state is both a displayed TextView and a click source, so the activity can
    // update its text and react to taps on it.
    view = Utils.findRequiredView(source, R.id.tv_contract_state, "field 'tvContractState' and method 'onClick'");
    target.tvContractState = Utils.castView(view, R.id.tv_contract_state, "field 'tvContractState'", TextView.class);
    viewTvContractState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cDisTime = Utils.findRequiredViewAsType(source, R.id.c_dis_time, "field 'cDisTime'", TextView.class);
    target.houseImg = Utils.findRequiredViewAsType(source, R.id.house_img, "field 'houseImg'", ImageView.class);
    // The description names only the method because tv_commission has no activity field; the view
    // is bound purely for its click.
    view = Utils.findRequiredView(source, R.id.tv_commission, "method 'onClick'");
    viewTvCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before being cleared so that the remaining lines can still
    // reach the activity's fields.
    SHcontractDetailActivity target = this.target;
    // A second call to unbind() ends here with an exception instead of dereferencing the released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any view work, so if a later line throws, a retry still fails
    // fast at the check above.
    this.target = null;

    // Clearing the activity's view fields lets the released view hierarchy be garbage-collected
    // even if the activity object is still referenced.
    target.ivBack = null;
    target.ivMore = null;
    target.tvCode = null;
    target.tvPrice = null;
    target.tvBaseCtime = null;
    target.tvEtime = null;
    target.tvBaseSigning = null;
    target.left = null;
    target.baseinfo = null;
    target.tvHouseAddress = null;
    target.tvHouseRoom = null;
    target.tvHouseBuy = null;
    target.tvHouseSale = null;
    target.saleEditImg = null;
    target.rvAgent = null;
    target.tablayout = null;
    target.rvContact = null;
    target.underline = null;
    target.addContact = null;
    target.container01 = null;
    target.container02 = null;
    target.cCode = null;
    target.saleEditContract = null;
    target.cPrice = null;
    target.cBreakMoneyB = null;
    target.cBreakMoneyS = null;
    target.cCommissionMoneyB = null;
    target.cCommissionMoneyS = null;
    target.cLoanTime = null;
    target.cCertificateTime = null;
    target.cPayway = null;
    target.cComment = null;
    target.sName = null;
    target.sAddress = null;
    target.cTel = null;
    target.pPayway = null;
    target.pPrice = null;
    target.pPricein = null;
    target.pPriceB = null;
    target.pPriceS = null;
    target.container03 = null;
    target.tvUserCode = null;
    target.tvTakeName = null;
    target.tvTakeTel = null;
    target.llBuyerBase = null;
    target.tvProjectName = null;
    target.tvHouseId = null;
    target.tvHouseCode = null;
    target.tvArea = null;
    target.tvAgent = null;
    target.tvTel = null;
    target.tvBuyReason = null;
    target.tvPayReason = null;
    target.sellerContact = null;
    target.addSellerContact = null;
    target.rvContactImg = null;
    target.tvContractState = null;
    target.cDisTime = null;
    target.houseImg = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listeners stops the views from keeping the activity reachable, and nulling the fields
    // releases the views from this binding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewSaleEditImg.setOnClickListener(null);
    viewSaleEditImg = null;
    viewAddContact.setOnClickListener(null);
    viewAddContact = null;
    viewSaleEditContract.setOnClickListener(null);
    viewSaleEditContract = null;
    viewAddSellerContact.setOnClickListener(null);
    viewAddSellerContact = null;
    viewTvContractState.setOnClickListener(null);
    viewTvContractState = null;
    // tv_commission's listener can only be removed here, through the reference kept in the
    // constructor, because the activity has no field for that view.
    viewTvCommission.setOnClickListener(null);
    viewTvCommission = null;
  }
}
