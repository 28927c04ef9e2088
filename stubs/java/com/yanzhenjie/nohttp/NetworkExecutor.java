/** Stand-in for the unserved NoHttp library: what sends a request over the network. */
package com.yanzhenjie.nohttp;

import okhttp3.Call;
import okhttp3.Request;

public interface NetworkExecutor {

    /** A call that sends {@code request} with the given timeouts in milliseconds. */
    Call newCall(Request request, int connectTimeout, int readTimeout);
}
