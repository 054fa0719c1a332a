/*
 * Connects NewHouseDetailActivity's view fields to views looked up by id under a root view, and
 * sends clicks on the back and right toolbar views to the activity's onClick. Views that get a
 * listener are also kept in this object's own fields, so unbind can detach their listeners after
 * it has cleared the activity's fields; unbind may run only once.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.WindowInsetsFrameLayout;

public class NewHouseDetailActivity_ViewBinding implements Unbinder {
    private NewHouseDetailActivity target;

    private View toolbarBackClickView;
    private View toolbarRightClickView;

    /**
     * Uses the window's decor view as the root, so the lookup covers the whole layout set by
     * setContentView. A required id that is missing makes the lookup throw, with the quoted text
     * in the message.
     */
    public NewHouseDetailActivity_ViewBinding(NewHouseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewHouseDetailActivity_ViewBinding(final NewHouseDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        toolbarBackClickView = view;
        // Debouncing keeps a burst of rapid taps from running onClick more than once. Both toolbar
        // views share the single onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WindowInsetsFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'onClick'");
        target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", TextView.class);
        toolbarRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewHouseDetailActivity target = this.target;
        // target is nulled on the first call, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.xtablayout = null;
        target.container = null;
        target.toolbar_right = null;

        // Removing the listeners drops their captured reference to target, so the views no longer
        // keep the activity reachable.
        toolbarBackClickView.setOnClickListener(null);
        toolbarBackClickView = null;
        toolbarRightClickView.setOnClickListener(null);
        toolbarRightClickView = null;
    }
}
