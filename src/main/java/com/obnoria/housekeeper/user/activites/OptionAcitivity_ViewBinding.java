/*
 * Wires OptionAcitivity's back icon, toolbar, remark box, size label and submit text into its
 * fields, and forwards clicks on the back icon and the submit text to target.onViewClicked. The
 * one-argument constructor searches the decor view, so it must run after the content view is set.
 * unbind() must be called once, after which the fields are null.
 */
package com.obnoria.housekeeper.user.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds OptionAcitivity's 5 views and routes its clicks to onViewClicked. A missing id or a view of another type throws at bind time.
 */
public class OptionAcitivity_ViewBinding implements Unbinder {
  private OptionAcitivity target;

  private View ivBackView;

  private View subView;

  public OptionAcitivity_ViewBinding(OptionAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptionAcitivity_ViewBinding(final OptionAcitivity target, View source) {
    this.target = target;

    View view;
    // The lookup is split into findRequiredView and castView so the raw view can be kept for its
    // listener. A wrong view type fails in castView, with the field named in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    // sub is found the same way as the back icon. Both listeners call the one method, which must
    // branch on the view id.
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onViewClicked'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OptionAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.remark = null;
    target.size = null;
    target.sub = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    subView.setOnClickListener(null);
    subView = null;
  }
}
