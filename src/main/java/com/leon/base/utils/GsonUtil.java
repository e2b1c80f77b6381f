/*
 * Wraps one shared Gson for the app's JSON conversions; both parsers turn any runtime parsing
 * error into null rather than throwing.
 */
package com.leon.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson in one place. Bad JSON gives null, which callers check.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String objectToString( Object object ) {
        return gson.toJson(object);
    }

    /**
     * Gson also returns null for null or empty json, so callers get null for those as well.
     */
    public static <T> T stringToObject( String json , Class<T> cls ) {
        try {
            return gson.fromJson(json, cls);
        } catch ( RuntimeException e ) {
            return null;
        }
    }

    /**
     * Each element is converted separately, and a failure in any one makes the whole result null,
     * never a shorter list. Input that isn't an array fails getAsJsonArray; e.g. the text null,
     * which HttpUtils passes when data is missing, gives null.
     */
    public static <T> List<T> stringToListObject( String json , Class<T> cls ) {
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            List<T> list = new ArrayList<>();
            for ( JsonElement element : array ) {
                list.add(gson.fromJson(element, cls));
            }
            return list;
        } catch ( RuntimeException e ) {
            return null;
        }
    }

}
