/*
 * Binds the guide screen's background banner, skip text and enter button from a view tree into
 * GuideActivity's fields, and clears them again on unbind. Each lookup throws if the id is missing
 * from the layout or the view has another type, so a layout change fails at bind time rather than
 * later.
 */
package com.obnoria.housekeeper.login.activites;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.obnoria.housekeeper.R;

/**
 * 引导页
 */
public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.mBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBackgroundBanner'", BGABanner.class);
        target.tvGuideSkip = Utils.findRequiredViewAsType(source, R.id.tv_guide_skip, "field 'tvGuideSkip'", TextView.class);
        target.btnGuideEnter = Utils.findRequiredViewAsType(source, R.id.btn_guide_enter, "field 'btnGuideEnter'", Button.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackgroundBanner = null;
        target.tvGuideSkip = null;
        target.btnGuideEnter = null;
    }
}
