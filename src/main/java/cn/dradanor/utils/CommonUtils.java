package cn.dradanor.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies a list of plain data beans item by item, so changes to the originals do not reach the
 * copy.
 */
public class CommonUtils {

    /**
     * Each item is copied through Gson as its own class; null when the copy fails or src is null.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        if (src == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<T> copy = new ArrayList<>(src.size());
            for (T item : src) {
                copy.add(item == null ? null : (T) gson.fromJson(gson.toJson(item), item.getClass()));
            }
            return copy;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
