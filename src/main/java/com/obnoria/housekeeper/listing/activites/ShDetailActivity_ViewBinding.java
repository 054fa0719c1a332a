/*
 * Connects ShDetailActivity's annotated fields and back-button click to the views of its layout,
 * and later releases them. The constructor looks up each view by id, stores it in the target's
 * fields and wires the back button to onViewClicked. unbind clears those fields and the listener,
 * and may be called only once.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.views.WindowInsetsFrameLayout;

public class ShDetailActivity_ViewBinding implements Unbinder {
    private ShDetailActivity target;

    private View toolbarBackView;

    public ShDetailActivity_ViewBinding(ShDetailActivity target) {
        // With no explicit root, the window's decor view is searched, so setContentView must have
        // run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ShDetailActivity_ViewBinding(final ShDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing from the layout makes the lookup throw, with this
        // description naming the field and method.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        toolbarBackView = view;
        // Clicks on the back button are forwarded to the activity's onViewClicked through
        // ButterKnife's debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.xtablayout = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtablayout'", XTabLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WindowInsetsFrameLayout.class);
    }

    @Override
    public void unbind() {
        ShDetailActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.xtablayout = null;
        target.container = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
