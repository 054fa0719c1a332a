/*
 * Binds an SHLFActivity's back icon, list, image, refresh layout, search box and more icon into
 * its fields, and sends back-icon clicks to onClick(View) with the clicked view. Only the back
 * icon gets a listener here. unbind can run only once; it nulls all six fields and detaches that
 * one listener.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SHLFActivity_ViewBinding implements Unbinder {
  private SHLFActivity target;

  /**
   * Needed by unbind to remove the click listener, because the anonymous listener keeps a
   * reference to the activity.
   */
  private View viewIvBack;

  public SHLFActivity_ViewBinding(SHLFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SHLFActivity_ViewBinding(final SHLFActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used twice: cast into the ivBack field, then given the debounced listener
    // below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // ivMore is bound as a field only and gets no listener here, so any click handling for it has
    // to be set up by the activity.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    SHLFActivity target = this.target;
    // Because target is nulled on the first call, unbinding twice throws rather than clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvList = null;
    target.cloud = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.ivMore = null;

    // The listener is detached before the reference goes, since viewIvBack is the only handle
    // unbind keeps on that view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
