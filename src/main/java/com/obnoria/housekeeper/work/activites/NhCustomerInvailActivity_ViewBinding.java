/*
 * Connects NhCustomerInvailActivity to its layout. It looks up tv_reason and et_comment as fields,
 * attaches debouncing listeners that forward rl_back, tv_reason and tv_sub clicks to onClick, and
 * keeps those three views so that unbind can detach them.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds NhCustomerInvailActivity's views and clicks; unbind clears them.
 */
public class NhCustomerInvailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is null, any further unbind call fails.
   */
  private NhCustomerInvailActivity target;

  private View rlBackView;
  private View tvReasonView;
  private View tvSubView;

  public NhCustomerInvailActivity_ViewBinding(NhCustomerInvailActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NhCustomerInvailActivity_ViewBinding(final NhCustomerInvailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the ID is not in the layout, naming the member it was wanted for.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    // Rapid repeated taps are dropped, so one press sends one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    // castView checks the found view is a TextView and throws otherwise.
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_comment is only a field; no listener is attached to it.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onClick'");
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NhCustomerInvailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.etComment = null;

    // Removing the listeners drops their hold on the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
  }
}
