// Stand-in (stubs/oauth-provider) for a local identity provider for the example OAuth plug-in; see the README.
package com.netease.cloud.stubs.oauth;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN, not a real identity provider: a small OAuth 2 authorization-code server on 127.0.0.1 for the
 * example OAuth auth plug-in. One registered client; users are a name -> display-name map, and signing in
 * is just naming a known user on /authorize (no password, no consent page).
 * <ul>
 * <li>GET /authorize?client_id&amp;redirect_uri&amp;state&amp;login -> 302 to redirect_uri?code&amp;state</li>
 * <li>POST /token (form client_id, client_secret, code) -> {"access_token","token_type"}; codes work once</li>
 * <li>GET /user with "Authorization: Bearer token" -> {"login","name"}</li>
 * </ul>
 */
public class OAuthProviderStub {

    private final String clientId;
    private final String clientSecret;
    private final Map<String, String> users;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpServer server;

    public OAuthProviderStub(String clientId, String clientSecret, Map<String, String> users) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.users = users;
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public OAuthProviderStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/authorize", this::authorize);
        server.createContext("/token", this::token);
        server.createContext("/user", this::user);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void authorize(HttpExchange ex) throws IOException {
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        String login = q.get("login");
        // Signing in needs no password or consent: naming any known user in login is enough, and
        // response_type is never read, where an OAuth 2 server requires response_type=code on this
        // request.
        if (!clientId.equals(q.get("client_id")) || q.get("redirect_uri") == null || !users.containsKey(login)) {
            send(ex, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, login);
        String target = q.get("redirect_uri") + (q.get("redirect_uri").contains("?") ? "&" : "?")
                + "code=" + code + (q.get("state") == null ? "" : "&state=" + enc(q.get("state")));
        ex.getResponseHeaders().set("Location", target);
        send(ex, 302, "");
    }

    private void token(HttpExchange ex) throws IOException {
        Map<String, String> form = parse(read(ex.getRequestBody()));
        if (!"POST".equals(ex.getRequestMethod()) || !clientId.equals(form.get("client_id"))
                || !clientSecret.equals(form.get("client_secret"))) {
            send(ex, 401, "{\"error\":\"invalid_client\"}");
            return;
        }
        // Only the client id, secret and code are checked: grant_type and redirect_uri are
        // ignored, where OAuth 2 requires grant_type=authorization_code and a redirect_uri equal
        // to the one sent to /authorize; an unused code also never expires here.
        String login = form.get("code") == null ? null : codes.remove(form.get("code"));
        if (login == null) {
            send(ex, 400, "{\"error\":\"invalid_grant\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, login);
        // The token answer carries no Cache-Control: no-store header, which OAuth 2 requires on
        // responses that hold a token.
        send(ex, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\"}");
    }

    private void user(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String login = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (login == null) {
            send(ex, 401, "{\"error\":\"invalid_token\"}");
            return;
        }
        send(ex, 200, "{\"login\":\"" + login + "\",\"name\":\"" + users.get(login) + "\"}");
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static String enc(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Usage: port clientId clientSecret login=Display Name ... */
    public static void main(String[] args) throws IOException {
        Map<String, String> users = new HashMap<>();
        for (int i = 3; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            users.put(kv[0], kv.length > 1 ? kv[1] : kv[0]);
        }
        OAuthProviderStub stub = new OAuthProviderStub(args[1], args[2], users).start(Integer.parseInt(args[0]));
        System.out.println("OAuth provider stand-in at " + stub.baseUrl());
    }
}
