/*
 * Flattens the top-level keys of a JSONObject into a HashMap of strings; a null object gives null,
 * and key order is not kept.
 */
package com.eldatia.wall.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 实体对象转map
 *
 */
public class JsonMapUtil {
    /**
     * A null object or empty key returns the default without a lookup, and a JSONException from
     * getString also falls back to it; toMap passes an empty string.
     */
    private static String getStringOrDefault(JSONObject obj, String key, String d) {
        if (obj == null || StringUtils.isEmpty(key))
            return d;

        String ret;
        try {
            ret = obj.getString(key);
        } catch (JSONException e) {
            ret = d;
        }
        return ret;
    }

    /**
     * json转map
     *
     * @param obj
     * @return
     */
    public static Map<String, String> toMap(JSONObject obj) {
        if (obj != null) {
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> ite = obj.keys(); ite.hasNext(); ) {
                String key = ite.next();
                String value = getStringOrDefault(obj, key, "");
                putIfValid(map, key, value);
            }
            return map;
        } else
            return null;
    }

    private static boolean putIfValid(Map<String, String> map, String key, String value) {
        boolean ret = false;
        // Keys rejected by StringUtils.isEmpty are skipped; JSONObject keys are unique, so no
        // entry is overwritten.
        if (map != null && !StringUtils.isEmpty(key)) {
            map.put(key, value);
            ret = true;
        }
        return ret;
    }


}
