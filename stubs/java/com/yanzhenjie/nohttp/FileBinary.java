/** Stand-in for the unserved NoHttp library: a file sent as one part of a multipart/form-data request, reporting its progress. */
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.rest.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class FileBinary {

    private final File file;
    private int what;
    private OnUploadListener uploadListener;

    public FileBinary(File file) {
        this.file = file;
    }

    public void setUploadListener(int what, OnUploadListener listener) {
        this.what = what;
        this.uploadListener = listener;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getMimeType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }

    /**
     * The file as an okhttp body for the multipart request that {@code owner} sends. While it is
     * written, the upload listener gets onStart, onProgress, then onFinish, or onCancel when the
     * owner was canceled, or onError.
     */
    public RequestBody toRequestBody(final Request<?> owner) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(getMimeType());
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                notifyStart();
                long total = file.length();
                long written = 0;
                int lastProgress = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, n);
                        written += n;
                        int progress = total > 0 ? (int) (written * 100 / total) : 100;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            notifyProgress(progress);
                        }
                    }
                    sink.flush();
                } catch (IOException e) {
                    if (owner != null && owner.isCanceled()) {
                        notifyCancel();
                    } else {
                        notifyError(e);
                    }
                    throw e;
                }
                notifyFinish();
            }
        };
    }

    private void notifyStart() {
        final OnUploadListener l = uploadListener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onStart(what);
                }
            });
        }
    }

    private void notifyProgress(final int progress) {
        final OnUploadListener l = uploadListener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onProgress(what, progress);
                }
            });
        }
    }

    private void notifyFinish() {
        final OnUploadListener l = uploadListener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onFinish(what);
                }
            });
        }
    }

    private void notifyCancel() {
        final OnUploadListener l = uploadListener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onCancel(what);
                }
            });
        }
    }

    private void notifyError(final Exception e) {
        final OnUploadListener l = uploadListener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onError(what, e);
                }
            });
        }
    }

    // The listener's callbacks run on the main thread; with no main looper (a plain JVM) they run here.
    private static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
