/*
 * Performs the GET on a plain HttpURLConnection. The caller's headers are copied first, then the
 * charset and enhance headers are set, and timeouts are applied only when positive. Any failure
 * inside the request, including one thrown by serializeFunction, is wrapped in
 * ApolloConfigException. The status-code exception is thrown only after the connection is closed,
 * outside that wrapping.
 */
package com.netease.cloud.nsf.agent.transformer;

import com.ctrip.framework.apollo.exceptions.ApolloConfigException;
import com.ctrip.framework.apollo.exceptions.ApolloConfigStatusCodeException;
import com.ctrip.framework.apollo.util.http.HttpRequest;
import com.ctrip.framework.apollo.util.http.HttpResponse;
import com.google.common.base.Function;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Serves apollo-client's HttpUtil.doGetWithSerializeFunction once NsfApolloHttpUtilTransformer has rewritten it:
 * a GET with the request's headers and timeouts, marked X-NSF-ENHANCE: disabled so that the agent leaves the config
 * traffic alone. 200 gives the body through serializeFunction, 304 an empty body, any other status
 * ApolloConfigStatusCodeException.
 */
public class ApolloCoreHttpUtil {

  public <T> HttpResponse<T> doGetWithSerializeFunction(HttpRequest httpRequest, Function<String, T> serializeFunction) {
    // Null until the connection opens, so the finally block disconnects only a connection that
    // exists.
    HttpURLConnection conn = null;
    // Read after the try, which is reached only when the try ends without returning or throwing,
    // and so only after the status line was read.
    int statusCode;
    try {
      conn = (HttpURLConnection) new URL(httpRequest.getUrl()).openConnection();
      conn.setRequestMethod("GET");
      Map<String, String> headers = httpRequest.getHeaders();
      if (headers != null) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
          conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
      }
      // Set after the caller's headers, so these two values replace any the request carried under
      // the same names.
      conn.setRequestProperty("Accept-Charset", "UTF-8");
      conn.setRequestProperty(NsfConfigKeys.NSF_ENHANCE_HEADER, "disabled");
      // Zero or negative keeps the connection's default timeout.
      if (httpRequest.getConnectTimeout() > 0) {
        conn.setConnectTimeout(httpRequest.getConnectTimeout());
      }
      if (httpRequest.getReadTimeout() > 0) {
        conn.setReadTimeout(httpRequest.getReadTimeout());
      }
      conn.connect();
      statusCode = conn.getResponseCode();
      if (statusCode == 200) {
        // The body is decoded as UTF-8 before serializeFunction gets it.
        return new HttpResponse<>(statusCode, serializeFunction.apply(read(conn.getInputStream())));
      }
      if (statusCode == 304) {
        return new HttpResponse<>(statusCode, null);
      }
      // The error body is read and dropped; control then leaves the try and reaches the
      // status-code throw below.
      read(conn.getErrorStream());
    } catch (Throwable ex) {
      // Catches Throwable, so errors are wrapped as well, but not the status-code exception, which
      // is thrown after this block.
      throw new ApolloConfigException("Could not complete get operation", ex);
    } finally {
      if (conn != null) {
        // Runs on every exit, including both returns.
        conn.disconnect();
      }
    }
    throw new ApolloConfigStatusCodeException(statusCode,
        String.format("Get operation failed for %s", httpRequest.getUrl()));
  }

  private static String read(InputStream in) throws IOException {
    // A null stream, such as a missing error body, reads as an empty string.
    if (in == null) {
      return "";
    }
    // The stream is closed once it has been read, whether reading succeeds or fails.
    try (InputStream input = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int n;
      while ((n = input.read(buffer)) != -1) {
        out.write(buffer, 0, n);
      }
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
  }
}
