/*
 * Implements the book-selection model by handing each call to ApiService; the class-books request
 * sends its parameter map as a request body, and the self-study request takes no arguments.
 */
package com.mirira.module.classroom.selectbook;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.SelectBookBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <pre>
 *     desc  : 选书-model层
 * </pre>
 */
@SuppressWarnings("all")
public class SelectBookModel extends SelectBookContract.Model<ApiService> {

    @Override
    Observable<BaseHttpResponse<SelectBookBean>> getClassBooks(Map<String, Object> map) {
        // The map may be empty when no class id was given, and RequestBodyUtil still turns it into
        // a request body.
        return getApiService().getClassBooks(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<SelectBookBean>> getSelfStudyBooks() {
        return getApiService().getSelfStudyBooks();
    }
}
