/** Stand-in for the unserved NoHttp library: the settings NoHttp.initialize keeps (timeouts, network executor). */
package com.yanzhenjie.nohttp;

import android.content.Context;

public class InitializationConfig {

    /** Used when neither the config nor the request sets a timeout. */
    public static final int DEFAULT_TIMEOUT = 10 * 1000;

    private final Context context;
    private final int connectionTimeout;
    private final int readTimeout;
    private final NetworkExecutor networkExecutor;

    private InitializationConfig(Builder builder) {
        this.context = builder.context;
        this.connectionTimeout = builder.connectionTimeout;
        this.readTimeout = builder.readTimeout;
        // With no executor set, this stub falls back to OkHttpNetworkExecutor, while NoHttp itself
        // defaults to its URLConnectionNetworkExecutor.
        this.networkExecutor = builder.networkExecutor != null ? builder.networkExecutor : new OkHttpNetworkExecutor();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return context;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public NetworkExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    public static class Builder {
        private final Context context;
        private int connectionTimeout = DEFAULT_TIMEOUT;
        private int readTimeout = DEFAULT_TIMEOUT;
        private NetworkExecutor networkExecutor;

        private Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        /** Connect timeout in milliseconds. */
        public Builder connectionTimeout(int timeout) {
            this.connectionTimeout = timeout;
            return this;
        }

        /** Read timeout in milliseconds. */
        public Builder readTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        public Builder networkExecutor(NetworkExecutor executor) {
            this.networkExecutor = executor;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
