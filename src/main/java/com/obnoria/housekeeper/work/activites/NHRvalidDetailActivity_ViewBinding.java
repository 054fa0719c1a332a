/*
 * Connects NHRvalidDetailActivity to its layout through ButterKnife. The constructor finds each
 * view by resource id under one root, casts it to the declared type of the matching activity
 * field, assigns it, and sets debouncing click listeners on nine views. Every listener forwards to
 * the activity's onClick(View), so that one method receives the clicked view for all of them. Six
 * of the clickable views are also stored on the activity, and three are reached only through this
 * binding's private fields. unbind clears the 47 activity fields, then detaches and forgets the
 * nine listened views, and throws if it is called a second time.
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

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;

public class NHRvalidDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to reject a repeat call.
   */
  private NHRvalidDetailActivity target;

  /**
   * Each of the nine view fields in this group exists so unbind can remove the listener that was
   * set on that view.
   */
  private View backView;

  private View confirmNeedInfoView;

  private View signInfoView;

  private View ivVisitPicView;

  private View ivVerifyPicView;

  private View llMoreView;

  /**
   * For btnPicView, copyView and addFollowView, this field is the only stored reference, since the
   * activity has no field for those views.
   */
  private View btnPicView;

  private View copyView;

  private View addFollowView;

  /**
   * Searches the window's decor view, so the layout must already be set on the activity; any
   * required id missing from it makes construction throw.
   */
  public NHRvalidDetailActivity_ViewBinding(NHRvalidDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final so the anonymous listeners can capture it, and they keep the activity
   * reachable from these views until unbind.
   */
  public NHRvalidDetailActivity_ViewBinding(final NHRvalidDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the IllegalStateException message that findRequiredView
    // raises when this id is absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debouncing uses one flag shared by all such listeners and re-armed by a post to the main
    // thread, so of several taps arriving before that post runs, only the first reaches the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, as does every other listener here, so all nine clicks arrive at
        // the same onClick(View).
        target.onClick(p0);
      }
    });
    target.tvRecomNo = Utils.findRequiredViewAsType(source, R.id.tv_recom_no, "field 'tvRecomNo'", TextView.class);
    target.tvRecomTime = Utils.findRequiredViewAsType(source, R.id.tv_recom_time, "field 'tvRecomTime'", TextView.class);
    target.tvRecomType = Utils.findRequiredViewAsType(source, R.id.tv_recom_type, "field 'tvRecomType'", TextView.class);
    target.tvRecomName = Utils.findRequiredViewAsType(source, R.id.tv_recom_name, "field 'tvRecomName'", TextView.class);
    target.tvRecomTel = Utils.findRequiredViewAsType(source, R.id.tv_recom_tel, "field 'tvRecomTel'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvClientSex = Utils.findRequiredViewAsType(source, R.id.tv_client_sex, "field 'tvClientSex'", TextView.class);
    target.tvClientTel = Utils.findRequiredViewAsType(source, R.id.tv_client_tel, "field 'tvClientTel'", TextView.class);
    target.tvConsultantName = Utils.findRequiredViewAsType(source, R.id.tv_consultant_name, "field 'tvConsultantName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // disableType, disableTime, disableDesc and llDis are bound as plain fields; nothing here
    // attaches any behaviour to them.
    target.disableType = Utils.findRequiredViewAsType(source, R.id.disable_type, "field 'disableType'", TextView.class);
    target.disableTime = Utils.findRequiredViewAsType(source, R.id.disable_time, "field 'disableTime'", TextView.class);
    target.disableDesc = Utils.findRequiredViewAsType(source, R.id.disable_desc, "field 'disableDesc'", TextView.class);
    target.llDis = Utils.findRequiredViewAsType(source, R.id.ll_dis, "field 'llDis'", LinearLayout.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tvCheckName'", TextView.class);
    target.tvCheckTel = Utils.findRequiredViewAsType(source, R.id.tv_check_tel, "field 'tvCheckTel'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.tvConfirmName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_name, "field 'tvConfirmName'", TextView.class);
    // Looked up and cast in two steps because the raw view is needed both for the field and for
    // registering the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_need_info, "field 'tvConfirmNeedInfo' and method 'onClick'");
    target.tvConfirmNeedInfo = Utils.castView(view, R.id.tv_confirm_need_info, "field 'tvConfirmNeedInfo'", TextView.class);
    confirmNeedInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvConfirmTel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tel, "field 'tvConfirmTel'", TextView.class);
    target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_num, "field 'tvConfirmNum'", TextView.class);
    target.tvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tvConfirmTime'", TextView.class);
    target.tvConfirmConsultant = Utils.findRequiredViewAsType(source, R.id.tv_confirm_consultant, "field 'tvConfirmConsultant'", TextView.class);
    target.tvConfirmEnterName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_enter_name, "field 'tvConfirmEnterName'", TextView.class);
    target.tvConfirmTel1 = Utils.findRequiredViewAsType(source, R.id.tv_confirm_tel1, "field 'tvConfirmTel1'", TextView.class);
    target.llNotSign = Utils.findRequiredViewAsType(source, R.id.ll_not_sign, "field 'llNotSign'", LinearLayout.class);
    target.tvSignResult = Utils.findRequiredViewAsType(source, R.id.tv_sign_result, "field 'tvSignResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_info, "field 'tvSignInfo' and method 'onClick'");
    target.tvSignInfo = Utils.castView(view, R.id.tv_sign_info, "field 'tvSignInfo'", TextView.class);
    signInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlIsSign = Utils.findRequiredViewAsType(source, R.id.rl_is_sign, "field 'rlIsSign'", RelativeLayout.class);
    // findRequiredViewAsType checks the type, so a layout element with this id that is not an
    // UnderLineLinearLayout makes construction throw.
    target.underline = Utils.findRequiredViewAsType(source, R.id.underline, "field 'underline'", UnderLineLinearLayout.class);
    target.tv_recom_from = Utils.findRequiredViewAsType(source, R.id.tv_recom_from, "field 'tv_recom_from'", TextView.class);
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
    target.tv_limit_time = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tv_limit_time'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_operator_tel = Utils.findRequiredViewAsType(source, R.id.tv_operator_tel, "field 'tv_operator_tel'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    // Both RecyclerView fields are only looked up here; no adapter or layout manager is set in
    // this binding.
    target.recy_follow = Utils.findRequiredViewAsType(source, R.id.recy_follow, "field 'recy_follow'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    // The clickable area is the ll_more container, while tv_more is bound separately and gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more' and method 'onClick'");
    target.ll_more = Utils.castView(view, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recy_label = Utils.findRequiredViewAsType(source, R.id.recy_label, "field 'recy_label'", RecyclerView.class);
    // No activity field is assigned, so the description names only the method; the view is still
    // required, and construction throws without it.
    view = Utils.findRequiredView(source, R.id.btn_pic, "method 'onClick'");
    btnPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_follow, "method 'onClick'");
    addFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: clears the target reference, nulls the activity's fields, then
   * detaches every listener.
   */
  @Override
  public void unbind() {
    NHRvalidDetailActivity target = this.target;
    // Throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that, even if a later step throws, a retry fails here instead of repeating
    // partial work.
    this.target = null;

    // Removing these references lets the views be collected even if the activity object outlives
    // its layout.
    target.back = null;
    target.tvRecomNo = null;
    target.tvRecomTime = null;
    target.tvRecomType = null;
    target.tvRecomName = null;
    target.tvRecomTel = null;
    target.tvProjectName = null;
    target.tvProjectAddress = null;
    target.tvClientName = null;
    target.tvClientSex = null;
    target.tvClientTel = null;
    target.tvConsultantName = null;
    target.tvRemark = null;
    target.disableType = null;
    target.disableTime = null;
    target.disableDesc = null;
    target.llDis = null;
    target.tvCheckName = null;
    target.tvCheckTel = null;
    target.tvCheckTime = null;
    target.tvCheckResult = null;
    target.llCheck = null;
    target.tvConfirmName = null;
    target.tvConfirmNeedInfo = null;
    target.tvConfirmTel = null;
    target.tvConfirmNum = null;
    target.tvConfirmTime = null;
    target.tvConfirmConsultant = null;
    target.tvConfirmEnterName = null;
    target.tvConfirmTel1 = null;
    target.llNotSign = null;
    target.tvSignResult = null;
    target.tvSignInfo = null;
    target.rlIsSign = null;
    target.underline = null;
    target.tv_recom_from = null;
    target.iv_visit_pic = null;
    target.iv_verify_pic = null;
    target.tv_limit_time = null;
    target.tv_operator = null;
    target.tv_operator_tel = null;
    target.iv_photo = null;
    target.ll_photo = null;
    target.recy_follow = null;
    target.tv_more = null;
    target.ll_more = null;
    target.recy_label = null;

    // Each listener captures the activity, so removing it breaks the path from the view back to
    // the activity before the view reference itself is dropped.
    backView.setOnClickListener(null);
    backView = null;
    confirmNeedInfoView.setOnClickListener(null);
    confirmNeedInfoView = null;
    signInfoView.setOnClickListener(null);
    signInfoView = null;
    ivVisitPicView.setOnClickListener(null);
    ivVisitPicView = null;
    ivVerifyPicView.setOnClickListener(null);
    ivVerifyPicView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    // These three views have no activity field, so this is the only place their listeners are
    // detached.
    btnPicView.setOnClickListener(null);
    btnPicView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    addFollowView.setOnClickListener(null);
    addFollowView = null;
  }
}
