/*
 * Binds a VisitListActivity's search box, list, refresh layout, toolbar, title text, image, and
 * its back and date icons into its fields. Clicks on both icons go to onClick(View), which
 * receives the clicked view. The icons are stored both on the activity and in the binding; the
 * binding's copies let unbind remove the listeners after it has nulled the activity's fields.
 * unbind can run only once.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitListActivity_ViewBinding implements Unbinder {
  private VisitListActivity target;

  /**
   * Held beside target.ivBack because unbind clears the activity's field before it detaches the
   * listener.
   */
  private View viewIvBack;

  private View viewIvDate;

  public VisitListActivity_ViewBinding(VisitListActivity target) {
    // Requires the layout to be set already, because every required lookup in the decor view
    // throws when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public VisitListActivity_ViewBinding(final VisitListActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.reshlayout = Utils.findRequiredViewAsType(source, R.id.reshlayout, "field 'reshlayout'", SmartRefreshLayout.class);
    // Found once and used for both the ivBack field and the click listener; castView throws if
    // iv_back is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons call the same onClick; for example, a tap on iv_date passes that view, and
        // the activity tells the two icons apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onClick'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    viewIvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
  }

  @Override
  public void unbind() {
    VisitListActivity target = this.target;
    // After the first unbind target is null, so a second call throws instead of running the
    // cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerview = null;
    target.reshlayout = null;
    target.ivBack = null;
    target.ivDate = null;
    target.toolbar = null;
    target.tv_title = null;
    target.cloud = null;

    // Listeners are removed through these fields, since target.ivBack and target.ivDate are
    // already null by this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
  }
}
