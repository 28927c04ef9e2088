/** Stand-in for the unserved NoHttp library: the callbacks of a queued request, all called on the main thread. */
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    /** Any HTTP response whose body parsed, whatever its status code. */
    void onSucceed(int what, Response<T> response);

    /** No response, or a body that did not parse; response.getException() says why. */
    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
