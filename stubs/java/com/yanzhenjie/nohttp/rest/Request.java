/** Stand-in for the unserved NoHttp library: a request (URL, method, parameters, optional own body), sent by RequestQueue. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Params params = new Params();
    private int connectTimeout;
    private int readTimeout;
    private InputStream definedBody;
    private String definedContentType;
    private volatile boolean canceled;
    private volatile Call call;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method != null ? method : RequestMethod.GET;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    /** A null value is sent as an empty one. */
    public Request<T> add(String key, String value) {
        params.add(key, value != null ? value : "");
        return this;
    }

    public Request<T> add(String key, int value) {
        return add(key, Integer.toString(value));
    }

    public Request<T> add(String key, long value) {
        return add(key, Long.toString(value));
    }

    public Request<T> add(String key, double value) {
        return add(key, Double.toString(value));
    }

    /** Adds each entry; a FileBinary value is sent as a file, any other as its text. */
    public Request<T> add(Map<String, Object> map) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object value = e.getValue();
            if (value instanceof FileBinary) {
                add(e.getKey(), (FileBinary) value);
            } else {
                add(e.getKey(), value != null ? String.valueOf(value) : null);
            }
        }
        return this;
    }

    /** Sends the request as multipart/form-data with the file as the part named key. */
    public Request<T> add(String key, FileBinary binary) {
        params.add(key, binary);
        return this;
    }

    public Params getParamKeyValues() {
        return params;
    }

    /** Milliseconds; 0 keeps the one given to NoHttp.initialize. */
    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    /** Milliseconds; 0 keeps the one given to NoHttp.initialize. */
    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    /**
     * Sends the stream as the body instead of the parameters (which then go to the query string).
     * contentType is a media type; a leading "Content-Type:" is dropped.
     */
    public void setDefineRequestBody(InputStream body, String contentType) {
        this.definedBody = body;
        this.definedContentType = contentType;
    }

    /** Stops the request: its call is aborted and no more listener callbacks are delivered. */
    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Turns the body of the response into the result; an exception makes the response a failure. */
    protected abstract T parseResponse(Headers headers, byte[] body) throws Exception;

    int getConnectTimeout() {
        return connectTimeout;
    }

    int getReadTimeout() {
        return readTimeout;
    }

    InputStream getDefinedBody() {
        return definedBody;
    }

    String getDefinedContentType() {
        return definedContentType;
    }

    void setCall(Call c) {
        call = c;
        if (canceled) {
            c.cancel();
        }
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
