package com.obnoria.housekeeper.work.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.housekeeper.R;

/**
 * Binds NHPagentRecommendFragment's cloud image, refresh layout and list. unbind clears them so
 * the fragment stops referencing views after they are released.
 */
public class NHPagentRecommendFragment_ViewBinding implements Unbinder {
    private NHPagentRecommendFragment target;

    public NHPagentRecommendFragment_ViewBinding(NHPagentRecommendFragment target, View source) {
        this.target = target;

        target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NHPagentRecommendFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cloud = null;
        target.refreshLayout = null;
        target.rvList = null;
    }
}
