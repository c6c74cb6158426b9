/*
 * Implements the home module's network calls against ApiService. Methods that take a bean or map
 * convert it with RequestBodyUtil.getRequestBody before calling the service, and the parameterless
 * methods forward directly. Each returns the service's Observable unchanged for the presenter to
 * subscribe.
 */
package com.mirira.module.main;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.FirstWheelBean;
import com.mirira.bean.SubjectBean;
import com.mirira.bean.VideoCourseBean;
import com.mirira.bean.dto.DataStatisticsBean;
import com.mirira.bean.dto.ListDTO;

import io.reactivex.Observable;

import java.util.Map;

/**
 * getApiService is inherited from BaseModel and supplies the ApiService instance that every method
 * here calls.
 */
public class MainModel extends MainContract.Model<ApiService> {
    @Override
    Observable<BaseHttpResponse<Object>> uploadStatisticData(DataStatisticsBean map) {
        return getApiService().uploadStatisticData(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<Object>> uploadCoordinate(Map<String, Object> map) {
        return getApiService().uploadCoordinate(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<SubjectBean>>> getGoodsCourseSubjects() {
        return getApiService().getGoodsCourseSubjects();
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<FirstWheelBean>>> getIndexWheelList() {
        return getApiService().getIndexWheelList();
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getIndexFeaturedCourse() {
        return getApiService().getIndexFeaturedCourse();
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<VideoCourseBean>>> getGoodsCourseListBySubject(Map<String, Object> map) {
        // The subject filter map is converted into a request body, not passed as separate
        // arguments.
        return getApiService().getGoodsCourseListBySubject(RequestBodyUtil.getRequestBody(map));
    }
}
