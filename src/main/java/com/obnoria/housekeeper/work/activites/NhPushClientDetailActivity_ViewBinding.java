/*
 * Connects NhPushClientDetailActivity to its layout. It finds the toolbar's back image (both a
 * field and a click target) and seven more display fields by ID. unbind nulls them all and
 * detaches the single listener.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class NhPushClientDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private NhPushClientDetailActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  private View viewToolbarBack;

  public NhPushClientDetailActivity_ViewBinding(NhPushClientDetailActivity target) {
    // Searches the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public NhPushClientDetailActivity_ViewBinding(final NhPushClientDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when toolbar_back is missing, naming the field and method in the error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    // Throws unless the view is an ImageView.
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    viewToolbarBack = view;
    // Rapid repeated taps are collapsed into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no arguments, so the tapped view is not passed on.
        target.onClick();
      }
    });
    // These lookups only fill fields; none of these views gets a listener.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVisNum = Utils.findRequiredViewAsType(source, R.id.tv_vis_num, "field 'tvVisNum'", TextView.class);
    target.src1 = Utils.findRequiredViewAsType(source, R.id.src1, "field 'src1'", ImageView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // rv must be a RecyclerView, or binding fails here.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NhPushClientDetailActivity target = this.target;
    // Prevents unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvVisNum = null;
    target.src1 = null;
    target.buy = null;
    target.tvTime = null;
    target.rv = null;

    // Removing the only listener releases its hold on the activity.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
