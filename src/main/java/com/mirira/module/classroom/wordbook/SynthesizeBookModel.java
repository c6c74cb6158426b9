/*
 * Builds the word-book network calls. Most methods turn their map into a request body with
 * RequestBodyUtil before calling ApiService; getExamSummary alone passes its id straight through.
 */
package com.mirira.module.classroom.wordbook;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirafen.lib_network.utils.RequestBodyUtil;
import com.mirira.api.ApiService;
import com.mirira.bean.ExamSummaryBean;
import com.mirira.bean.WordBookItemBean;
import com.mirira.bean.dto.ListDTO;
import com.mirira.bean.dto.SwitchBookDTO;
import com.mirira.bean.dto.WordBookDTO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SynthesizeBookModel extends WordBookContract.Model<ApiService> {

    /**
     * A null map is replaced with a new one. Otherwise book_id is written into the caller's own
     * map, replacing any book_id already there; for example, with bookId 5, {page=1} becomes
     * {page=1, book_id=5}.
     */
    @Override
    public Observable<BaseHttpResponse<WordBookDTO>> getClassTestList(int bookId, Map<String, Object> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("book_id", bookId);
        return getApiService().getClassTestList(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    public Observable<BaseHttpResponse<ExamSummaryBean>> getExamSummary(String id) {
        return getApiService().getExamSummary(id);
    }

    @Override
    Observable<BaseHttpResponse<SwitchBookDTO>> switchClassroomBook(Map<String, Object> map) {
        return getApiService().switchClassroomBook(RequestBodyUtil.getRequestBody(map));
    }

    @Override
    Observable<BaseHttpResponse<ListDTO<WordBookItemBean>>> getUserAllBookList(Map<String, Object> map) {
        return getApiService().getUserAllBookList(RequestBodyUtil.getRequestBody(map));
    }
}
