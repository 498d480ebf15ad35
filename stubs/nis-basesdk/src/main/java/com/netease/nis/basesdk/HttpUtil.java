// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
package com.netease.nis.basesdk;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the base library's HTTP helper (the real library can't be had): HttpURLConnection on a
 * background thread, the answer handed to the callback on the main thread. HTTP status other than 2xx gives
 * onError(status, body); a transport failure gives onError(2, reason).
 * <p>
 * Setting: the system property {@code nis.hosts} ("host=127.0.0.1:port,host2=...") sends requests for a listed
 * host over plain HTTP to that local address, e.g. to the stand-in server {@code stubs.nis.LocalNisServer}.
 */
public final class HttpUtil {
    public static final String HOSTS_PROPERTY = "nis.hosts";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "nis-http");
        t.setDaemon(true);
        return t;
    });

    public interface ResponseCallBack {
        void onSuccess(String response);

        void onError(int code, String msg);
    }

    private HttpUtil() {
    }

    public static void doPostRequestByForm(String url, Map<String, String> params, Map<String, String> headers,
                                           ResponseCallBack callBack) {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        request("POST", url, form.toString().getBytes(StandardCharsets.UTF_8), headers, callBack);
    }

    public static void doGetRequestByForm(String url, ResponseCallBack callBack) {
        request("GET", url, null, null, callBack);
    }

    private static void request(String method, String url, byte[] body, Map<String, String> headers,
                                ResponseCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            int code;
            String text;
            try {
                HttpURLConnection conn = (HttpURLConnection) resolve(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                if (headers != null) {
                    headers.forEach(conn::setRequestProperty);
                }
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                code = conn.getResponseCode();
                text = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                conn.disconnect();
            } catch (IOException e) {
                code = -1;
                text = e.toString();
            }
            final int status = code;
            final String answer = text;
            main.post(() -> {
                if (status >= 200 && status < 300) {
                    callBack.onSuccess(answer);
                } else {
                    callBack.onError(status == -1 ? 2 : status, answer);
                }
            });
        });
    }

    /**
     * The URL to connect to: a host listed in {@code nis.hosts} is replaced by its local address, over HTTP.
     */
    public static URL resolve(String url) throws IOException {
        URL u = new URL(url);
        String hosts = System.getProperty(HOSTS_PROPERTY, "");
        for (String entry : hosts.split(",")) {
            String[] kv = entry.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equalsIgnoreCase(u.getHost())) {
                return new URL("http://" + kv[1] + u.getFile());
            }
        }
        return u;
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
