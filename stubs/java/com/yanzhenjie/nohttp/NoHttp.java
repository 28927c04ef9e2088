/** Stand-in for the unserved NoHttp library: the entry point that keeps the settings and makes requests and queues. */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.JsonObjectRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.json.JSONObject;

public final class NoHttp {

    private static InitializationConfig config;

    private NoHttp() {
    }

    public static void initialize(InitializationConfig initializationConfig) {
        config = initializationConfig;
    }

    /** The config given to initialize, or one with the default timeouts when there was none. */
    public static InitializationConfig getInitializeConfig() {
        InitializationConfig current = config;
        if (current == null) {
            current = InitializationConfig.newBuilder(null).build();
            config = current;
        }
        return current;
    }

    /** A GET request whose body is parsed as a JSON object. */
    public static Request<JSONObject> createJsonObjectRequest(String url) {
        return new JsonObjectRequest(url, RequestMethod.GET);
    }

    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod method) {
        return new JsonObjectRequest(url, method);
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
