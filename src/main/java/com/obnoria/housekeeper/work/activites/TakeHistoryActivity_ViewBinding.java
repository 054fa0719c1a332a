/*
 * Binds a TakeHistoryActivity's two text views and list into its fields, and sends back-icon
 * clicks to the activity's Onclick(View). The back icon is found only to receive the listener.
 * unbind can run only once; it clears the three fields and detaches that listener.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class TakeHistoryActivity_ViewBinding implements Unbinder {
  private TakeHistoryActivity target;

  /**
   * The only reference to the back icon, kept so unbind can remove the listener that captures the
   * activity.
   */
  private View viewIvBack;

  public TakeHistoryActivity_ViewBinding(TakeHistoryActivity target) {
    // Relies on setContentView having run, since the lookups search the decor view and throw when
    // an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public TakeHistoryActivity_ViewBinding(final TakeHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvRangeTake = Utils.findRequiredViewAsType(source, R.id.tv_range_take, "field 'tvRangeTake'", TextView.class);
    target.tvTotalTake = Utils.findRequiredViewAsType(source, R.id.tv_total_take, "field 'tvTotalTake'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The description names Onclick exactly as the activity declares it, and the error text for a
    // missing iv_back will show that name.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Onclick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TakeHistoryActivity target = this.target;
    // A repeated unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRangeTake = null;
    target.tvTotalTake = null;
    target.rvList = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
