/** Stand-in for the unserved NoHttp library: the error a response carries when the network fails (connection refused, reset, other I/O). */
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
