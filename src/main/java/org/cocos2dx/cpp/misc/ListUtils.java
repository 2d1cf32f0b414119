package org.cocos2dx.cpp.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.cpp.dependencyinjection.ApiService;

public final class ListUtils {

    /**
     * A new list of the mapped items, in the same order.
     */
    public static <V, T> List<T> map(List<V> list, ApiService.Mapper<V, T> mapper) {
        final List<T> result = new ArrayList<>(list.size());
        for (V item : list) {
            result.add(mapper.map(item));
        }
        return result;
    }

    public static <V, T> List<T> map(V[] array, ApiService.Mapper<V, T> mapper) {
        return map(Arrays.asList(array), mapper);
    }

    /**
     * A new list of the items of all the lists, one list after the other.
     */
    @SafeVarargs
    public static <T> List<T> concat(List<? extends T>... lists) {
        final List<T> result = new ArrayList<>();
        for (List<? extends T> list : lists) {
            result.addAll(list);
        }
        return result;
    }
}
