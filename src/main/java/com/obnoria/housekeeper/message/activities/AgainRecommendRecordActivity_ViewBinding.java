/*
 * ButterKnife binding for AgainRecommendRecordActivity: it assigns the activity's RecyclerView and
 * sends clicks on iv_back to the activity's onClick. unbind nulls both and may run only once.
 */
package com.obnoria.housekeeper.message.activities;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds AgainRecommendRecordActivity's 1 views and routes its clicks to onClick. A missing id or a view of another type throws at bind time.
 */
public class AgainRecommendRecordActivity_ViewBinding implements Unbinder {
  private AgainRecommendRecordActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  public AgainRecommendRecordActivity_ViewBinding(AgainRecommendRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgainRecommendRecordActivity_ViewBinding(final AgainRecommendRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // iv_back is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgainRecommendRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The listener captures the activity, so it is detached before the view reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
