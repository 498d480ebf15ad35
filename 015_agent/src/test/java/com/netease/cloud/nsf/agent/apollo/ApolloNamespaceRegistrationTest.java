/*
 * Sets nsf.* system properties for two configured namespaces and writes Apollo cache files for
 * them, and for a third, into a temporary folder. It then starts a Spring context from a Boot
 * class whose bytes ApolloConfigurationTransformer rewrote. Assertions on the environment show
 * which namespace wins for a shared key, both before and after
 * ApolloDynamicNamespaceConfiguration.addNamespace adds the third. readAll is also used by the
 * HttpUtil test.
 */
package com.netease.cloud.nsf.agent.apollo;

import static org.junit.Assert.assertEquals;

import com.netease.cloud.nsf.agent.configuration.ApolloDynamicNamespaceConfiguration;
import com.netease.cloud.nsf.agent.transformer.ApolloConfigurationTransformer;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;

/**
 * The boot class rewritten by ApolloConfigurationTransformer brings the namespaces of nsf.config.namespaces[i] into
 * the Spring environment by their order; a public namespace added at run time is read after them. Apollo runs in its
 * local mode (env LOCAL) on cache files, so no config server is needed.
 */
public class ApolloNamespaceRegistrationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Configuration
    @Import(Other.class)
    public static class Boot {
    }

    public static class Other {
    }

    @Test
    public void namespacesReachTheEnvironmentInOrderAndAtRunTime() throws Exception {
        // The cache files are written under this id, which is the projectEnv, projectCode and name
        // values set below, joined by dots.
        String appId = "dev.p1.app";
        System.setProperty("nsf.application.projectCode", "p1");
        System.setProperty("nsf.application.projectEnv", "dev");
        System.setProperty("nsf.application.name", "app");
        System.setProperty("nsf.config.env", "LOCAL");
        System.setProperty("nsf.config.server", "http://127.0.0.1:1");
        System.setProperty("apollo.cacheDir", folder.getRoot().getAbsolutePath());
        System.setProperty("nsf.config.namespaces[0].name", "shared");
        System.setProperty("nsf.config.namespaces[0].Public", "true");
        System.setProperty("nsf.config.namespaces[1].name", "own");
        System.setProperty("nsf.config.namespaces[1].order", "1");
        // Key a is in both shared and own, and key b is in both shared and late. a reading
        // from-own shows own ranks above shared. b still reading from-shared after late is added
        // shows the run-time namespace ranks below the configured ones.
        cache(appId, "dev.CMN.p1.shared", "a=from-shared\nb=from-shared\n");
        cache(appId, "own", "a=from-own\n");
        cache(appId, "CMN.p1.late", "b=from-late\nc=from-late\n");

        Class<?> boot = transformedBoot();
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(boot)) {
            Environment env = context.getEnvironment();
            assertEquals("from-own", env.getProperty("a"));
            assertEquals("from-shared", env.getProperty("b"));

            // The map names the namespace to add; c exists only in late, so reading it proves late
            // was loaded.
            ApolloDynamicNamespaceConfiguration.addNamespace(Collections.singletonMap("late", true));
            assertEquals("from-late", env.getProperty("c"));
            assertEquals("from-shared", env.getProperty("b"));
        }
    }

    private void cache(String appId, String namespace, String content) throws Exception {
        // Files land at <root>/<appId>/config-cache/<appId>+default+<namespace>.properties.
        File dir = new File(folder.getRoot(), appId + "/config-cache");
        dir.mkdirs();
        Files.write(new File(dir, appId + "+default+" + namespace + ".properties").toPath(),
                content.getBytes(StandardCharsets.UTF_8));
    }

    private static Class<?> transformedBoot() throws Exception {
        String name = Boot.class.getName();
        byte[] original;
        try (InputStream in = Boot.class.getResourceAsStream("/" + name.replace('.', '/') + ".class")) {
            original = readAll(in);
        }
        byte[] rewritten = new ApolloConfigurationTransformer()
                .transform(Boot.class.getClassLoader(), name.replace('.', '/'), null, null, original, null)
                .getClassCodeBytes();
        // The anonymous loader exists only to expose the protected defineClass. It defines the
        // rewritten bytes under Boot's name as a class separate from Boot, and delegates Other and
        // all other names to the parent.
        return new ClassLoader(Boot.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(name, rewritten, 0, rewritten.length);
            }
        }.define();
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1; closing the stream is left to
     * the caller.
     */
    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
