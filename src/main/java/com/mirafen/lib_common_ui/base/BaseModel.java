/*
 * Lazily creates and caches the Retrofit service for this model's interface type argument.
 */
package com.mirafen.lib_common_ui.base;

import com.mirafen.lib_network.RetrofitManager;

import java.lang.reflect.ParameterizedType;

public abstract class BaseModel<API> {

    private API api;

    public API getApiService() {
        if (api == null) {
            // 接口类型取自子类声明的泛型参数
            Class apiClass = (Class) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            api = (API) RetrofitManager.getInstance().getRetrofit().create(apiClass);
        }
        return api;
    }
}
