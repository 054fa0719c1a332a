// Stand-in for com.bigkoo.pickerview.configure.PickerOptions (Android-PickerView), a small
// replacement written for this project.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a builder collects and its picker view reads. Colours are ARGB ints, sizes are sp.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public boolean cancelable = true;
    public boolean isCenterLabel = true;
    public boolean isDialog;
    public ViewGroup decorView;

    // Options picker
    public boolean cyclic1, cyclic2, cyclic3;
    public int option1, option2, option3;
    public String label1, label2, label3;

    // Time picker: year, month, day, hour, minute, second
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic;
    public String labelYear = "年", labelMonth = "月", labelDay = "日",
            labelHours = "时", labelMinutes = "分", labelSeconds = "秒";

    public PickerOptions(Context context) {
        this.context = context;
    }
}
