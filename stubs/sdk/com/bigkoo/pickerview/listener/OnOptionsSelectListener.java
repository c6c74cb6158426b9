// Stand-in for PickerView's OnOptionsSelectListener (com.contrarywind:Android-PickerView), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * The positions chosen on the three wheels (0 for a wheel that is not shown or empty), and
     * the view that confirmed them.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
