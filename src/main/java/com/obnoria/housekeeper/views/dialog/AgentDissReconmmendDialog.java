/*
 * onCreateView inflates the layout, binds its views and adds one RadioButton per REASONS entry.
 * setUiBeforShow sets the width and builds the time picker, whose callback writes the chosen time
 * into tvVisitTime. onClick opens the picker, cancels, or validates and submits. Submitting needs
 * both a time and a reason; if either is missing a toast appears and the dialog stays open. The
 * listener receives the trimmed time, the 1-based reason and the trimmed comment.
 */
package com.obnoria.housekeeper.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.dialog.widget.base.BaseDialog;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 客户未到访: asks the visit time, the invalid reason (its 1-based position in REASONS) and a
 * comment, hands them to the listener and closes itself.
 */
public class AgentDissReconmmendDialog extends BaseDialog<AgentDissReconmmendDialog> {

    /**
     * The invalid reasons; a reason is sent as its position + 1.
     */
    public static final List<String> REASONS = Arrays.asList("号码重复", "客户未到访", "其他");

    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.rg_reason)
    RadioGroup rgReason;
    @BindView(R.id.dialog_diss_remark)
    EditText dialogDissRemark;
    /**
     * Used for inflation, toasts and the picker.
     */
    private Context context;
    /**
     * Optional; without it, confirming only closes the dialog.
     */
    private OnBtnClick listener;
    /**
     * Built in setUiBeforShow, so it exists only once the dialog is being shown.
     */
    private TimePickerView pvTime;

    public AgentDissReconmmendDialog(Context context) {
        super(context);
        this.context = context;
    }

    @OnClick({R.id.tv_visit_time, R.id.dialog_listing_cancel, R.id.dialog_listing_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_visit_time:
                pvTime.show();
                break;
            case R.id.dialog_listing_cancel:
                dismiss();
                break;
            case R.id.dialog_listing_enter:
                // Only the picker callback fills this field, so empty text means no time has been
                // chosen yet.
                if (TextUtils.isEmpty(tvVisitTime.getText().toString().trim())) {
                    ToastUtils.getInstance(context).showShortToast("请选择到访时间！");
                    return;
                }
                // A RadioGroup returns -1 when no button is checked.
                if (rgReason.getCheckedRadioButtonId() == -1) {
                    ToastUtils.getInstance(context).showShortToast("请选择无效原因！");
                    return;
                }
                if (listener != null) {
                    // indexOfChild gives the checked button's position in the group, so choosing
                    // 其他 (third) sends 3. This equals its REASONS position plus 1 only while
                    // rg_reason holds just the buttons added in onCreateView.
                    listener.onEnterClickListener(tvVisitTime.getText().toString().trim(),
                            rgReason.indexOfChild(rgReason.findViewById(rgReason.getCheckedRadioButtonId())) + 1,
                            dialogDissRemark.getText().toString().trim());
                }
                dismiss();
                break;
        }
    }

    public void setOnClickListener(OnBtnClick listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(context, R.layout.dialog_agent_diss_recommend, null);
        ButterKnife.bind(this, view);
        for (String reason : REASONS) {
            RadioButton button = new RadioButton(context);
            // A generated id lets the RadioGroup track checking and lets getCheckedRadioButtonId
            // find this button.
            button.setId(View.generateViewId());
            button.setText(reason);
            rgReason.addView(button);
        }
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // The width is 0.75 of the screen. The picker offers year, month, day, hour and minute
        // without seconds, starts at the current time and yields text such as 2024-05-01 09:30.
        widthScale(0.75F);
        // Attached to this dialog's decor view so the picker draws over the dialog.
        pvTime = new TimePickerBuilder(context, (date, v) ->
                tvVisitTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setDate(Calendar.getInstance())
                .isDialog(false)
                .setDecorView((ViewGroup) getWindow().getDecorView())
                .build();
    }

    public interface OnBtnClick {
        /**
         * disabled_state is the 1-based reason; visit_time and comment arrive trimmed, and comment
         * may be empty.
         */
        void onEnterClickListener(String visit_time, int disabled_state, String comment);
    }
}
