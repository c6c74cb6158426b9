/*
 * Implements the review model. Each method serializes its parameter map with
 * RequestBodyUtil.getRequestBody and returns the matching ApiService Observable, without caching
 * or transforming anything. Subscription and error handling happen in the presenter's
 * RetrofitManager.doRequest call.
 */
package com.mirira.module.classroom.review;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.BookSectionBean;
import com.mirira.bean.ReviewWrongWordBean;
import com.mirira.bean.UnitWordBean;
import com.mirira.bean.dto.SwitchBookDTO;

import io.reactivex.Observable;

import java.util.Map;

public class ClassReviewModel extends ClassReviewContract.Model<ApiService> {

    @Override
    Observable<BaseHttpResponse<ReviewWrongWordBean>> getReviewWrongWord(Map<String, Object> data) {
        return getApiService().getReviewWrongWord(RequestBodyUtil.getRequestBody(data));
    }

    @Override
    Observable<BaseHttpResponse<UnitWordBean>> getReviewUnitTest(Map<String, Object> data) {
        return getApiService().getReviewUnitTest(RequestBodyUtil.getRequestBody(data));
    }

    @Override
    Observable<BaseHttpResponse<SwitchBookDTO>> switchClassroomBook(Map<String, Object> data) {
        // Returns a SwitchBookDTO whose book fields the presenter copies into the app's current
        // user progress.
        return getApiService().switchClassroomBook(RequestBodyUtil.getRequestBody(data));
    }

    @Override
    Observable<BaseHttpResponse<BookSectionBean>> getUnitSection(Map<String, Object> data) {
        return getApiService().getUnitSection(RequestBodyUtil.getRequestBody(data));
    }
}
