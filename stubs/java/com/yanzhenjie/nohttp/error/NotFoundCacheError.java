/** Stand-in for the unserved NoHttp library: the error a response carries when a cache-only lookup finds nothing (this stand-in keeps no cache). */
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }

    public NotFoundCacheError(String message, Throwable cause) {
        super(message, cause);
    }
}
