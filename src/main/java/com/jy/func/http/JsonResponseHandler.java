package com.jy.func.http;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * The SDK's handler of JSON answers.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {
}
