/*
 * Binds UserFrg's head image and three profile labels into its fields, and attaches one debounced
 * click listener to each of seven views, all forwarding to target.onViewClicked, where the
 * fragment branches on the clicked view's id. Each clicked view is also held in a field here so
 * unbind() can remove its listener. The rows have no field in the fragment, and the head image
 * field is nulled before the listeners are removed.
 */
package com.obnoria.housekeeper.user.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds UserFrg's profile views and its clicks; unbind clears them.
 */
public class UserFrg_ViewBinding implements Unbinder {
  private UserFrg target;

  private View ivHeadView;
  /**
   * The five rows and the logout text have no field in UserFrg, so these references are the only
   * way unbind() can reach them.
   */
  private View rlUserInfoView;
  private View rlPwdView;
  private View rlPushView;
  private View rlOptionView;
  private View rlScanView;
  private View tvLogoutView;

  public UserFrg_ViewBinding(final UserFrg target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing iv_head reports both uses
    // in the exception.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // Only method 'onViewClicked' is named because this row is bound for its click alone; no cast
    // is needed, since setOnClickListener exists on every View.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
    rlPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push, "method 'onViewClicked'");
    rlPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_option, "method 'onViewClicked'");
    rlOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onViewClicked'");
    rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvCompany = null;

    // Detaching the listeners stops the old views from calling into the fragment after its view is
    // gone, and drops their reference to it.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    rlPwdView.setOnClickListener(null);
    rlPwdView = null;
    rlPushView.setOnClickListener(null);
    rlPushView = null;
    rlOptionView.setOnClickListener(null);
    rlOptionView = null;
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
