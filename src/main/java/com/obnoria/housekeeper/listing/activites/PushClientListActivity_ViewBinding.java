/*
 * Looks up seven views under a root, casts each to its field's type in PushClientListActivity, and
 * gives the back and date images a debounced listener that passes the clicked view to onClick. The
 * two clickable views are also kept here so unbind can detach their listeners after clearing the
 * activity's fields; a second unbind throws.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds PushClientListActivity's 7 views and routes its clicks to onClick. A missing id or a view of another type throws at bind time.
 */
public class PushClientListActivity_ViewBinding implements Unbinder {
  private PushClientListActivity target;

  private View ivBackView;

  private View ivDateView;

  /**
   * Uses the window's decor view as the lookup root, so call it only after the content view is
   * set.
   */
  public PushClientListActivity_ViewBinding(PushClientListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushClientListActivity_ViewBinding(final PushClientListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view itself, so it has to tell iv_back and iv_date apart by
        // id or instance.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onClick'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views get no listener and are only looked up and cast.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.reshlayout = Utils.findRequiredViewAsType(source, R.id.reshlayout, "field 'reshlayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PushClientListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target right after the check is what makes a later unbind throw.
    this.target = null;

    target.ivBack = null;
    target.ivDate = null;
    target.etSearch = null;
    target.reshlayout = null;
    target.recyclerview = null;
    target.cloud = null;
    target.toolbar = null;

    // Listeners are removed via the kept views, since the activity fields were nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDateView.setOnClickListener(null);
    ivDateView = null;
  }
}
