/*
 * Supplies the search model by passing the query string straight to ApiService.getSearchList and
 * returning its Observable unchanged, with no caching or mapping.
 */
package com.mirira.module.search;

import com.mirafen.lib_network.base.BaseHttpResponse;
import com.mirira.api.ApiService;
import com.mirira.bean.dto.WordSearchDTO;

import io.reactivex.Observable;

public class SearchModel extends SearchContract.Model<ApiService> {
    @Override
    public Observable<BaseHttpResponse<WordSearchDTO>> getSearchList(String s) {
        return getApiService().getSearchList(s);
    }
}
