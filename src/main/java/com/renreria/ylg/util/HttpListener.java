/*
 * Callback that HttpResponseListener forwards screened success and failure responses to, tagged by
 * what.
 */
package com.renreria.ylg.util;

import com.yanzhenjie.nohttp.rest.Response;

public interface HttpListener<T> {
    /**
     * Callback received success.
     */
    void onSucceed(int what, Response<T> response);
    void onFailed(int what, Response<T> response);
}
