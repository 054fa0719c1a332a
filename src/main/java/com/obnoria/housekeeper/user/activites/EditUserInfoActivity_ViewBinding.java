/*
 * Links the profile screen's views to its fields and routes clicks on six of them to
 * onViewClicked, then tears those links down. The constructor finds every required view in the
 * root, casts it to its declared type and assigns it to the activity. The six clickable views are
 * also kept here so that unbind can detach their listeners. unbind clears both the activity's
 * fields and these references, and may run only once.
 */
package com.obnoria.housekeeper.user.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * Kept only so that unbind can remove the listeners set in the constructor.
   */
  private View ivBackClick;
  private View subClick;
  private View usernameClick;
  private View usersexClick;
  private View userbirthClick;
  private View useraddressClick;

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the decor view as the root, so the binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is missing. castView throws if
    // the view is not of the requested type, for example if iv_back were not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // This keeps a double tap from firing a picker or a submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onViewClicked'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    subClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", RelativeLayout.class);
    usernameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.usersex, "field 'usersex' and method 'onViewClicked'");
    target.usersex = Utils.castView(view, R.id.usersex, "field 'usersex'", RelativeLayout.class);
    usersexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userbirth, "field 'userbirth' and method 'onViewClicked'");
    target.userbirth = Utils.castView(view, R.id.userbirth, "field 'userbirth'", RelativeLayout.class);
    userbirthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.useraddress, "field 'useraddress' and method 'onViewClicked'");
    target.useraddress = Utils.castView(view, R.id.useraddress, "field 'useraddress'", RelativeLayout.class);
    useraddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six labels are display-only. They get no listeners, so nothing is kept for them for
    // unbind.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.ivBack = null;
    target.sub = null;
    target.username = null;
    target.usersex = null;
    target.userbirth = null;
    target.useraddress = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvTel = null;
    target.tvBirth = null;
    target.tvAddress = null;
    target.tvCompany = null;

    // Removing each listener breaks the link from that view back to the activity before the
    // reference is dropped.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    subClick.setOnClickListener(null);
    subClick = null;
    usernameClick.setOnClickListener(null);
    usernameClick = null;
    usersexClick.setOnClickListener(null);
    usersexClick = null;
    userbirthClick.setOnClickListener(null);
    userbirthClick = null;
    useraddressClick.setOnClickListener(null);
    useraddressClick = null;
  }
}
