/*
 * Binds the views of NhNumberWaitActivity's layout to its fields and sends clicks on six views to
 * the activity's single onClick(View), then undoes both in unbind. The constructor looks each view
 * up by resource id under the source view, casts it to the field's type and assigns it. Views that
 * get a click listener are also kept in this class's own fields, so unbind can detach their
 * listeners after the activity's fields have been nulled. unbind may run only once: a second call
 * finds target already null and throws.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class NhNumberWaitActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value is what marks the
   * bindings as cleared.
   */
  private NhNumberWaitActivity target;

  /**
   * Kept here rather than read back from target.toolbarBack because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View toolbarBackView;

  private View copyContentView;

  private View userTelView;

  private View disableView;

  private View enterView;

  /**
   * tv_need has no matching field on the activity, so this is the only reference that lets unbind
   * remove its listener.
   */
  private View needView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up in the whole window;
   * this only works after the activity has called setContentView.
   */
  public NhNumberWaitActivity_ViewBinding(NhNumberWaitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NhNumberWaitActivity_ViewBinding(final NhNumberWaitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and uses the description string in that error
    // to name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for every view
    // that only needs a field and no click handler.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_content, "field 'tvCopyContent' and method 'onClick'");
    target.tvCopyContent = Utils.castView(view, R.id.tv_copy_content, "field 'tvCopyContent'", TextView.class);
    copyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four text views are bound in the same fixed way and have no listeners, so unbind only
    // needs to null them.
    target.surveyDay = Utils.findRequiredViewAsType(source, R.id.survey_day, "field 'surveyDay'", TextView.class);
    target.surveyHour = Utils.findRequiredViewAsType(source, R.id.survey_hour, "field 'surveyHour'", TextView.class);
    target.surveyMin = Utils.findRequiredViewAsType(source, R.id.survey_min, "field 'surveyMin'", TextView.class);
    target.surveySen = Utils.findRequiredViewAsType(source, R.id.survey_sen, "field 'surveySen'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTName = Utils.findRequiredViewAsType(source, R.id.tv_t_name, "field 'tvTName'", TextView.class);
    target.tvTTel = Utils.findRequiredViewAsType(source, R.id.tv_t_tel, "field 'tvTTel'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_tel, "field 'tvUserTel' and method 'onClick'");
    target.tvUserTel = Utils.castView(view, R.id.tv_user_tel, "field 'tvUserTel'", TextView.class);
    userTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_disable, "field 'tvDisable' and method 'onClick'");
    target.tvDisable = Utils.castView(view, R.id.tv_disable, "field 'tvDisable'", TextView.class);
    disableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = Utils.castView(view, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    // The description names only the method because this view is bound for its clicks alone and
    // never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_need, "method 'onClick'");
    needView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NhNumberWaitActivity target = this.target;
    // Guards against a double unbind, which would otherwise reach the listener fields below after
    // they were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after the binding is released; any
    // later use of these fields by the activity will see null.
    target.toolbarBack = null;
    target.toolbar = null;
    target.tvCopyContent = null;
    target.surveyDay = null;
    target.surveyHour = null;
    target.surveyMin = null;
    target.surveySen = null;
    target.llTime = null;
    target.tvCode = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvTName = null;
    target.tvTTel = null;
    target.tvProject = null;
    target.tvAddress = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserTel = null;
    target.tvRemark = null;
    target.tvDisable = null;
    target.tvEnter = null;
    target.llBt = null;
    target.tvCheck = null;
    target.tv_from = null;
    target.iv_photo = null;
    target.ll_photo = null;

    // Each anonymous listener captures target, so clearing it stops the view from keeping the
    // activity reachable.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    copyContentView.setOnClickListener(null);
    copyContentView = null;
    userTelView.setOnClickListener(null);
    userTelView = null;
    disableView.setOnClickListener(null);
    disableView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    needView.setOnClickListener(null);
    needView = null;
  }
}
