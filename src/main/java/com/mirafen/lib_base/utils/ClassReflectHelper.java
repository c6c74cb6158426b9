package com.mirafen.lib_base.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds an instance of one of the generic arguments a class gives its direct superclass: for
 * {@code LoginActivity extends BaseActivity<LoginPresenter, LoginModel>}, index 0 gives a new
 * LoginPresenter and index 1 a new LoginModel, each made with its no-argument constructor.
 * Returns null when the superclass is used raw, or the argument cannot be instantiated.
 */
public class ClassReflectHelper {

    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Type superclass = o.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[i];
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        if (!(argument instanceof Class)) {
            return null;
        }
        try {
            return ((Class<T>) argument).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }
}
