/**
 * Stand-in for the unserved NoHttp library: the queue that sends requests on background threads with the
 * served okhttp3 and calls their listeners on the main thread.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.ParseError;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestQueue {

    private static final int THREADS = 3;

    private final ThreadPoolExecutor executor;

    public RequestQueue() {
        executor = new ThreadPoolExecutor(THREADS, THREADS, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "NoHttp-RequestQueue");
                        t.setDaemon(true);
                        return t;
                    }
                });
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Sends the request on a background thread. On the main thread the listener then gets onStart,
     * onSucceed (any HTTP response whose body parsed) or onFailed, and onFinish; none of them once the
     * request is canceled.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    return;
                }
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isCanceled() && listener != null) {
                            listener.onStart(what);
                        }
                    }
                });
                final Response<T> response = execute(request);
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (request.isCanceled() || listener == null) {
                            return;
                        }
                        if (response.getException() == null) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    /** Ends the queue's threads once the requests already added have run. */
    public void stop() {
        executor.shutdown();
    }

    /** Sends the request on this thread and waits for its response. */
    static <T> Response<T> execute(Request<T> request) {
        long start = System.currentTimeMillis();
        Headers headers = new Headers();
        try {
            InitializationConfig config = NoHttp.getInitializeConfig();
            int connectTimeout = request.getConnectTimeout() > 0 ? request.getConnectTimeout() : config.getConnectionTimeout();
            int readTimeout = request.getReadTimeout() > 0 ? request.getReadTimeout() : config.getReadTimeout();
            okhttp3.Request httpRequest = buildRequest(request);
            Logger.d(httpRequest.method() + " " + httpRequest.url());
            Call call = config.getNetworkExecutor().newCall(httpRequest, connectTimeout, readTimeout);
            request.setCall(call);
            byte[] body;
            try (okhttp3.Response httpResponse = call.execute()) {
                headers = new Headers(httpResponse.code(), httpResponse.headers());
                body = httpResponse.body() != null ? httpResponse.body().bytes() : new byte[0];
            }
            long millis = System.currentTimeMillis() - start;
            Logger.d(headers.getResponseCode() + " " + httpRequest.url() + " (" + millis + " ms)");
            try {
                T result = request.parseResponse(headers, body);
                return new RestResponse<>(request, false, headers, result, millis, null);
            } catch (Exception e) {
                return new RestResponse<>(request, false, headers, null, millis, new ParseError(e));
            }
        } catch (Exception e) {
            long millis = System.currentTimeMillis() - start;
            return new RestResponse<>(request, false, headers, null, millis, toError(e));
        }
    }

    private static okhttp3.Request buildRequest(Request<?> request) throws IOException, URLError {
        String url = serverUrl(request.url());
        List<Map.Entry<String, Object>> params = request.getParamKeyValues().entries();
        RequestBody body = null;
        if (request.getRequestMethod() == RequestMethod.POST) {
            if (request.getDefinedBody() != null) {
                url = withQuery(url, params);
                byte[] bytes = readAll(request.getDefinedBody());
                body = RequestBody.create(mediaType(request.getDefinedContentType()), bytes);
            } else if (hasFile(params)) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> p : params) {
                    if (p.getValue() instanceof FileBinary) {
                        FileBinary file = (FileBinary) p.getValue();
                        multipart.addFormDataPart(p.getKey(), file.getFileName(), file.toRequestBody(request));
                    } else {
                        multipart.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
                    }
                }
                body = multipart.build();
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> p : params) {
                    form.add(p.getKey(), String.valueOf(p.getValue()));
                }
                body = form.build();
            }
        } else {
            url = withQuery(url, params);
        }
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new URLError("Malformed URL: " + url);
        }
        return new okhttp3.Request.Builder().url(httpUrl).method(request.getRequestMethod().name(), body).build();
    }

    /**
     * The setting: when the system property ylg.server is set (e.g. http://127.0.0.1:8700), every
     * request goes to that address instead, keeping the URL's own path and query, so
     * https://api.x.example/v1/account/login?a=b goes to http://127.0.0.1:8700/v1/account/login?a=b.
     * When it is not set, the URL is used as it is.
     */
    private static String serverUrl(String url) {
        // The ylg.server redirect exists only in this stub; NoHttp itself sends each request to
        // its URL as given.
        String server = System.getProperty("ylg.server");
        if (server == null || server.trim().isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = scheme + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String rest = url.substring(pathStart);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        server = server.trim();
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + rest;
    }

    /** The URL with the text parameters appended to its query string, URL-encoded. */
    private static String withQuery(String url, List<Map.Entry<String, Object>> params)
            throws UnsupportedEncodingException {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean hasQuery = url.indexOf('?') >= 0;
        for (Map.Entry<String, Object> p : params) {
            if (p.getValue() instanceof FileBinary) {
                continue;
            }
            char last = sb.charAt(sb.length() - 1);
            if (!hasQuery) {
                sb.append('?');
                hasQuery = true;
            } else if (last != '?' && last != '&') {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private static boolean hasFile(List<Map.Entry<String, Object>> params) {
        for (Map.Entry<String, Object> p : params) {
            if (p.getValue() instanceof FileBinary) {
                return true;
            }
        }
        return false;
    }

    /** The media type of a defined body; callers pass "Content-type: application/json", so the field name is dropped. */
    private static MediaType mediaType(String contentType) {
        if (contentType == null) {
            return null;
        }
        String type = contentType.trim();
        if (type.toLowerCase().startsWith("content-type:")) {
            type = type.substring("content-type:".length()).trim();
        }
        return MediaType.parse(type);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The error class the response carries for a failure. */
    private static Exception toError(Exception e) {
        String message = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        if (e instanceof URLError) {
            return e;
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(message, e);
        } else if (e instanceof SocketTimeoutException) {
            return new TimeoutError(message, e);
        } else if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) {
            return new URLError(message, e);
        } else if (e instanceof ProtocolException) {
            // Handed on as it is: the callers tell it apart themselves.
            return e;
        } else if (e instanceof IOException) {
            return new NetworkError(message, e);
        }
        return e;
    }

    // Listener callbacks run on the main thread; with no main looper (a plain JVM) they run here.
    private static void postToMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
