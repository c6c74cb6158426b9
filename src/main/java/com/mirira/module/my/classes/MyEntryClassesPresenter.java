/*
 * Passes the isEdit flag straight to the adapter's setEditClass; neither the view nor the model is
 * used.
 */
package com.mirira.module.my.classes;

import com.mirira.adapter.MyEntryClassesAdapter;

public class MyEntryClassesPresenter extends MyEntryClassesContract.Presenter {
    @Override
    public void showModifyClassPage(MyEntryClassesAdapter adapters , boolean isEdit) {
         adapters.setEditClass(isEdit);
    }
}
