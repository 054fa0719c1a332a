/*
 * Collects a non-blank text reason and passes it to an OnBtnClick listener together with the type
 * string given at construction. The close image and the cancel button both dismiss the dialog.
 * Enter checks the text and forwards it but does not dismiss.
 */
package com.obnoria.housekeeper.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.utils.ToastUtils;

public class ResignDialog extends BaseDialog<ResignDialog> {
    @BindView(R.id.dialog_listing_close)
    ImageView dialogListingClose;
    @BindView(R.id.dialog_diss_remark)
    EditText dialogDissRemark;
    @BindView(R.id.dialog_listing_cancel)
    TextView dialogListingCancel;
    @BindView(R.id.dialog_listing_enter)
    TextView dialogListingEnter;
    private Context context;
    private OnBtnClick listener;
    /**
     * Never shown to the user; it is only returned to the listener along with the text.
     */
    private String type;

    public ResignDialog(Context context, String type) {
        super(context);
        this.type = type;
        this.context = context;
    }

    /**
     * A remark that is blank after trimming shows a toast, built from the stored context, and
     * stops there. The listener is called directly, so it must be set before enter can be tapped.
     */
    @OnClick({R.id.dialog_listing_cancel, R.id.dialog_listing_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_listing_cancel:
                dismiss();
                break;
            case R.id.dialog_listing_enter:
                if (TextUtils.isEmpty(dialogDissRemark.getText().toString().trim())) {
                    ToastUtils.getInstance(context).showShortToast("请填写离职原因！");
                    return;
                }
                listener.onEnterClickListener(dialogDissRemark.getText().toString().trim(), type);
                break;
        }
    }

    public void setOnClickListener(OnBtnClick listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(context, R.layout.dialog_resign, null);
        // Must come before the next line, or dialogListingClose is still null. No hint or title is
        // set, so the shared layout's own values are shown.
        ButterKnife.bind(this, view);
        dialogListingClose.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Sizes the dialog to three quarters of the screen width.
        widthScale(0.75F);
    }

    public interface OnBtnClick {
        void onEnterClickListener(String content, String type);
    }
}
