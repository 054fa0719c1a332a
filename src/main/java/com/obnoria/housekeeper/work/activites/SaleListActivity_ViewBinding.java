/*
 * Binds a SaleListActivity's title text, list, refresh layout, image and search box into its
 * fields. Clicks on the back icon and the date icon both go to onClick(View). That handler gets
 * the clicked view and so must branch on its id. unbind can run only once; it clears the fields
 * and both listeners.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaleListActivity_ViewBinding implements Unbinder {
  private SaleListActivity target;

  /**
   * Neither icon becomes a field on the activity; viewIvBack and viewIvDate exist only so unbind
   * can reach the views and remove their listeners.
   */
  private View viewIvBack;

  private View viewIvDate;

  public SaleListActivity_ViewBinding(SaleListActivity target) {
    // Uses the decor view as root, which holds the content only after setContentView; calling
    // earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public SaleListActivity_ViewBinding(final SaleListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.reshlayout = Utils.findRequiredViewAsType(source, R.id.reshlayout, "field 'reshlayout'", SmartRefreshLayout.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Only a click listener is wanted for iv_back, so the view is not cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Debouncing drops a further click until clicks are re-enabled on the main thread, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same handler serves both icons; for example, a tap on iv_date calls onClick with that
    // view, and onClick must tell it apart from iv_back by id.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onClick'");
    viewIvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleListActivity target = this.target;
    // Repeated unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerview = null;
    target.reshlayout = null;
    target.cloud = null;
    target.etSearch = null;

    // Each listener is removed before its field is nulled, since these fields are the only
    // remaining references to the two views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
  }
}
