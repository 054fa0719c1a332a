/*
 * Binds an NHRagentvialidlActivity's views to its fields and routes clicks on five views to the
 * activity. The constructor finds each id under one root view, casts it to the field's type and
 * keeps the clickable views in its own fields. unbind() then nulls the activity's fields and
 * removes those listeners, and a second call throws.
 */
package com.obnoria.housekeeper.work.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class NHRagentvialidlActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then refuses to run again.
   */
  private NHRagentvialidlActivity target;

  /**
   * Held so unbind() can remove this view's listener after target.back has been nulled.
   */
  private View backView;

  private View tvNextView;

  private View cardTypeView;

  private View src1View;

  private View src2View;

  public NHRagentvialidlActivity_ViewBinding(NHRagentvialidlActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public NHRagentvialidlActivity_ViewBinding(final NHRagentvialidlActivity target, View source) {
    this.target = target;

    View view;
    // The back view drives two activity methods, and the description string names both for the
    // error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back', method 'onClick', and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onClick() always runs before onClick(View) on each back click; anything
        // the second depends on from the first relies on this order.
        target.onClick();
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The remaining clickable views call only onClick(View), so the activity must tell them apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field and the eleven etPhone fields are text inputs with no listeners; a missing id
    // or a non-EditText view among them fails binding here.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.etPhone1, "field 'etPhone1'", EditText.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.etPhone2, "field 'etPhone2'", EditText.class);
    target.etPhone3 = Utils.findRequiredViewAsType(source, R.id.etPhone3, "field 'etPhone3'", EditText.class);
    target.etPhone4 = Utils.findRequiredViewAsType(source, R.id.etPhone4, "field 'etPhone4'", EditText.class);
    target.etPhone5 = Utils.findRequiredViewAsType(source, R.id.etPhone5, "field 'etPhone5'", EditText.class);
    target.etPhone6 = Utils.findRequiredViewAsType(source, R.id.etPhone6, "field 'etPhone6'", EditText.class);
    target.etPhone7 = Utils.findRequiredViewAsType(source, R.id.etPhone7, "field 'etPhone7'", EditText.class);
    target.etPhone8 = Utils.findRequiredViewAsType(source, R.id.etPhone8, "field 'etPhone8'", EditText.class);
    target.etPhone9 = Utils.findRequiredViewAsType(source, R.id.etPhone9, "field 'etPhone9'", EditText.class);
    target.etPhone10 = Utils.findRequiredViewAsType(source, R.id.etPhone10, "field 'etPhone10'", EditText.class);
    target.etPhone11 = Utils.findRequiredViewAsType(source, R.id.etPhone11, "field 'etPhone11'", EditText.class);
    // card_type is a clickable TextView, not an input, so its value is set by the activity's
    // onClick handling rather than by typing.
    view = Utils.findRequiredView(source, R.id.card_type, "field 'cardType' and method 'onClick'");
    target.cardType = Utils.castView(view, R.id.card_type, "field 'cardType'", TextView.class);
    cardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", EditText.class);
    // src1 and src2 are clickable ImageViews, each with its own listener that still calls the
    // shared onClick(View).
    view = Utils.findRequiredView(source, R.id.src1, "field 'src1' and method 'onClick'");
    target.src1 = Utils.castView(view, R.id.src1, "field 'src1'", ImageView.class);
    src1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.src2, "field 'src2' and method 'onClick'");
    target.src2 = Utils.castView(view, R.id.src2, "field 'src2'", ImageView.class);
    src2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Removing the five listeners releases the activity, because each anonymous listener captures
   * target.
   */
  @Override
  public void unbind() {
    NHRagentvialidlActivity target = this.target;
    // A second unbind() throws here, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.tvNext = null;
    target.name = null;
    target.etPhone1 = null;
    target.etPhone2 = null;
    target.etPhone3 = null;
    target.etPhone4 = null;
    target.etPhone5 = null;
    target.etPhone6 = null;
    target.etPhone7 = null;
    target.etPhone8 = null;
    target.etPhone9 = null;
    target.etPhone10 = null;
    target.etPhone11 = null;
    target.cardType = null;
    target.cardId = null;
    target.src1 = null;
    target.src2 = null;

    // Each view field is non-null here, because construction either set all five or threw.
    backView.setOnClickListener(null);
    backView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
    src1View.setOnClickListener(null);
    src1View = null;
    src2View.setOnClickListener(null);
    src2View = null;
  }
}
