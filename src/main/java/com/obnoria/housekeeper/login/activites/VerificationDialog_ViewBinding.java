/*
 * ButterKnife binding for VerificationDialog: it fills the three view fields and sends clicks on
 * tv_code, tv_cancel and tv_enter to onViewClicked, which tells them apart by id. Only the
 * two-argument constructor exists, matching ButterKnife.bind(this, view) in onCreateView. unbind,
 * called from onDestroyView, may run once.
 */
package com.obnoria.housekeeper.login.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds VerificationDialog's views and its three clicks; unbind clears them.
 */
public class VerificationDialog_ViewBinding implements Unbinder {
  private VerificationDialog target;

  private View tvCodeView;
  private View tvCancelView;
  private View tvEnterView;

  public VerificationDialog_ViewBinding(final VerificationDialog target, View source) {
    this.target = target;

    View view;
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    // tv_code is looked up once and serves as both the tvCode field and a click target, so tapping
    // the shown code draws a new one.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The cancel and enter views are kept only for their listeners; the dialog has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTel = null;
    target.tvCode = null;
    target.etCode = null;

    // The anonymous listeners capture the dialog, so detaching them removes the views' hold on it.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
  }
}
