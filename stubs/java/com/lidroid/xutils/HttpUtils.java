/*
 * This project's own small replacement for xUtils 2's HttpUtils (com.lidroid.xutils), which no
 * registry serves here; it has only what RequestLogic, DownloadLogic and InspectionConfigPlugin call.
 * Real HTTP over HttpURLConnection on a background thread, every callback posted to the main looper.
 * url.openConnection() follows the JVM's proxy settings (http.proxyHost / http.proxyPort).
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtils {
    private static final String HEX = "0123456789ABCDEF";

    /** Requests url and hands the body, read as UTF-8, to onSuccess. */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<String> callBack) {
        request(method, url, null, callBack, conn -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                copy(in, body, -1, null);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        });
    }

    /** Requests url with params' headers and body and writes the answer to target (making its folders). */
    public void download(final HttpRequest.HttpMethod method, final String url, final String target,
            final RequestParams params, final RequestCallBack<File> callBack) {
        request(method, url, params, callBack, conn -> {
            File file = new File(target);
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out, conn.getContentLengthLong(), callBack);
            }
            return file;
        });
    }

    /** What a request makes of the connection's answer. */
    private interface Result<T> {
        T read(HttpURLConnection conn) throws IOException;
    }

    /** Runs the request on a thread of its own; onStart, then onSuccess or onFailure, on the main looper. */
    private static <T> void request(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack, final Result<T> result) {
        post(callBack::onStart);
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = open(method, url, params);
                ResponseInfo<T> info = new ResponseInfo<T>();
                info.result = result.read(conn);
                post(() -> callBack.onSuccess(info));
            } catch (IOException e) {
                fail(callBack, e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }, "HttpUtils " + method + " " + url).start();
    }

    /** Connects and sends the request; a status outside 2xx throws. */
    private static HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(asciiUrl(url)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod(method.name());
        if (params != null) {
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (params.getBodyEntity() != null) {
                byte[] body = params.getBodyEntity().getContent();
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
        }
        int status = conn.getResponseCode();
        if (status < 200 || status > 299) {
            conn.disconnect();
            throw new IOException("HTTP " + status + " " + conn.getResponseMessage());
        }
        return conn;
    }

    /**
     * The request line must be ASCII: every byte outside printable ASCII (UTF-8 of Chinese plate
     * numbers, spaces) and the characters a URL may not hold become %XX; existing %XX are kept.
     */
    private static String asciiUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c > ' ' && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                sb.append((char) c);
            } else {
                sb.append('%').append(HEX.charAt(c >> 4)).append(HEX.charAt(c & 15));
            }
        }
        return sb.toString();
    }

    private static void copy(InputStream in, OutputStream out, final long total, final RequestCallBack<?> progress) throws IOException {
        byte[] buffer = new byte[8192];
        long current = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            current += n;
            if (progress != null) {
                final long now = current;
                post(() -> progress.onLoading(total, now, false));
            }
        }
    }

    private static void fail(final RequestCallBack<?> callBack, final IOException e) {
        post(() -> callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage()));
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
