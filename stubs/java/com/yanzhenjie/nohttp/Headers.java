/** Stand-in for the unserved NoHttp library: the status code and header fields of a response, over okhttp3.Headers. */
package com.yanzhenjie.nohttp;

public class Headers {

    private final int responseCode;
    private final okhttp3.Headers headers;

    /** Headers with no fields and code 0, for a response that never arrived. */
    public Headers() {
        this(0, null);
    }

    public Headers(int responseCode, okhttp3.Headers headers) {
        this.responseCode = responseCode;
        this.headers = headers != null ? headers : new okhttp3.Headers.Builder().build();
    }

    /** The HTTP status code, 0 when no response arrived. */
    public int getResponseCode() {
        return responseCode;
    }

    /** The Content-Type field, or null. */
    public String getContentType() {
        return headers.get("Content-Type");
    }

    @Override
    public String toString() {
        return "ResponseCode: " + responseCode + "\n" + headers;
    }
}
