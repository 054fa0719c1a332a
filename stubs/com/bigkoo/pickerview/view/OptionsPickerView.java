// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView), a small
// replacement written for this project.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * One, two or three wheels of options. With setPicker the second and third levels depend on the
 * choice above them; with setNPicker the three lists are independent.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private List<T> mNOptions2;
    private List<T> mNOptions3;
    private boolean mLinked = true;
    private NumberPicker mWheel1, mWheel2, mWheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    /**
     * Only stores the lists and turns on linked mode; wheels that createContent has already built
     * are not refilled here. The library's setPicker fills its wheels and applies the selected
     * options at once.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mLinked = true;
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    /**
     * This likewise only stores the lists, while the library's setNPicker fills its unlinked
     * wheels at once.
     */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        mLinked = false;
        mOptions1 = options1;
        mNOptions2 = options2;
        mNOptions3 = options3;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (mWheel1 != null) {
            mWheel1.setValue(clamp(option1, mWheel1));
            refreshLevel2(option2, option3);
        }
    }

    @Override
    protected View createContent() {
        PickerOptions o = mPickerOptions;
        LinearLayout row = new LinearLayout(o.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);

        mWheel1 = newWheel(o.cyclic1);
        setItems(mWheel1, texts(mOptions1, o.label1), o.option1);
        row.addView(mWheel1, wheelParams());
        boolean hasLevel2 = mLinked ? mOptions2 != null : mNOptions2 != null;
        boolean hasLevel3 = mLinked ? mOptions3 != null : mNOptions3 != null;
        mWheel2 = null;
        mWheel3 = null;
        if (hasLevel2) {
            mWheel2 = newWheel(o.cyclic2);
            row.addView(mWheel2, wheelParams());
        }
        if (hasLevel2 && hasLevel3) {
            mWheel3 = newWheel(o.cyclic3);
            row.addView(mWheel3, wheelParams());
        }
        refreshLevel2(o.option2, o.option3);
        if (mLinked) {
            mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshLevel2(0, 0));
            if (mWheel2 != null) {
                mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> refreshLevel3(0));
            }
        }
        return row;
    }

    private void refreshLevel2(int option2, int option3) {
        if (mWheel2 == null) {
            return;
        }
        if (mLinked) {
            setItems(mWheel2, texts(itemAt(mOptions2, mWheel1.getValue()), mPickerOptions.label2), option2);
            refreshLevel3(option3);
        } else {
            setItems(mWheel2, texts(mNOptions2, mPickerOptions.label2), option2);
            if (mWheel3 != null) {
                setItems(mWheel3, texts(mNOptions3, mPickerOptions.label3), option3);
            }
        }
    }

    private void refreshLevel3(int option3) {
        if (mWheel3 == null) {
            return;
        }
        List<List<T>> level2 = itemAt(mOptions3, mWheel1.getValue());
        setItems(mWheel3, texts(itemAt(level2, mWheel2.getValue()), mPickerOptions.label3), option3);
    }

    @Override
    protected void onSubmit(View clickView) {
        if (mPickerOptions.optionsSelectListener == null || mWheel1 == null) {
            return;
        }
        int o1 = mOptions1 == null || mOptions1.isEmpty() ? 0 : mWheel1.getValue();
        int o2 = mWheel2 == null ? 0 : mWheel2.getValue();
        int o3 = mWheel3 == null ? 0 : mWheel3.getValue();
        mPickerOptions.option1 = o1;
        mPickerOptions.option2 = o2;
        mPickerOptions.option3 = o3;
        mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, clickView);
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items, String label) {
        List<String> result = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                result.add(label == null ? textOf(item) : textOf(item) + label);
            }
        }
        return result.toArray(new String[0]);
    }

    private static int clamp(int value, NumberPicker picker) {
        return Math.max(picker.getMinValue(), Math.min(value, picker.getMaxValue()));
    }
}
