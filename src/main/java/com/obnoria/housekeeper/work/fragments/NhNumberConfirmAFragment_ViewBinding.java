package com.obnoria.housekeeper.work.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnoria.housekeeper.R;

/**
 * Binds NhNumberConfirmAFragment's refresh layout, list and cloud image. unbind clears them so
 * the fragment stops referencing views after they are released.
 */
public class NhNumberConfirmAFragment_ViewBinding implements Unbinder {
    private NhNumberConfirmAFragment target;

    public NhNumberConfirmAFragment_ViewBinding(NhNumberConfirmAFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", ImageView.class);
    }

    @Override
    public void unbind() {
        NhNumberConfirmAFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvList = null;
        target.cloud = null;
    }
}
