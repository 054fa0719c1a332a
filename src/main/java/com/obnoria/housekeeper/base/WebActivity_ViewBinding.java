/*
 * Looks up the back image, title and web view by id under the given root, stores them in
 * WebActivity's fields and attaches a debounced click listener that calls onViewClicked. unbind
 * may run once: it nulls those fields, removes the listener and makes a second call throw.
 */
package com.obnoria.housekeeper.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds WebActivity's views and the back click; unbind clears them.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as root, so it only finds views once the activity's content view
   * has been set.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webview = null;

    // The listener is removed through the kept view reference because the activity field was
    // already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
