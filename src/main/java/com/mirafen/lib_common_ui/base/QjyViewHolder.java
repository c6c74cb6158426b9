/*
 * Plain BaseViewHolder subclass that the list adapters here are typed against.
 */
package com.mirafen.lib_common_ui.base;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class QjyViewHolder extends BaseViewHolder {
    public QjyViewHolder(View view) {
        super(view);
    }
}
