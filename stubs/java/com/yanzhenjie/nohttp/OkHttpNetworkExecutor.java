/** Stand-in for the unserved NoHttp library: the network executor, handing the work on to the served okhttp3. */
package com.yanzhenjie.nohttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpNetworkExecutor implements NetworkExecutor {

    // One client for all executors, so they share its connection pool and threads.
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @Override
    public Call newCall(Request request, int connectTimeout, int readTimeout) {
        OkHttpClient timed = client().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
        return timed.newCall(request);
    }
}
