/*
 * Connects AddTagActivity to its layout. The constructor looks up the RecyclerView and the rl_back
 * and tv_save views under a root view, and sends clicks on both views to the one OnClick(View)
 * handler, which gets the clicked view so it can tell them apart. unbind must come after
 * construction and only once; it drops the activity's view field and both listeners.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class AddTagActivity_ViewBinding implements Unbinder {
  private AddTagActivity target;

  private View viewRlBack;

  private View viewTvSave;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity, or
   * the required lookups throw.
   */
  public AddTagActivity_ViewBinding(AddTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTagActivity_ViewBinding(final AddTagActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
