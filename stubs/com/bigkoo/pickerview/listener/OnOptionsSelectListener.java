// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener (Android-PickerView), a small
// replacement written for this project.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the chosen index of each level (0 for unused levels) when the user confirms an options
 * picker.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
