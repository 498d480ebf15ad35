/*
 * Starts an OAuth provider and the host, each on a free port. DemoOAuth's serverUrl points at the
 * provider, and Echo's path points at the compiled test classes. The tests check that DemoOAuth
 * loads through a PluginClassLoader with its config keys set, run a full OAuth login over HTTP,
 * and see that asking for a higher version reloads Echo.
 */
package com.netease.cloud.example.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.hutool.core.util.ReflectUtil;

import com.netease.cloud.nuims.plugin.api.Plugin;
import com.netease.cloud.nuims.plugin.api.context.PluginContext;
import com.netease.cloud.nuims.plugin.core.engine.PluginClassLoader;
import com.netease.cloud.nuims.plugin.starter.loader.AuthServiceLoader;
import com.netease.cloud.nuims.utils.JsonUtil;
import com.netease.cloud.stubs.oauth.OAuthProviderStub;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

/** The host as configured in application.properties: the OAuth plug-in jar by path, against the provider stand-in. */
public class JarPluginHostTest {

    private static OAuthProviderStub provider;
    private static ConfigurableApplicationContext context;
    private static String host;

    @BeforeClass
    public static void start() throws Exception {
        // The provider knows one client, demo-app with its secret, and one user, dave; start(0)
        // lets it pick its port.
        provider = new OAuthProviderStub("demo-app", "demo-secret", Collections.singletonMap("dave", "Dave D")).start(0);
        // Port 0 makes Spring pick a port, which is read back from the web server below.
        context = new SpringApplicationBuilder(IdentityHostApplication.class).run("--server.port=0",
                "--server.address=127.0.0.1", "--plugin.list.DemoOAuth.config.serverUrl=" + provider.baseUrl(),
                "--plugin.list.Echo.path=target/test-classes");
        host = "http://127.0.0.1:" + ((WebServerApplicationContext) context).getWebServer().getPort();
    }

    @AfterClass
    public static void stop() {
        context.close();
        provider.stop();
    }

    @Test
    public void jarPluginIsLoadedByPathWithConfigKeys() {
        Plugin plugin = context.getBean(AuthServiceLoader.class).getService("DemoOAuth");
        assertTrue(plugin.getClass().getClassLoader() instanceof PluginClassLoader);
        // appKey is expected to come from application.properties, and serverUrl from the
        // command-line override.
        assertEquals("demo-app", ReflectUtil.getFieldValue(plugin, "appKey"));
        assertEquals(provider.baseUrl(), ReflectUtil.getFieldValue(plugin, "serverUrl"));
    }

    @Test
    public void loginThroughOauthPluginGivesTokenAndUsedCodeIsRefused() throws Exception {
        HttpURLConnection authorize = (HttpURLConnection) new URL(provider.baseUrl()
                + "/authorize?client_id=demo-app&state=s&login=dave&redirect_uri=" + host + "/cb").openConnection();
        // Redirects are not followed, so the Location header carrying the code can be read.
        authorize.setInstanceFollowRedirects(false);
        String code = authorize.getHeaderField("Location").replaceAll(".*code=([^&]+).*", "$1");
        // auth_param is JSON holding the code, URL-encoded into the form body.
        String form = "authType=DemoOAuth&auth_param=" + URLEncoder.encode("{\"code\":\"" + code + "\"}", "UTF-8");

        String[] ok = call("/login", form, null);
        assertEquals("200", ok[0]);
        String token = JsonUtil.readJsonNode(ok[1]).path("token").asText();
        assertEquals("dave", JsonUtil.readJsonNode(call("/me", null, token)[1]).path("userId").asText());

        // Using the same code a second time is refused, as are an unknown authType and a token
        // with one extra character.
        assertEquals("401", call("/login", form, null)[0]);
        assertEquals("401", call("/login", "authType=NoSuch", null)[0]);
        assertEquals("401", call("/me", null, token + "x")[0]);
    }

    @Test
    public void pluginIsReloadedWhenHigherVersionIsAsked() {
        AuthServiceLoader loader = context.getBean(AuthServiceLoader.class);
        // Asking again for the same version returns the cached instance.
        Plugin first = loader.getService("Echo", 1);
        assertSame(first, loader.getService("Echo", 1));
        // Raising the stored version setting lets the reload build an Echo that reports 2.
        context.getBean(PluginContext.class).getPropertiesContext().setProperty("Echo", "version", "2");
        Plugin reloaded = loader.getService("Echo", 2);
        assertNotSame(first, reloaded);
        assertEquals(2, reloaded.version());
    }

    /**
     * Returns the status and body as text. For status 400 and above the body is read from the
     * error stream, since getInputStream would throw.
     */
    private static String[] call(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host + path).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, and the loop also stops on 0.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return new String[]{String.valueOf(status), new String(body.toByteArray(), StandardCharsets.UTF_8)};
    }
}
