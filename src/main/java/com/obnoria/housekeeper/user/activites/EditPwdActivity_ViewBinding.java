/*
 * Connects the password screen's views to its fields and its click handler, and later releases
 * them. The constructor finds each required view in the given root, casts it and stores it on the
 * activity. The back icon and the submit button get listeners that call onClick. unbind reverses
 * all of this and may run only once.
 */
package com.obnoria.housekeeper.user.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class EditPwdActivity_ViewBinding implements Unbinder {
  private EditPwdActivity target;

  private View imBackClick;
  private View btnSubClick;

  /**
   * Uses the window's decor view as the root, so the activity must already have its content view
   * set.
   */
  public EditPwdActivity_ViewBinding(EditPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClick'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClick = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled. This keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'etNew'", EditText.class);
    target.etNew1 = Utils.findRequiredViewAsType(source, R.id.et_new1, "field 'etNew1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onClick'");
    target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", Button.class);
    btnSubClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPwdActivity target = this.target;
    // target is nulled on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.etOld = null;
    target.etNew = null;
    target.etNew1 = null;
    target.btnSub = null;

    // Listeners are detached from the kept view references, so those views no longer call back
    // into the activity.
    imBackClick.setOnClickListener(null);
    imBackClick = null;
    btnSubClick.setOnClickListener(null);
    btnSubClick = null;
  }
}
