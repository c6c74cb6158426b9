// Stand-in for PickerView's WheelAdapter (com.contrarywind:wheelview), which no registry serves.
package com.contrarywind.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
