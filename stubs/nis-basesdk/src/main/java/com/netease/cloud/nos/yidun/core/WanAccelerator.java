// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
package com.netease.cloud.nos.yidun.core;

import android.content.Context;

import com.netease.cloud.nos.yidun.exception.InvalidParameterException;
import com.netease.nis.basesdk.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the upload SDK's entry point (the real SDK can't be had). putFileByHttps sends the file in
 * chunks of the configured size to {@code https://nos-upload.example/<bucket>/<object>?offset=&complete=&context=}
 * with the token in header x-nos-token, on a background thread; the callbacks run on that thread. The first
 * answer names the upload context. The host is reached through HttpUtil's {@code nis.hosts} setting, e.g. the
 * store of {@code stubs.nis.LocalNisServer}.
 */
public final class WanAccelerator {
    public static final String UPLOAD_HOST = "nos-upload.example";
    private static final Pattern CONTEXT = Pattern.compile("\"context\"\\s*:\\s*\"([^\"]*)\"");
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "nos-upload");
        t.setDaemon(true);
        return t;
    });
    private static volatile AcceleratorConf conf = new AcceleratorConf();

    private WanAccelerator() {
    }

    public static void setConf(AcceleratorConf newConf) {
        conf = newConf;
    }

    public static UploadTaskExecutor putFileByHttps(Context context, File file, Object fileParam, String uploadContext,
                                                    WanNOSObject object, Callback callback) {
        if (file == null || !file.isFile()) {
            throw new InvalidParameterException("no file to upload: " + file);
        }
        if (isEmpty(object.getNosBucketName()) || isEmpty(object.getNosObjectName()) || isEmpty(object.getUploadToken())) {
            throw new InvalidParameterException("bucket, object name and upload token are required");
        }
        int chunkSize = conf.getChunkSize();
        return new UploadTaskExecutor(EXECUTOR.submit(() -> {
            String ctx = uploadContext;
            long total = file.length();
            long offset = 0;
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                byte[] buf = new byte[chunkSize];
                do {
                    int n = in.read(buf);
                    n = Math.max(n, 0);
                    boolean complete = offset + n >= total;
                    String url = "https://" + UPLOAD_HOST + "/" + enc(object.getNosBucketName()) + "/"
                            + enc(object.getNosObjectName()) + "?offset=" + offset + "&complete=" + complete
                            + (ctx == null ? "" : "&context=" + enc(ctx));
                    HttpURLConnection conn = (HttpURLConnection) HttpUtil.resolve(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("x-nos-token", object.getUploadToken());
                    conn.setRequestProperty("Content-Type", object.getContentType());
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(buf, 0, n);
                    }
                    int code = conn.getResponseCode();
                    String answer = HttpUtil.read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    if (code != 200) {
                        callback.onFailure(new CallRet(fileParam, ctx, code, answer));
                        return;
                    }
                    Matcher m = CONTEXT.matcher(answer);
                    if (ctx == null && m.find()) {
                        callback.onUploadContextCreate(fileParam, null, m.group(1));
                        ctx = m.group(1);
                    }
                    offset += n;
                    callback.onProcess(fileParam, offset, total);
                    if (complete) {
                        callback.onSuccess(new CallRet(fileParam, ctx, code, answer));
                        return;
                    }
                } while (true);
            } catch (IOException e) {
                callback.onFailure(new CallRet(fileParam, ctx, 0, e.toString()));
            }
        }));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }
}
