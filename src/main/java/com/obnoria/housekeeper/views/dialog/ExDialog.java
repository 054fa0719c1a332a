/*
 * Asks for a non-blank written reason and, on enter, passes it back through OnBtnClick together
 * with six values given at construction. The dialog never reads those values itself; it only
 * forwards them, so the callback gets them next to the remark. It inflates the same layout as
 * ResignDialog and sets the hint and title in code to suit this use.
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

/**
 * 拒绝原因dialog
 */
public class ExDialog extends BaseDialog<ExDialog> {
    @BindView(R.id.dialog_listing_close)
    ImageView dialogListingClose;
    @BindView(R.id.dialog_diss_remark)
    EditText dialogDissRemark;
    @BindView(R.id.dialog_listing_cancel)
    TextView dialogListingCancel;
    @BindView(R.id.dialog_listing_enter)
    TextView dialogListingEnter;
    @BindView(R.id.title)
    TextView title;
    private Context context;
    private OnBtnClick listener;
    private String type;
    /**
     * Held only so they can be forwarded unchanged to the listener.
     */
    String id;
    String agent_id;
    String store_type;
    String store_id;
    int position;

    public ExDialog(Context context, String id, String type, String agent_id, String store_type, String store_id, int position) {
        super(context);
        this.type = type;
        this.agent_id = agent_id;
        this.id = id;
        this.store_type = store_type;
        this.store_id = store_id;
        this.position = position;
        this.context = context;
    }

    /**
     * Enter needs a remark that is not blank after trimming. A blank one shows a toast and leaves
     * the dialog open. The listener is called directly, so setOnClickListener must be called
     * before the user can tap enter. Enter does not dismiss the dialog itself.
     */
    @OnClick({R.id.dialog_listing_cancel, R.id.dialog_listing_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_listing_cancel:
                dismiss();
                break;
            case R.id.dialog_listing_enter:
                if (TextUtils.isEmpty(dialogDissRemark.getText().toString().trim())) {
                    ToastUtils.getInstance(mContext).showShortToast("请填写拒绝原因！");
                    return;
                }
                listener.onEnterClickListener(id, type, agent_id, dialogDissRemark.getText().toString().trim(), store_type, store_id, position);
                break;
        }
    }

    public void setOnClickListener(OnBtnClick listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(context, R.layout.dialog_resign, null);
        // Must come before the field uses below, because the close image, the remark box and the
        // title stay null until binding.
        ButterKnife.bind(this, view);
        dialogListingClose.setOnClickListener(v -> dismiss());
        // The layout is shared with ResignDialog, so the hint and title are set here to fit this
        // dialog.
        dialogDissRemark.setHint("请填写拒绝原因");
        title.setText("审核拒绝");
        return view;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.75F);
    }

    public interface OnBtnClick {
        void onEnterClickListener(String id, String type, String agent_id, String remark, String store_type, String store_id, int position);
    }
}
