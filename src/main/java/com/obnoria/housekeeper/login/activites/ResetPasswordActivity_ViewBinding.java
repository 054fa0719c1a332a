/*
 * Connects ResetPasswordActivity's fields to views found by id under a root view, and routes
 * clicks on the back icon, the code button and the submit button to onViewClicked. It keeps
 * references to those three clickable views so that unbind can detach their listeners. Lookups
 * throw when an id is absent or a view has the wrong type, and unbind may run only once.
 */
package com.obnoria.housekeeper.login.activites;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

//重置密码
public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    private View imBackView;
    private View tvGetAuthCodeView;
    private View btnSubView;

    /**
     * With no root given, the lookups search the activity window's decor view.
     */
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing; castView then checks
        // that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has run the reset it posts, so a fast double tap does not reach onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode' and method 'onViewClicked'");
        target.tvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
        tvGetAuthCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etNew = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'etNew'", EditText.class);
        target.etNew1 = Utils.findRequiredViewAsType(source, R.id.et_new1, "field 'etNew1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onViewClicked'");
        target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", Button.class);
        btnSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // Throws on a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.etTel = null;
        target.etCaptcha = null;
        target.tvGetAuthCode = null;
        target.etNew = null;
        target.etNew1 = null;
        target.btnSub = null;

        // Detaching the listeners drops the anonymous click listeners, each of which holds the
        // activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
        tvGetAuthCodeView.setOnClickListener(null);
        tvGetAuthCodeView = null;
        btnSubView.setOnClickListener(null);
        btnSubView = null;
    }
}
