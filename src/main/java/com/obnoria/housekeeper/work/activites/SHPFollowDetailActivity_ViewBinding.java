/*
 * ButterKnife binding that copies the activity's views into its package-private fields and later
 * clears them. The one-argument constructor searches from the window's decor view, and the
 * two-argument one searches from any given root. unbind nulls the stored target and every field
 * that was set.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class SHPFollowDetailActivity_ViewBinding implements Unbinder {
  private SHPFollowDetailActivity target;

  public SHPFollowDetailActivity_ViewBinding(SHPFollowDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // reached from it. This only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public SHPFollowDetailActivity_ViewBinding(SHPFollowDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field, using the description string, if the id is
    // absent or its view is not of the given class. A layout edit that drops one of these ids
    // therefore breaks the screen at bind time.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    target.tvFollowDate = Utils.findRequiredViewAsType(source, R.id.tv_follow_date, "field 'tvFollowDate'", TextView.class);
    target.tvFollowType = Utils.findRequiredViewAsType(source, R.id.tv_follow_type, "field 'tvFollowType'", TextView.class);
    target.tvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'tvFollowTitle'", TextView.class);
    target.tvFollowCheckway = Utils.findRequiredViewAsType(source, R.id.tv_follow_checkway, "field 'tvFollowCheckway'", TextView.class);
    target.tvFollowPrice = Utils.findRequiredViewAsType(source, R.id.tv_follow_price, "field 'tvFollowPrice'", TextView.class);
    target.tvFollowBprice = Utils.findRequiredViewAsType(source, R.id.tv_follow_bprice, "field 'tvFollowBprice'", TextView.class);
    target.tvFollowPayway = Utils.findRequiredViewAsType(source, R.id.tv_follow_payway, "field 'tvFollowPayway'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvFollowIntent = Utils.findRequiredViewAsType(source, R.id.tv_follow_intent, "field 'tvFollowIntent'", TextView.class);
    target.tvFollowUrgency = Utils.findRequiredViewAsType(source, R.id.tv_follow_urgency, "field 'tvFollowUrgency'", TextView.class);
    target.tvFollowRemark = Utils.findRequiredViewAsType(source, R.id.tv_follow_remark, "field 'tvFollowRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    SHPFollowDetailActivity target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding references to its views after unbinding.
    target.iv_back = null;
    target.tvNextTime = null;
    target.tvFollowDate = null;
    target.tvFollowType = null;
    target.tvFollowTitle = null;
    target.tvFollowCheckway = null;
    target.tvFollowPrice = null;
    target.tvFollowBprice = null;
    target.tvFollowPayway = null;
    target.tvLevel = null;
    target.tvFollowIntent = null;
    target.tvFollowUrgency = null;
    target.tvFollowRemark = null;
  }
}
