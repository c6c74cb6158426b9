/*
 * Declares the entry-classes contract: an empty view, an ApiService-bound model with no requests,
 * and a presenter whose single operation hands an edit flag to an adapter.
 */
package com.mirira.module.my.classes;

import com.mirafen.lib_common_ui.base.BaseModel;
import com.mirafen.lib_common_ui.base.BasePresenter;
import com.mirira.adapter.MyEntryClassesAdapter;
import com.mirira.api.ApiService;

public interface MyEntryClassesContract {

    public interface View {

    }

    public abstract class Model extends BaseModel<ApiService> {

    }

    public abstract class Presenter extends BasePresenter<MyEntryClassesContract.View, MyEntryClassesContract.Model>{
        public abstract void showModifyClassPage(MyEntryClassesAdapter adapter , boolean isEdit);
    }
}
