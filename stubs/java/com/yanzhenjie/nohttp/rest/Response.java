/** Stand-in for the unserved NoHttp library: the outcome of a request, handed to OnResponseListener. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public interface Response<T> {

    /** The request this answers. */
    Request<T> request();

    /** The HTTP status code, 0 when no response arrived. */
    int responseCode();

    /** The parsed body; null on failure. */
    T get();

    /** Why the request failed; null on success. */
    Exception getException();

    Headers getHeaders();

    /** Always false: nothing is cached. */
    boolean isFromCache();

    /** Milliseconds the network took. */
    long getNetworkMillis();
}
