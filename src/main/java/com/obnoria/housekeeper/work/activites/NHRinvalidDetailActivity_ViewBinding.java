/*
 * Connects NHRinvalidDetailActivity to its layout through ButterKnife. The constructor looks up
 * each view by resource id, casts it to the declared type of the matching activity field, stores
 * it there, and wires click listeners on three views. All lookups search one root view, which by
 * default is the window's decor view, so the layout has to be in place before construction. The
 * three clickable views are also kept in private fields so that unbind can later detach their
 * listeners. unbind nulls the 39 activity fields, removes the listeners and refuses a second call.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class NHRinvalidDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, so a null value marks a released binding and
   * makes a repeat unbind fail.
   */
  private NHRinvalidDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, apart from the activity's own back
   * field; the two view fields below serve the same purpose.
   */
  private View backView;

  private View confirmNeedInfoView;

  private View signInfoView;

  /**
   * Uses the decor view as the search root, so every id below must exist somewhere in the activity
   * window's hierarchy or construction throws.
   */
  public NHRinvalidDetailActivity_ViewBinding(NHRinvalidDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it; that capture keeps the activity
   * reachable from its views until unbind removes the listeners.
   */
  public NHRinvalidDetailActivity_ViewBinding(final NHRinvalidDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source; the
    // description string only feeds that message, naming both the field and the handler tied to
    // this view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout element with this id
    // must be of that type.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener shares one enabled flag across all its instances and re-arms it by
    // posting to the main thread, so of several taps landing before that post runs, even on
    // different views bound here, only the first is dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, whereas the other two handlers pass the clicked view to
        // onClick(View); changing either signature on the activity breaks this binding.
        target.onClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; views bound this way get no
    // listener and so need no private reference.
    target.tvDisType = Utils.findRequiredViewAsType(source, R.id.tv_dis_type, "field 'tvDisType'", TextView.class);
    target.tvDisDes = Utils.findRequiredViewAsType(source, R.id.tv_dis_des, "field 'tvDisDes'", TextView.class);
    target.tvDisTime = Utils.findRequiredViewAsType(source, R.id.tv_dis_time, "field 'tvDisTime'", TextView.class);
    target.tvDisButter = Utils.findRequiredViewAsType(source, R.id.tv_dis_butter, "field 'tvDisButter'", TextView.class);
    target.tvDisButterTel = Utils.findRequiredViewAsType(source, R.id.tv_dis_butter_tel, "field 'tvDisButterTel'", TextView.class);
    target.tvConfirmName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_name, "field 'tvConfirmName'", TextView.class);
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
    target.llVis = Utils.findRequiredViewAsType(source, R.id.ll_vis, "field 'llVis'", LinearLayout.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tvCheckName'", TextView.class);
    target.tvCheckTel = Utils.findRequiredViewAsType(source, R.id.tv_check_tel, "field 'tvCheckTel'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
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
    target.tv_recom_from = Utils.findRequiredViewAsType(source, R.id.tv_recom_from, "field 'tv_recom_from'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_operator_tel = Utils.findRequiredViewAsType(source, R.id.tv_operator_tel, "field 'tv_operator_tel'", TextView.class);
  }

  @Override
  public void unbind() {
    NHRinvalidDetailActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, the binding already
    // counts as released.
    this.target = null;

    // Nulling every field lets the views be collected even while the activity object itself stays
    // reachable.
    target.back = null;
    target.tvDisType = null;
    target.tvDisDes = null;
    target.tvDisTime = null;
    target.tvDisButter = null;
    target.tvDisButterTel = null;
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
    target.llVis = null;
    target.tvCheckName = null;
    target.tvCheckTel = null;
    target.tvCheckTime = null;
    target.tvCheckResult = null;
    target.llCheck = null;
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
    target.tv_recom_from = null;
    target.tv_operator = null;
    target.tv_operator_tel = null;

    // Detaching each listener drops its captured reference to the activity; the private view field
    // is then nulled so the binding holds no views either.
    backView.setOnClickListener(null);
    backView = null;
    confirmNeedInfoView.setOnClickListener(null);
    confirmNeedInfoView = null;
    signInfoView.setOnClickListener(null);
    signInfoView = null;
  }
}
