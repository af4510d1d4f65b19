// Stand-in for xUtils' RequestParams (outside library): form fields sent in a request body.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private final Map<String, String> body = new LinkedHashMap<String, String>();

    /**
     * A repeated name replaces the earlier value here, whereas xUtils keeps every pair that is
     * added.
     */
    public void addBodyParameter(String name, String value) {
        body.put(name, value);
    }

    /** The fields as application/x-www-form-urlencoded text. */
    public String toFormText() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : body.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
