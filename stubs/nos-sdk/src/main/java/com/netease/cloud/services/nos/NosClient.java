// Stand-in (stubs/nos-sdk) for the object-storage SDK and its server, which can't be had here; see the README.
package com.netease.cloud.services.nos;

import com.netease.cloud.auth.Credentials;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.model.ProgressEvent;
import com.netease.cloud.services.nos.model.ProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the object-storage SDK's client (not the maker's code). Puts an object with one
 * HTTP PUT to ENDPOINT/bucket/key, signed with the secret key; see stubs.nos.NosStoreServer.
 */
public class NosClient {
    private final Credentials credentials;
    private String endpoint;

    public NosClient(Credentials credentials) {
        this.credentials = credentials;
    }

    /** host[:port], with or without http:// */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint.contains("://") ? endpoint : "http://" + endpoint;
    }

    /** Streams the object and reports each chunk sent to the listeners; throws on any answer but 200. */
    public void putObject(String bucket, String key, InputStream input, ObjectMetadata metadata,
                          List<ProgressListener> listeners) throws IOException {
        String path = "/" + bucket + "/" + URLEncoder.encode(key, "UTF-8").replace("+", "%20").replace("%2F", "/");
        String date = String.valueOf(System.currentTimeMillis());
        HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + path).openConnection();
        conn.setRequestMethod("PUT");
        conn.setDoOutput(true);
        conn.setRequestProperty("X-Nos-Date", date);
        conn.setRequestProperty("Authorization", "NOS " + credentials.getAccessKeyId() + ":"
                + sign(credentials.getSecretKey(), "PUT\n" + path + "\n" + date));
        if (metadata.getContentLength() >= 0) {
            conn.setFixedLengthStreamingMode(metadata.getContentLength());
        } else {
            conn.setChunkedStreamingMode(8192);
        }
        try (OutputStream out = conn.getOutputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                for (ProgressListener listener : listeners) {
                    listener.progressChanged(new ProgressEvent(n));
                }
            }
        } finally {
            input.close();
        }
        int status = conn.getResponseCode();
        if (status != 200) {
            throw new IOException("put " + bucket + "/" + key + " failed: " + status + " " + read(conn.getErrorStream()));
        }
        read(conn.getInputStream());
    }

    public static String sign(String secretKey, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = i.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
