/*
 * Binds PushSetActivity's fields to views in its layout and wires the back button's click to
 * onViewClicked, then undoes both in unbind. Views are looked up with ButterKnife's Utils, which
 * throws when a required id is missing or has the wrong type. A layout change that drops one of
 * these ids therefore fails at bind time.
 */
package com.obnoria.housekeeper.user.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class PushSetActivity_ViewBinding implements Unbinder {
  private PushSetActivity target;

  private View ivBackView;

  public PushSetActivity_ViewBinding(PushSetActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PushSetActivity_ViewBinding(final PushSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the click listener after the target's fields are cleared.
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", Switch.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", Switch.class);
    target.tvCheckPush = Utils.findRequiredViewAsType(source, R.id.tv_check_push, "field 'tvCheckPush'", Switch.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", Switch.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.switch_online = Utils.findRequiredViewAsType(source, R.id.switch_online, "field 'switch_online'", Switch.class);
  }

  @Override
  public void unbind() {
    PushSetActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.tvFollow = null;
    target.tvData = null;
    target.tvCheckPush = null;
    target.tvConfirm = null;
    target.tv_online = null;
    target.switch_online = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
