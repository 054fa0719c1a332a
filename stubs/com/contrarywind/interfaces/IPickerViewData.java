// Stand-in for com.contrarywind.interfaces.IPickerViewData (Android-PickerView), a small
// replacement written for this project.
package com.contrarywind.interfaces;

/**
 * An option item that knows the text a picker shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
