// Stand-in for PickerView's IPickerViewData (com.contrarywind:wheelview), which no registry serves.
package com.contrarywind.interfaces;

/**
 * An item that tells a wheel the text to show for it.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
