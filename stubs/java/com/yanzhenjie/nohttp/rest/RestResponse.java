/** Stand-in for the unserved NoHttp library: the plain Response. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class RestResponse<T> implements Response<T> {

    private final Request<T> request;
    private final boolean fromCache;
    private final Headers headers;
    private final T result;
    private final long networkMillis;
    private final Exception exception;

    public RestResponse(Request<T> request, boolean fromCache, Headers headers, T result, long networkMillis,
            Exception exception) {
        this.request = request;
        this.fromCache = fromCache;
        this.headers = headers != null ? headers : new Headers();
        this.result = result;
        this.networkMillis = networkMillis;
        this.exception = exception;
    }

    @Override
    public Request<T> request() {
        return request;
    }

    @Override
    public int responseCode() {
        return headers.getResponseCode();
    }

    @Override
    public T get() {
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Headers getHeaders() {
        return headers;
    }

    @Override
    public boolean isFromCache() {
        return fromCache;
    }

    @Override
    public long getNetworkMillis() {
        return networkMillis;
    }

    @Override
    public String toString() {
        return "RestResponse{code=" + responseCode() + ", result=" + result + ", exception=" + exception + "}";
    }
}
