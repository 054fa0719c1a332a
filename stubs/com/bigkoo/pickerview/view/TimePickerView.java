// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView), a small
// replacement written for this project.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Wheels for the date and time fields switched on by the type array (year, month, day, hour,
 * minute, second). Fields without a wheel keep the value of the initial date. The result is kept
 * inside the range date.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mWheels = new NumberPicker[6];
    // The value of each field in the wheel's own terms (month 1-12).
    private final int[] mValues = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        if (mWheels[0] != null || mWheels[1] != null) {
            readDate();
            refreshWheels();
        }
    }

    @Override
    protected View createContent() {
        PickerOptions o = mPickerOptions;
        LinearLayout row = new LinearLayout(o.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        readDate();
        for (int i = 0; i < 6; i++) {
            mWheels[i] = null;
            if (o.type != null && i < o.type.length && o.type[i]) {
                final int index = i;
                NumberPicker wheel = newWheel(o.cyclic);
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    mValues[index] = valueAt(index, newVal);
                    refreshWheels();
                });
                mWheels[i] = wheel;
                row.addView(wheel, wheelParams());
            }
        }
        refreshWheels();
        return row;
    }

    private void readDate() {
        Calendar date = (Calendar) (mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance()).clone();
        Calendar clamped = clampToRange(date);
        for (int i = 0; i < 6; i++) {
            mValues[i] = clamped.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
    }

    /** Sets each wheel's range for the fields above it and keeps every value inside it. */
    private void refreshWheels() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min = minOf(i);
            int max = maxOf(i);
            if (atStart && start != null) {
                min = Math.max(min, start.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            if (atEnd && end != null) {
                max = Math.min(max, end.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
            if (max < min) {
                max = min;
            }
            mValues[i] = Math.max(min, Math.min(mValues[i], max));
            atStart = atStart && start != null && mValues[i] == start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            atEnd = atEnd && end != null && mValues[i] == end.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (mWheels[i] != null) {
                String[] items = new String[max - min + 1];
                for (int v = min; v <= max; v++) {
                    items[v - min] = (v < 10 && i > 0 ? "0" + v : String.valueOf(v)) + labelOf(i);
                }
                mWheels[i].setTag(min);
                setItems(mWheels[i], items, mValues[i] - min);
            }
        }
    }

    private int valueAt(int index, int wheelValue) {
        Object min = mWheels[index].getTag();
        return (min instanceof Integer ? (Integer) min : 0) + wheelValue;
    }

    private int minOf(int index) {
        switch (index) {
            case 0:
                return 1900;
            case 1:
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    private int maxOf(int index) {
        switch (index) {
            case 0:
                return 2100;
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(mValues[0], mValues[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private String labelOf(int index) {
        PickerOptions o = mPickerOptions;
        String[] labels = {o.labelYear, o.labelMonth, o.labelDay, o.labelHours, o.labelMinutes, o.labelSeconds};
        // A null label adds no suffix in this stub. The library's time wheels instead fall back to
        // their own built-in unit strings for year, month, day, hour, minute and second when a
        // label is null.
        return labels[index] == null ? "" : labels[index];
    }

    private Calendar clampToRange(Calendar date) {
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate)) {
            return (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate)) {
            return (Calendar) mPickerOptions.endDate.clone();
        }
        return date;
    }

    @Override
    protected void onSubmit(View clickView) {
        Calendar result = Calendar.getInstance();
        result.clear();
        result.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        mPickerOptions.date = result;
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(result.getTime(), clickView);
        }
    }
}
