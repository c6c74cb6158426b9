package com.mirafen.lib_base.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ListUtil {

    // True for null and for an empty collection.
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    // A shuffled copy; the given list is left in its order.
    public static <T> List<T> randomList(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return copy;
    }

    // The items joined with ",", the form that String.split(",") takes apart again:
    // {"a", "b", "c"} gives "a,b,c".
    public static String toString(String[] array) {
        return String.join(",", array);
    }
}
