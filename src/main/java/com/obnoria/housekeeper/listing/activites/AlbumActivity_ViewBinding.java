/*
 * Wires AlbumActivity's annotated fields to views. Each view is looked up by id under the source
 * view, checked against its expected type and stored on the activity. The back button's clicks are
 * forwarded to onClick. The one-argument constructor uses the window's decor view as the source.
 * unbind reverses the wiring and may run only once.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.obnoria.housekeeper.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View albumBackView;

  /**
   * Needs the activity's content view already set, since every lookup starts from its decor view.
   */
  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the message names the field and method
    // given in this description.
    view = Utils.findRequiredView(source, R.id.album_back, "field 'albumBack' and method 'onClick'");
    target.albumBack = Utils.castView(view, R.id.album_back, "field 'albumBack'", ImageView.class);
    // Kept so unbind can detach the click listener after the activity's field has been cleared.
    albumBackView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps on back
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.albumItemDesc = Utils.findRequiredViewAsType(source, R.id.album_item_desc, "field 'albumItemDesc'", TextView.class);
    target.albumAllDesc = Utils.findRequiredViewAsType(source, R.id.album_all_desc, "field 'albumAllDesc'", TextView.class);
    target.albumLabels = Utils.findRequiredViewAsType(source, R.id.album_labels, "field 'albumLabels'", LabelsView.class);
    target.albumTop = Utils.findRequiredViewAsType(source, R.id.album_top, "field 'albumTop'", RelativeLayout.class);
    target.albumBottom = Utils.findRequiredViewAsType(source, R.id.album_bottom, "field 'albumBottom'", LinearLayout.class);
    target.albumVp = Utils.findRequiredViewAsType(source, R.id.album_vp, "field 'albumVp'", ViewPager.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", TextView.class);
    target.ibDown = Utils.findRequiredViewAsType(source, R.id.ib_down, "field 'ibDown'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumBack = null;
    target.albumItemDesc = null;
    target.albumAllDesc = null;
    target.albumLabels = null;
    target.albumTop = null;
    target.albumBottom = null;
    target.albumVp = null;
    target.albumTitle = null;
    target.ibDown = null;

    // Detaching the listener drops the view's reference to the anonymous listener that holds the
    // activity.
    albumBackView.setOnClickListener(null);
    albumBackView = null;
  }
}
