/*
 * Wires NeedDetailActivity's views: it looks up rv_list and iv_back in the given root, stores
 * rv_list on the activity and sends iv_back clicks through a debouncing listener to
 * target.OnClick. unbind undoes all of this once.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class NeedDetailActivity_ViewBinding implements Unbinder {
  private NeedDetailActivity target;

  private View viewIvBack;

  public NeedDetailActivity_ViewBinding(NeedDetailActivity target) {
    // With no root given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public NeedDetailActivity_ViewBinding(final NeedDetailActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail with an exception when the id is missing or the view has the
    // wrong type, instead of leaving the field null.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NeedDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw, and removing the listener stops the back
    // view from still calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
