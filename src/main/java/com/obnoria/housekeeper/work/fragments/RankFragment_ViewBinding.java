package com.obnoria.housekeeper.work.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

/**
 * Binds RankFragment's list and the header row's containers and labels. unbind clears them so
 * the fragment stops referencing views after they are released.
 */
public class RankFragment_ViewBinding implements Unbinder {
    private RankFragment target;

    public RankFragment_ViewBinding(RankFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ll_container2 = Utils.findRequiredViewAsType(source, R.id.ll_container2, "field 'll_container2'", LinearLayout.class);
        target.ll_container3 = Utils.findRequiredViewAsType(source, R.id.ll_container3, "field 'll_container3'", LinearLayout.class);
        target.ll_container4 = Utils.findRequiredViewAsType(source, R.id.ll_container4, "field 'll_container4'", LinearLayout.class);
        target.ll_container5 = Utils.findRequiredViewAsType(source, R.id.ll_container5, "field 'll_container5'", LinearLayout.class);
        target.ll_container6 = Utils.findRequiredViewAsType(source, R.id.ll_container6, "field 'll_container6'", LinearLayout.class);
        target.ll_container7 = Utils.findRequiredViewAsType(source, R.id.ll_container7, "field 'll_container7'", LinearLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.rl_container0 = Utils.findRequiredViewAsType(source, R.id.rl_container0, "field 'rl_container0'", RelativeLayout.class);
        target.text0 = Utils.findRequiredViewAsType(source, R.id.text0, "field 'text0'", TextView.class);
        target.rl_container1 = Utils.findRequiredViewAsType(source, R.id.rl_container1, "field 'rl_container1'", RelativeLayout.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
        target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
        target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
        target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    }

    @Override
    public void unbind() {
        RankFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ll_container2 = null;
        target.ll_container3 = null;
        target.ll_container4 = null;
        target.ll_container5 = null;
        target.ll_container6 = null;
        target.ll_container7 = null;
        target.text = null;
        target.ll_title = null;
        target.rl_container0 = null;
        target.text0 = null;
        target.rl_container1 = null;
        target.text1 = null;
        target.ll_container = null;
        target.text2 = null;
        target.text3 = null;
        target.text4 = null;
        target.text5 = null;
        target.text6 = null;
        target.text7 = null;
    }
}
