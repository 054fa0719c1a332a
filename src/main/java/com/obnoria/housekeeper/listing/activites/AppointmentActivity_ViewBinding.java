/*
 * Wires AppointmentActivity's views to its fields and its click handler. The constructor looks up
 * each view under a root, assigns the eight bound fields, and gives the four clickable views
 * listeners that forward to target.onClick. The view fields keep those four views so unbind can
 * detach their listeners. unbind clears every field and listener and works once; a second call
 * throws.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class AppointmentActivity_ViewBinding implements Unbinder {
    private AppointmentActivity target;

    private View view7f09045f;
    private View view7f0905e2;
    private View view7f0901e6;
    private View view7f0905d5;

    public AppointmentActivity_ViewBinding(AppointmentActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set or
        // the required-view lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the description string goes into the
        // exception message.
        view = Utils.findRequiredView(source, R.id.tv_add_other, "field 'tv_add_other' and method 'onClick'");
        target.tv_add_other = Utils.castView(view, R.id.tv_add_other, "field 'tv_add_other'", TextView.class);
        view7f09045f = view;
        // The debouncing listener drops a click that arrives too soon after another, so a quick
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        view7f0905e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.et_agent = Utils.findRequiredViewAsType(source, R.id.et_agent, "field 'et_agent'", EditText.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        target.rcvOther = Utils.findRequiredViewAsType(source, R.id.rcv_other, "field 'rcvOther'", RecyclerView.class);
        target.et_customer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'et_customer'", EditText.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
        // iv_back and tv_submit have no field; they are looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0901e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view7f0905d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentActivity target = this.target;
        // Guards against a second unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add_other = null;
        target.tv_time = null;
        target.et_money = null;
        target.et_agent = null;
        target.et_comment = null;
        target.rcvOther = null;
        target.et_customer = null;
        target.et_tel = null;

        // Removing the listeners stops these views from holding the anonymous listeners, and
        // through them the activity.
        view7f09045f.setOnClickListener(null);
        view7f09045f = null;
        view7f0905e2.setOnClickListener(null);
        view7f0905e2 = null;
        view7f0901e6.setOnClickListener(null);
        view7f0901e6 = null;
        view7f0905d5.setOnClickListener(null);
        view7f0905d5 = null;
    }
}
