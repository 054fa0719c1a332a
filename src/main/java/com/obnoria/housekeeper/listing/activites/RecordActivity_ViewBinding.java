/*
 * Stores RecordActivity's recycler view and tv_total_money text view, and attaches debounced
 * listeners to the back and submit views. The back and submit views have no activity fields and
 * are reached only through this object's own references. Both listeners pass the clicked view to
 * onClick. unbind clears the two fields, detaches both listeners and throws if called again.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds RecordActivity's 2 views and routes its clicks to onClick. A missing id or a view of another type throws at bind time.
 */
public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  private View ivBackView;

  private View tvSubmitView;

  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    // iv_back and tv_submit are bound for clicks only, so onClick must distinguish them by the
    // view's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_total_money = null;

    // These kept references are the only way to reach the two clickable views once binding is
    // done.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
