/** Stand-in for the unserved NoHttp library: the HTTP method of a request. */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET,
    POST
}
