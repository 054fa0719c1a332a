// Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectListener (Android-PickerView), a small
// replacement written for this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen date when the user confirms a time picker.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
