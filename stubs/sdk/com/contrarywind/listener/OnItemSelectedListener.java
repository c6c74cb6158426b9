// Stand-in for PickerView's OnItemSelectedListener (com.contrarywind:wheelview), which no registry serves.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
