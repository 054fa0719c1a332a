/*
 * Connects NhCustomerEffectiveActivity to its layout. It finds the two fields and three clickable
 * views by ID, routes every click to the activity's onClick through debouncing listeners, and
 * unbind undoes each step, releasing the references.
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
 * Binds NhCustomerEffectiveActivity's views and clicks; unbind clears them.
 */
public class NhCustomerEffectiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NhCustomerEffectiveActivity target;

  private View rlBackView;
  private View tvAgentView;
  private View tvSubView;

  public NhCustomerEffectiveActivity_ViewBinding(NhCustomerEffectiveActivity target) {
    // Looks views up in the window's decor view, so it only works after setContentView, which is
    // the order used in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public NhCustomerEffectiveActivity_ViewBinding(final NhCustomerEffectiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent; the text names the member it was meant for in
    // that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    // The debouncing listener drops repeated rapid clicks, which keeps a double tap from firing
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agent, "field 'tvAgent' and method 'onClick'");
    // tv_agent is both a field and a click target, so one lookup serves both.
    target.tvAgent = Utils.castView(view, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    tvAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    NhCustomerEffectiveActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgent = null;
    target.etComment = null;

    // Detaching the listeners stops the views from keeping the activity reachable after it is
    // gone.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAgentView.setOnClickListener(null);
    tvAgentView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
  }
}
