/** Stand-in for the unserved NoHttp library: a request whose response body is parsed as an org.json.JSONObject. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;

import okhttp3.MediaType;

import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {

    public JsonObjectRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected JSONObject parseResponse(Headers headers, byte[] body) throws Exception {
        Charset charset = Charset.forName("UTF-8");
        String contentType = headers.getContentType();
        MediaType type = contentType != null ? MediaType.parse(contentType) : null;
        if (type != null) {
            charset = type.charset(charset);
        }
        return new JSONObject(new String(body, charset));
    }
}
