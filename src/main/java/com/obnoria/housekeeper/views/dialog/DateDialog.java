/*
 * Lets the user choose a start day and an end day and hands both to an OnBtnClick listener as
 * trimmed text. onCreateView inflates the layout, binds the views and prefills any dates passed to
 * the constructor. setUiBeforShow sizes the dialog and builds two wheel pickers, one for each text
 * field. Each picker checks its choice against the other field before writing it, and enter checks
 * both fields again. As a result, the pair reaching the listener never has an end earlier than the
 * start, as parsed by DateUtil.
 */
package com.obnoria.housekeeper.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.dialog.widget.base.BaseDialog;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.utils.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateDialog extends BaseDialog<DateDialog> {
    /**
     * The pattern is a four-digit year, then a two-digit month and a two-digit day, joined by
     * hyphens. It is public and static, so every instance and any outside caller share one
     * formatter.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    @BindView(R.id.dialog_listing_title)
    TextView dialogListingTitle;
    @BindView(R.id.dialog_listing_close)
    ImageView dialogListingClose;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    private Context context;
    private OnBtnClick listener;
    /**
     * These hold the initial start and end texts. TextUtils.isEmpty treats null like empty, so
     * either one leaves the field with the layout's own text.
     */
    private String stime;
    private String etime;

    public DateDialog(Context context, String stime, String etime) {
        super(context);
        this.context = context;
        this.etime = etime;
        this.stime = stime;
    }

    /**
     * Taps on the date fields open their pickers, which are assigned only in setUiBeforShow, so
     * that method must have run before these fields are tapped. Cancel dismisses. Enter checks, in
     * order, that the start is set, the end is set and the end is not earlier than the start. It
     * stops with a toast at the first check that fails.
     */
    @OnClick({R.id.start_time, R.id.end_time, R.id.tv_cancel, R.id.tv_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                pvTime.show();
                break;
            case R.id.end_time:
                pvTime1.show();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_enter:
                if (TextUtils.isEmpty(startTime.getText().toString().trim())) {
                    ToastUtils.getInstance(mContext).showShortToast("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4\uff01");
                    return;
                } else if (TextUtils.isEmpty(endTime.getText().toString().trim())) {
                    ToastUtils.getInstance(mContext).showShortToast("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4\uff01");
                    return;
                } else if (DateUtil.stringToDatelong1(endTime.getText().toString().trim()).getTime() < DateUtil.stringToDatelong1(startTime.getText().toString().trim()).getTime()) {
                    ToastUtils.getInstance(mContext).showShortToast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u5f00\u59cb\u65f6\u95f4\uff01");
                    return;
                }
                // Enter does not dismiss the dialog, so closing after a valid range is left to the
                // listener. With no listener set, the tap does nothing beyond the checks.
                if (listener != null) {
                    listener.onEnterClickListener(startTime.getText().toString().trim(), endTime.getText().toString().trim());
                }
                break;
        }
    }

    public void setOnClickListener(OnBtnClick listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        // Binding has to come straight after inflating, because the close image and the text
        // fields are still null until ButterKnife.bind assigns them.
        View view = View.inflate(context, R.layout.dialog_date, null);
        ButterKnife.bind(this, view);
        // The close image is not in the @OnClick list, so its dismiss handler is set here.
        dialogListingClose.setOnClickListener(v -> dismiss());
        if (!TextUtils.isEmpty(stime)) {
            startTime.setText(stime);
        }
        if (!TextUtils.isEmpty(etime)) {
            endTime.setText(etime);
        }
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Sizes the dialog to three quarters of the screen width.
        widthScale(0.75F);
        // selectedDate and endDate are both the current moment, so each picker opens on today and
        // cannot go later than today. In the startDate call, Calendar months count from 0, so the
        // 0 means January. That day is the lower bound for both pickers.
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 0, 1);
        final Calendar endDate = Calendar.getInstance();
        // Runs when the user confirms a day. The picked Date is formatted and then parsed back, so
        // it goes through the same DateUtil parsing as the end field's text. A day strictly after
        // the end is refused with a toast, and the start field keeps its old text. An empty end
        // field skips the check.
        pvTime = new TimePickerBuilder(context, (date, v) -> {
            if (!TextUtils.isEmpty(endTime.getText().toString().trim())) {
                if (DateUtil.stringToDatelong1(DateUtil.dateToString(date)).getTime() > DateUtil.stringToDatelong1(endTime.getText().toString().trim()).getTime()) {
                    ToastUtils.getInstance(mContext).showShortToast("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u65f6\u95f4\uff01");
                    return;
                }
            }
            startTime.setText(DateUtil.dateToString(date));
        })
                .setDividerColor(Color.parseColor("#737373"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#cccccc"))
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubCalSize(16)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .isDialog(false)
                .setDecorView((ViewGroup) getWindow().getDecorView())
                .setRangDate(startDate, endDate)
                .build();

        // Mirrors the start picker for the end field: a day strictly before the start is refused
        // and an equal day is accepted. Both pickers share the same Calendar bounds, and the type
        // array turns on only the year, month and day columns. They attach to this dialog's window
        // decor view instead of opening as their own dialog, so they draw inside the dialog's
        // window.
        pvTime1 = new TimePickerBuilder(context, (date, v) -> {
            if (!TextUtils.isEmpty(startTime.getText().toString().trim())) {
                if (DateUtil.stringToDatelong1(DateUtil.dateToString(date)).getTime() < DateUtil.stringToDatelong1(startTime.getText().toString().trim()).getTime()) {
                    ToastUtils.getInstance(mContext).showShortToast("\u7ed3\u675f\u65f6\u95f4\u4e0d\u80fd\u5927\u4e8e\u5f00\u59cb\u65f6\u95f4\uff01");
                    return;
                }
            }
            endTime.setText(DateUtil.dateToString(date));
        })
                .setDividerColor(Color.parseColor("#737373"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#cccccc"))
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .isCenterLabel(false)
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubCalSize(16)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .isDialog(false)
                .setDecorView((ViewGroup) getWindow().getDecorView())
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * Built in setUiBeforShow and shown from onClick; both are null until then.
     */
    TimePickerView pvTime;
    TimePickerView pvTime1;

    /**
     * Receives the trimmed start and end texts, but only after enter has passed all its checks.
     */
    public interface OnBtnClick {
        void onEnterClickListener(String startTime, String endTime);
    }
}
