/*
 * Wires RetreatActivity's views to its fields and its click handler. The constructor looks up five
 * required views by id and assigns them to the activity. It sets debouncing listeners on back,
 * add-file and submit, and each one forwards to target.onClick. It keeps those three views so that
 * unbind can detach their listeners. unbind also nulls the fields, and a second call throws
 * IllegalStateException.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class RetreatActivity_ViewBinding implements Unbinder {
  private RetreatActivity target;

  private View view7f0901e6;

  private View view7f09045f;

  private View view7f0905d5;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView has inflated the
   * layout, as onCreate does.
   */
  public RetreatActivity_ViewBinding(RetreatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetreatActivity_ViewBinding(final RetreatActivity target, View source) {
    this.target = target;

    // A lookup fails at once if the id is missing from the layout or the view has a different
    // type, naming the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.rcvOther = Utils.findRequiredViewAsType(source, R.id.rcv_other, "field 'rcvOther'", RecyclerView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0901e6 = view;
    // The debouncing listener drops a repeated tap that arrives before the first one is handled,
    // which keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_other, "method 'onClick'");
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f0905d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetreatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the check above.
    this.target = null;

    target.tv_title = null;
    target.et_comment = null;
    target.rcvOther = null;
    target.tv_title2 = null;
    target.tv_title1 = null;

    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f0905d5.setOnClickListener(null);
    view7f0905d5 = null;
  }
}
