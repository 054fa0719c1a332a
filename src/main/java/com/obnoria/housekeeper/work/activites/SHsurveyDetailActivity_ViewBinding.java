/*
 * Finds every view this detail screen uses inside a root view, stores each one in the matching
 * field of an SHsurveyDetailActivity, and connects 19 clickable views to the activity's single
 * onClick method. The constructor does all the binding in one pass. Plain fields come from
 * findRequiredViewAsType. Each clickable view is found, cast, kept in one of this object's own
 * View fields and given a debounced listener. unbind() reverses this: it nulls the activity's
 * fields, detaches the listeners and drops the kept views. The object is meant to be unbound
 * exactly once, and the cleared target field is what records that.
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
import com.donkingliang.labels.LabelsView;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.DrawableCenterTextView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep the returned instance and call
 * unbind() when it tears down its views. Between construction and unbind(), this object and the
 * activity share the same view references.
 */
public class SHsurveyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() nulls it and then uses null to
   * detect a second call.
   */
  private SHsurveyDetailActivity target;

  /**
   * This field and the 18 like it below hold the raw clickable views. The activity's own fields
   * are cleared separately, so unbind() needs these copies to reach each view and remove its
   * listener.
   */
  private View ivBackView;

  private View ivMoreView;

  private View addContactView;

  private View houseEditImgView;

  private View houseEditLbView;

  private View houseAnsyEditView;

  private View addFollowUpView;

  private View officeEditImgView;

  private View officeEditLbView;

  private View officeMatchEditView;

  private View officeLrEditView;

  private View officeAnsyEditView;

  private View shopEditImgView;

  private View shopEditLbView;

  private View shopMatchEditView;

  private View shopLrEditView;

  private View shopAnsyEditView;

  private View baseinfoView;

  private View llNewsView;

  /**
   * Uses the window's decor view as the search root so lookups cover the whole window. The
   * activity's content view must already be set, or the first required lookup fails.
   */
  public SHsurveyDetailActivity_ViewBinding(SHsurveyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is not in source or the view has
   * the wrong class. The quoted description only feeds that error message. A layout that lacks any
   * one of these ids stops the binding partway through.
   */
  public SHsurveyDetailActivity_ViewBinding(final SHsurveyDetailActivity target, View source) {
    this.target = target;

    // These are read-only bindings with no listener, so nothing about them is kept beyond the
    // activity field. Their order matters only for which missing view is reported first.
    target.tvHouseCode = Utils.findRequiredViewAsType(source, R.id.tv_houseCode, "field 'tvHouseCode'", TextView.class);
    target.tvHousename = Utils.findRequiredViewAsType(source, R.id.tv_housename, "field 'tvHousename'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAvprice = Utils.findRequiredViewAsType(source, R.id.tv_avprice, "field 'tvAvprice'", TextView.class);
    target.tvBrice = Utils.findRequiredViewAsType(source, R.id.tv_brice, "field 'tvBrice'", TextView.class);
    target.tvBavprice = Utils.findRequiredViewAsType(source, R.id.tv_bavprice, "field 'tvBavprice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvOwn = Utils.findRequiredViewAsType(source, R.id.tv_own, "field 'tvOwn'", TextView.class);
    target.tvMortgage = Utils.findRequiredViewAsType(source, R.id.tv_mortgage, "field 'tvMortgage'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.tvSeeway = Utils.findRequiredViewAsType(source, R.id.tv_seeway, "field 'tvSeeway'", TextView.class);
    target.tvIntent = Utils.findRequiredViewAsType(source, R.id.tv_intent, "field 'tvIntent'", TextView.class);
    target.tvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tvUrgent'", TextView.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.tv_reference, "field 'tvReference'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tvEstimate'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    // This variable is reused for every clickable view. It holds the untyped view between the
    // lookup and the cast, so the same instance can be stored here and given a listener.
    View view;
    // The lookup and the cast are separate steps because the untyped view is also needed for
    // ivBackView. The description names both the field and the onClick method, so an error message
    // points at both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one. A double tap on any of these views therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter, not this.target, so it keeps
        // calling the activity even after the field is cleared. That is why unbind() must also
        // remove every listener. onClick receives the clicked view and must tell the 19 sources
        // apart itself, for example by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // Same pattern as ivBack: shares the one onClick entry point, so a new clickable view only
    // needs its id handled inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A RecyclerView bound without a listener. Any adapter or layout manager has to be set by the
    // activity after binding.
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_contact, "field 'addContact' and method 'onClick'");
    target.addContact = Utils.castView(view, R.id.add_contact, "field 'addContact'", RelativeLayout.class);
    addContactView = view;
    // addContact is a RelativeLayout, so the whole container is the click target rather than a
    // single child view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Six LinearLayouts bound as plain fields. The activity decides which of them to show or fill,
    // because nothing here changes their visibility.
    target.container01 = Utils.findRequiredViewAsType(source, R.id.container01, "field 'container01'", LinearLayout.class);
    target.container02 = Utils.findRequiredViewAsType(source, R.id.container02, "field 'container02'", LinearLayout.class);
    target.container03 = Utils.findRequiredViewAsType(source, R.id.container03, "field 'container03'", LinearLayout.class);
    target.houseinfo = Utils.findRequiredViewAsType(source, R.id.houseinfo, "field 'houseinfo'", LinearLayout.class);
    target.shopinfo = Utils.findRequiredViewAsType(source, R.id.shopinfo, "field 'shopinfo'", LinearLayout.class);
    target.officeinfo = Utils.findRequiredViewAsType(source, R.id.officeinfo, "field 'officeinfo'", LinearLayout.class);
    // Start of the house group: edit icons, an image list, tags and description text. The office
    // and shop groups below repeat the same structure with their own ids.
    view = Utils.findRequiredView(source, R.id.house_edit_img, "field 'houseEditImg' and method 'onClick'");
    target.houseEditImg = Utils.castView(view, R.id.house_edit_img, "field 'houseEditImg'", ImageView.class);
    houseEditImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.houseImgRv = Utils.findRequiredViewAsType(source, R.id.house_img_rv, "field 'houseImgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.house_edit_lb, "field 'houseEditLb' and method 'onClick'");
    target.houseEditLb = Utils.castView(view, R.id.house_edit_lb, "field 'houseEditLb'", ImageView.class);
    houseEditLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // LabelsView comes from an external labels library. It is bound only by type, and its labels
    // and click behaviour are left to the activity.
    target.houseTags = Utils.findRequiredViewAsType(source, R.id.house_tags, "field 'houseTags'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.house_ansy_edit, "field 'houseAnsyEdit' and method 'onClick'");
    target.houseAnsyEdit = Utils.castView(view, R.id.house_ansy_edit, "field 'houseAnsyEdit'", ImageView.class);
    houseAnsyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.houseSale = Utils.findRequiredViewAsType(source, R.id.house_sale, "field 'houseSale'", TextView.class);
    target.houseDesc = Utils.findRequiredViewAsType(source, R.id.house_desc, "field 'houseDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_follow_up, "field 'addFollowUp' and method 'onClick'");
    target.addFollowUp = Utils.castView(view, R.id.add_follow_up, "field 'addFollowUp'", DrawableCenterTextView.class);
    addFollowUpView = view;
    // addFollowUp is cast to the app's DrawableCenterTextView. If the layout declares a plain
    // TextView for add_follow_up, castView fails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The follow-up list sits between the house group and the office group. Its adapter, like the
    // other lists', is outside this class.
    target.followUpRv = Utils.findRequiredViewAsType(source, R.id.follow_up_rv, "field 'followUpRv'", RecyclerView.class);
    // Office group: image, label, match, lr and ansy edit icons each get a listener. The list and
    // text views around them are plain fields.
    view = Utils.findRequiredView(source, R.id.office_edit_img, "field 'officeEditImg' and method 'onClick'");
    target.officeEditImg = Utils.castView(view, R.id.office_edit_img, "field 'officeEditImg'", ImageView.class);
    officeEditImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.officeImgRv = Utils.findRequiredViewAsType(source, R.id.office_img_rv, "field 'officeImgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.office_edit_lb, "field 'officeEditLb' and method 'onClick'");
    target.officeEditLb = Utils.castView(view, R.id.office_edit_lb, "field 'officeEditLb'", ImageView.class);
    officeEditLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.officeTags = Utils.findRequiredViewAsType(source, R.id.office_tags, "field 'officeTags'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.office_match_edit, "field 'officeMatchEdit' and method 'onClick'");
    target.officeMatchEdit = Utils.castView(view, R.id.office_match_edit, "field 'officeMatchEdit'", ImageView.class);
    officeMatchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // matchRv belongs to the office group, while the shop group's list is a separate field,
    // shopMatchRv. A change to one list's id does not affect the other.
    target.matchRv = Utils.findRequiredViewAsType(source, R.id.match_rv, "field 'matchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.office_lr_edit, "field 'officeLrEdit' and method 'onClick'");
    target.officeLrEdit = Utils.castView(view, R.id.office_lr_edit, "field 'officeLrEdit'", ImageView.class);
    officeLrEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leftCompany = Utils.findRequiredViewAsType(source, R.id.left_company, "field 'leftCompany'", TextView.class);
    target.rightCompany = Utils.findRequiredViewAsType(source, R.id.right_company, "field 'rightCompany'", TextView.class);
    target.officeCheckway = Utils.findRequiredViewAsType(source, R.id.office_checkway, "field 'officeCheckway'", TextView.class);
    target.officeT1 = Utils.findRequiredViewAsType(source, R.id.office_t1, "field 'officeT1'", TextView.class);
    target.officeRemark = Utils.findRequiredViewAsType(source, R.id.office_remark, "field 'officeRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.office_ansy_edit, "field 'officeAnsyEdit' and method 'onClick'");
    target.officeAnsyEdit = Utils.castView(view, R.id.office_ansy_edit, "field 'officeAnsyEdit'", ImageView.class);
    officeAnsyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.officeSale = Utils.findRequiredViewAsType(source, R.id.office_sale, "field 'officeSale'", TextView.class);
    target.officeDesc = Utils.findRequiredViewAsType(source, R.id.office_desc, "field 'officeDesc'", TextView.class);
    // Shop group, bound in the same order as the office group. Each of its five edit icons gets
    // its own kept view field for unbinding.
    view = Utils.findRequiredView(source, R.id.shop_edit_img, "field 'shopEditImg' and method 'onClick'");
    target.shopEditImg = Utils.castView(view, R.id.shop_edit_img, "field 'shopEditImg'", ImageView.class);
    shopEditImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopImgRv = Utils.findRequiredViewAsType(source, R.id.shop_img_rv, "field 'shopImgRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_edit_lb, "field 'shopEditLb' and method 'onClick'");
    target.shopEditLb = Utils.castView(view, R.id.shop_edit_lb, "field 'shopEditLb'", ImageView.class);
    shopEditLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopTags = Utils.findRequiredViewAsType(source, R.id.shop_tags, "field 'shopTags'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.shop_match_edit, "field 'shopMatchEdit' and method 'onClick'");
    target.shopMatchEdit = Utils.castView(view, R.id.shop_match_edit, "field 'shopMatchEdit'", ImageView.class);
    shopMatchEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopMatchRv = Utils.findRequiredViewAsType(source, R.id.shop_match_rv, "field 'shopMatchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_lr_edit, "field 'shopLrEdit' and method 'onClick'");
    target.shopLrEdit = Utils.castView(view, R.id.shop_lr_edit, "field 'shopLrEdit'", ImageView.class);
    shopLrEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leftShop = Utils.findRequiredViewAsType(source, R.id.left_shop, "field 'leftShop'", TextView.class);
    target.rightShop = Utils.findRequiredViewAsType(source, R.id.right_shop, "field 'rightShop'", TextView.class);
    target.shopCheckway = Utils.findRequiredViewAsType(source, R.id.shop_checkway, "field 'shopCheckway'", TextView.class);
    target.shopT1 = Utils.findRequiredViewAsType(source, R.id.shop_t1, "field 'shopT1'", TextView.class);
    target.shopRemark = Utils.findRequiredViewAsType(source, R.id.shop_remark, "field 'shopRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_ansy_edit, "field 'shopAnsyEdit' and method 'onClick'");
    target.shopAnsyEdit = Utils.castView(view, R.id.shop_ansy_edit, "field 'shopAnsyEdit'", ImageView.class);
    shopAnsyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopSale = Utils.findRequiredViewAsType(source, R.id.shop_sale, "field 'shopSale'", TextView.class);
    target.shopDesc = Utils.findRequiredViewAsType(source, R.id.shop_desc, "field 'shopDesc'", TextView.class);
    // baseinfo is a LinearLayout registered for clicks, so a tap anywhere in that row reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.baseinfo, "field 'baseinfo' and method 'onClick'");
    target.baseinfo = Utils.castView(view, R.id.baseinfo, "field 'baseinfo'", LinearLayout.class);
    baseinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TextView.class);
    // llNews is the last clickable binding, and llNewsView is the last kept view that unbind()
    // releases.
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onClick'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These price and count TextViews are plain lookups with no listeners, so they appear only in
    // the field-clearing part of unbind().
    target.tvRangeTake = Utils.findRequiredViewAsType(source, R.id.tv_range_take, "field 'tvRangeTake'", TextView.class);
    target.tvTotalTake = Utils.findRequiredViewAsType(source, R.id.tv_total_take, "field 'tvTotalTake'", TextView.class);
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
    target.tvHighestPrice = Utils.findRequiredViewAsType(source, R.id.tv_highest_price, "field 'tvHighestPrice'", TextView.class);
    target.tvLowestPrice = Utils.findRequiredViewAsType(source, R.id.tv_lowest_price, "field 'tvLowestPrice'", TextView.class);
    target.tvPricePersonCount = Utils.findRequiredViewAsType(source, R.id.tv_price_person_count, "field 'tvPricePersonCount'", TextView.class);
    target.tvLastPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_last_price1, "field 'tvLastPrice1'", TextView.class);
    target.tvHighestPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_highest_price1, "field 'tvHighestPrice1'", TextView.class);
    target.tvLowestPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_lowest_price1, "field 'tvLowestPrice1'", TextView.class);
    // tv_from keeps its underscore name because the activity field is named that way. Renaming the
    // field requires changing this line and its matching line in unbind().
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local first, so the check and the clearing below act on the same
    // reference.
    SHsurveyDetailActivity target = this.target;
    // A second unbind() finds the field already null and throws, instead of calling
    // setOnClickListener on kept views that were nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, a retry would fail at the
    // check rather than repeat part of the teardown.
    this.target = null;

    // Every view field bound in the constructor is set to null here. Any activity code that runs
    // after unbind() and reads these fields will get null.
    target.tvHouseCode = null;
    target.tvHousename = null;
    target.tvTag = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAvprice = null;
    target.tvBrice = null;
    target.tvBavprice = null;
    target.tvPay = null;
    target.tvOwn = null;
    target.tvMortgage = null;
    target.tvProperty = null;
    target.tvSeeway = null;
    target.tvIntent = null;
    target.tvUrgent = null;
    target.tvReference = null;
    target.tvAttention = null;
    target.tvEstimate = null;
    target.tablayout = null;
    target.ivBack = null;
    target.ivMore = null;
    target.contact = null;
    target.addContact = null;
    target.container01 = null;
    target.container02 = null;
    target.container03 = null;
    target.houseinfo = null;
    target.shopinfo = null;
    target.officeinfo = null;
    target.houseEditImg = null;
    target.houseImgRv = null;
    target.houseEditLb = null;
    target.houseTags = null;
    target.houseAnsyEdit = null;
    target.houseSale = null;
    target.houseDesc = null;
    target.addFollowUp = null;
    target.followUpRv = null;
    target.officeEditImg = null;
    target.officeImgRv = null;
    target.officeEditLb = null;
    target.officeTags = null;
    target.officeMatchEdit = null;
    target.matchRv = null;
    target.officeLrEdit = null;
    target.leftCompany = null;
    target.rightCompany = null;
    target.officeCheckway = null;
    target.officeT1 = null;
    target.officeRemark = null;
    target.officeAnsyEdit = null;
    target.officeSale = null;
    target.officeDesc = null;
    target.shopEditImg = null;
    target.shopImgRv = null;
    target.shopEditLb = null;
    target.shopTags = null;
    target.shopMatchEdit = null;
    target.shopMatchRv = null;
    target.shopLrEdit = null;
    target.leftShop = null;
    target.rightShop = null;
    target.shopCheckway = null;
    target.shopT1 = null;
    target.shopRemark = null;
    target.shopAnsyEdit = null;
    target.shopSale = null;
    target.shopDesc = null;
    target.baseinfo = null;
    target.level = null;
    target.tvHide = null;
    target.llNews = null;
    target.tvRangeTake = null;
    target.tvTotalTake = null;
    target.tvLastPrice = null;
    target.tvHighestPrice = null;
    target.tvLowestPrice = null;
    target.tvPricePersonCount = null;
    target.tvLastPrice1 = null;
    target.tvHighestPrice1 = null;
    target.tvLowestPrice1 = null;
    target.tv_from = null;

    // Each kept view first has its listener replaced with null and is then released. Removing the
    // listener breaks the link from the view back to the activity that the captured target
    // creates. Nulling the field lets this object drop the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    addContactView.setOnClickListener(null);
    addContactView = null;
    houseEditImgView.setOnClickListener(null);
    houseEditImgView = null;
    houseEditLbView.setOnClickListener(null);
    houseEditLbView = null;
    houseAnsyEditView.setOnClickListener(null);
    houseAnsyEditView = null;
    addFollowUpView.setOnClickListener(null);
    addFollowUpView = null;
    officeEditImgView.setOnClickListener(null);
    officeEditImgView = null;
    officeEditLbView.setOnClickListener(null);
    officeEditLbView = null;
    officeMatchEditView.setOnClickListener(null);
    officeMatchEditView = null;
    officeLrEditView.setOnClickListener(null);
    officeLrEditView = null;
    officeAnsyEditView.setOnClickListener(null);
    officeAnsyEditView = null;
    shopEditImgView.setOnClickListener(null);
    shopEditImgView = null;
    shopEditLbView.setOnClickListener(null);
    shopEditLbView = null;
    shopMatchEditView.setOnClickListener(null);
    shopMatchEditView = null;
    shopLrEditView.setOnClickListener(null);
    shopLrEditView = null;
    shopAnsyEditView.setOnClickListener(null);
    shopAnsyEditView = null;
    baseinfoView.setOnClickListener(null);
    baseinfoView = null;
    // Last of the 19 pairs. A new clickable binding needs a matching pair here, or its listener
    // would keep the activity reachable from that view.
    llNewsView.setOnClickListener(null);
    llNewsView = null;
  }
}
