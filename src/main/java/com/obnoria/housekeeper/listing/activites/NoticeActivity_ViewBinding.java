/*
 * Wires NoticeActivity's form views to its fields and sends every click on its ten clickable views
 * to the one onClick method, which must tell them apart by view id. Views are looked up by id
 * under a root view, and each field binding is also checked against the widget type the field
 * declares. Clickable views are remembered in this object's own fields, apart from the activity's.
 * This lets unbind detach their listeners after it has already nulled the activity's references.
 * unbind may run only once.
 */
package com.obnoria.housekeeper.listing.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnoria.housekeeper.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    /**
     * One entry per clickable id. back and btn_discern appear only here, because the activity
     * keeps no field for them.
     */
    private View tvNextClickView;
    private View cardTypeClickView;
    private View src1ClickView;
    private View src2ClickView;
    private View recommendPersonClickView;
    private View recommendDateClickView;
    private View sexClickView;
    private View photoClickView;
    private View backClickView;
    private View btnDiscernClickView;

    /**
     * Binds against the decor view, so it must run after the activity's content view is set. Any
     * required id missing from the layout makes the lookup throw, with the quoted field or method
     * text as the message.
     */
    public NoticeActivity_ViewBinding(NoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click source, the view is found once, cast into
        // the field and then given the listener. The field and the listener therefore refer to the
        // same view object.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one step, and a wrong widget type in
        // the layout throws here.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        // The eleven EditTexts etPhone1 to etPhone11 are each bound on their own. Every one of
        // these ids must exist in the layout, or binding fails for the whole screen.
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
        // cardType is bound as a clickable TextView, while cardId just below is a plain EditText
        // with no listener.
        view = Utils.findRequiredView(source, R.id.card_type, "field 'cardType' and method 'onClick'");
        target.cardType = Utils.castView(view, R.id.card_type, "field 'cardType'", TextView.class);
        cardTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.src1, "field 'src1' and method 'onClick'");
        target.src1 = Utils.castView(view, R.id.src1, "field 'src1'", ImageView.class);
        src1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.src2, "field 'src2' and method 'onClick'");
        target.src2 = Utils.castView(view, R.id.src2, "field 'src2'", ImageView.class);
        src2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The recommend person, recommend date and sex views follow the same pattern: each is a
        // TextView field that also sends its taps to onClick.
        view = Utils.findRequiredView(source, R.id.tv_recommend_person, "field 'tv_recommend_person' and method 'onClick'");
        target.tv_recommend_person = Utils.castView(view, R.id.tv_recommend_person, "field 'tv_recommend_person'", TextView.class);
        recommendPersonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommend_date, "field 'tv_recommend_date' and method 'onClick'");
        target.tv_recommend_date = Utils.castView(view, R.id.tv_recommend_date, "field 'tv_recommend_date'", TextView.class);
        recommendDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onClick'");
        target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        sexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_photo and tv_photo_title are bound only as fields, while iv_photo between them takes
        // clicks.
        target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
        target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        photoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_photo_title = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tv_photo_title'", TextView.class);
        target.et_discern = Utils.findRequiredViewAsType(source, R.id.et_discern, "field 'et_discern'", EditText.class);
        // back and btn_discern are looked up only to attach a listener. No cast is needed because
        // no field receives them, and the message names only the method.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_discern, "method 'onClick'");
        btnDiscernClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        // target is cleared on the first call, so calling unbind twice throws instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all 24 activity fields that the constructor set, in the same order, so the
        // activity no longer holds views from a torn-down layout.
        target.tvNext = null;
        target.et_name = null;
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
        target.tv_recommend_person = null;
        target.tv_recommend_date = null;
        target.tv_sex = null;
        target.ll_photo = null;
        target.iv_photo = null;
        target.tv_photo_title = null;
        target.et_discern = null;

        // Each of the ten stored click views loses its listener and is then dropped. Without this,
        // the listener's captured target would stay reachable from the view.
        tvNextClickView.setOnClickListener(null);
        tvNextClickView = null;
        cardTypeClickView.setOnClickListener(null);
        cardTypeClickView = null;
        src1ClickView.setOnClickListener(null);
        src1ClickView = null;
        src2ClickView.setOnClickListener(null);
        src2ClickView = null;
        recommendPersonClickView.setOnClickListener(null);
        recommendPersonClickView = null;
        recommendDateClickView.setOnClickListener(null);
        recommendDateClickView = null;
        sexClickView.setOnClickListener(null);
        sexClickView = null;
        photoClickView.setOnClickListener(null);
        photoClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        btnDiscernClickView.setOnClickListener(null);
        btnDiscernClickView = null;
    }
}
