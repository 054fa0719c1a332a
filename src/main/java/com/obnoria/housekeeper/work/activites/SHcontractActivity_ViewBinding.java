/*
 * Binds an SHcontractActivity's back row, title, image, search box, refresh layout and list into
 * its fields. Clicks on the back row go to onClick(View) with the clicked view. The back row is
 * also held by the binding so that unbind can detach its listener. unbind can run only once; it
 * nulls the six fields and removes that listener.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SHcontractActivity_ViewBinding implements Unbinder {
  private SHcontractActivity target;

  /**
   * Kept only for unbind; the anonymous listener captures the activity, and detaching it releases
   * that reference from the view.
   */
  private View viewRlBack;

  public SHcontractActivity_ViewBinding(SHcontractActivity target) {
    // Requires setContentView to have run, because every lookup below searches the window's decor
    // view and throws if an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public SHcontractActivity_ViewBinding(final SHcontractActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    // The back control is a RelativeLayout, so the whole row is the click target; castView throws
    // if the layout declares a different view type for rl_back.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SHcontractActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.cloud = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.rvList = null;

    // The listener is cleared before the reference is dropped, since this field is the only way
    // left to reach the view.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
