/*
 * ButterKnife binding that finds the photo view and back button in PicDetailActivity's layout and
 * assigns them to its fields, then clears those fields on unbind.
 */
package com.obnoria.housekeeper.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.obnoria.housekeeper.R;

public class PicDetailActivity_ViewBinding implements Unbinder {
  private PicDetailActivity target;

  @UiThread
  public PicDetailActivity_ViewBinding(PicDetailActivity target) {
    // Uses the window's decor view as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicDetailActivity_ViewBinding(PicDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or has the wrong
    // type.
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    target.album_back = Utils.findRequiredViewAsType(source, R.id.album_back, "field 'album_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;
    target.album_back = null;
  }
}
