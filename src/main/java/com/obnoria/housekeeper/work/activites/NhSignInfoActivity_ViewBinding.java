/*
 * Binds an NhSignInfoActivity's back button, title text, toolbar and UnderLineLinearLayout into
 * its fields, and sends back-button clicks to the activity's no-argument onClick. The constructor
 * must run after the layout is in place, and unbind can run only once after it. unbind clears the
 * fields and the single click listener it attached.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.UnderLineLinearLayout;

public class NhSignInfoActivity_ViewBinding implements Unbinder {
  private NhSignInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the anonymous listener holds a
   * reference to the activity.
   */
  private View viewToolbarBack;

  public NhSignInfoActivity_ViewBinding(NhSignInfoActivity target) {
    // Searches the window's decor view, so it finds the views only once setContentView has run;
    // any id that is absent makes Butter Knife throw IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public NhSignInfoActivity_ViewBinding(final NhSignInfoActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and serves as both the field and the click source; the
    // description text appears only in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.underline = Utils.findRequiredViewAsType(source, R.id.underline, "field 'underline'", UnderLineLinearLayout.class);
  }

  @Override
  public void unbind() {
    NhSignInfoActivity target = this.target;
    // Nulling target before anything else makes a second unbind fail here, instead of failing
    // later on the listener view that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.underline = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
