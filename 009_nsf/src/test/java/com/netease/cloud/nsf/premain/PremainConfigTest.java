/*
 * Tests the premain setup. PremainConfigManager merges a per-application config file, the
 * environment, -D properties and defaults into nsf.* system properties, and InsideJarDependencies
 * picks nested jar names from those properties. Each test starts with no nsf* system properties
 * and ends with the full set restored, so values never carry over between cases. Dependency
 * choices are read through a fresh class loader per case because the class reads the properties
 * only once.
 */
package com.netease.cloud.nsf.premain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netease.cloud.nsf.agent.config.ConfigException;
import com.netease.cloud.nsf.premain.config.PremainConfigManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The premain steps: config merge into nsf.* system properties, and the choice of nested jars.
 * Surefire sets NSF_AUTHORITY_ACCESSKEY=env-ak and NSF_APPLICATION_TAGS_team=blue in the environment.
 */
public class PremainConfigTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private Properties saved;

    @Before
    public void clearNsfProperties() {
        // A clone is needed because the test changes the live Properties object; restoring swaps
        // the whole set back and drops keys the test added.
        saved = (Properties) System.getProperties().clone();
        for (String key : saved.stringPropertyNames()) {
            // Every key starting with nsf is cleared, so values from the JVM command line or an
            // earlier test cannot decide the result.
            if (key.startsWith("nsf")) {
                System.clearProperty(key);
            }
        }
    }

    @After
    public void restoreProperties() {
        System.setProperties(saved);
    }

    private void writeConfig(String name, String... lines) throws IOException {
        // The file is named after the application, for example orders.properties or nameless.yml,
        // in the temporary home passed to the manager.
        Files.write(new File(home.getRoot(), name).toPath(), Arrays.asList(lines));
    }

    @Test
    public void mergesEnvironmentFileAndDefaultsIntoSystemProperties() throws IOException {
        writeConfig("orders.properties",
                "nsf.application.name=orders",
                "nsf.application.version=1",
                "nsf.server.address=127.0.0.1:9090",
                "nsf.authority.accessKey=file-ak",
                "spring.application.name=orders-app");
        // Set the way a -D flag would set it, to show that it beats the file's version 1.
        System.setProperty("nsf.application.version", "9");

        // The second argument, orders, matches the name of the file written above.
        new PremainConfigManager(getClass().getClassLoader(), "orders", home.getRoot().getPath(), null).handleNsfConfig();

        assertEquals("orders", System.getProperty("nsf.application.name"));
        assertEquals("-D wins over the file", "9", System.getProperty("nsf.application.version"));
        // The file says file-ak, but the value that ends up set is env-ak, from
        // NSF_AUTHORITY_ACCESSKEY in the environment.
        assertEquals("the environment wins over the file", "env-ak", System.getProperty("nsf.authority.accessKey"));
        assertEquals("grpc://127.0.0.1:9090", System.getProperty("nsf.server.address"));
        assertEquals("default", "true", System.getProperty("nsf.server.enable"));
        // The environment variable NSF_APPLICATION_TAGS_team=blue becomes the first tag, with key
        // team and value blue.
        assertEquals("team", System.getProperty("nsf.application.tags[0].key"));
        assertEquals("blue", System.getProperty("nsf.application.tags[0].value"));
        assertEquals("other keys of the file", "orders-app", System.getProperty("spring.application.name"));
    }

    @Test
    public void missingApplicationNameStops() throws IOException {
        writeConfig("nameless.yml", "nsf:", "  server:", "    address: 127.0.0.1:9090");
        // Even with nsf.error.stop=false, a missing application name throws a ConfigException that
        // names the key.
        System.setProperty("nsf.error.stop", "false");
        try {
            new PremainConfigManager(getClass().getClassLoader(), "nameless", home.getRoot().getPath(), null).handleNsfConfig();
            fail("a config without nsf.application.name must stop the agent");
        } catch (ConfigException expected) {
            assertTrue(expected.getMessage().contains("nsf.application.name"));
        }
    }

    @Test
    public void choosesNestedJarsByNsfType() throws Exception {
        // grpc adds its own jar to meta; dubbo with a manager pattern adds the aop and turbine
        // jars; dualmode=enable leaves only meta.
        assertEquals(set("nsf-agent-meta.jar", "nsf-agent-grpc.jar"), dependencies("nsf.type=grpc").get("userDeps"));
        assertEquals(set("nsf-agent-meta.jar", "nsf-agent-dubbo.jar", "nsf-agent-aop.jar", "nsf-turbine-client.jar",
                "nsf-turbine-common.jar", "nsf-turbine-atom.jar"),
                dependencies("nsf.type=dubbo", "nsf.manager.patterns[0].className=a.B").get("userDeps"));
        assertEquals(set("nsf-agent-meta.jar"), dependencies("nsf.type=grpc", "nsf.dualmode=enable").get("userDeps"));

        // For http the user set is meta only, while logback and the http and mvc jars go to the
        // agent-only set.
        Map<String, Set<String>> http = dependencies("nsf.type=http");
        assertEquals(set("nsf-agent-meta.jar"), http.get("userDeps"));
        assertEquals(set("logback-classic.jar", "logback-core.jar", "nsf-agent-http-1.jar", "nsf-agent-http-dependency.jar",
                "nsf-agent-http-webflux.jar", "nsf-agent-mvc.jar"), http.get("agentOnlyDeps"));
        assertTrue(http.get("extraDeps").contains("arthas-core.jar"));
    }

    /**
     * InsideJarDependencies reads the properties once when it loads, so each case loads it afresh.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Set<String>> dependencies(String... properties) throws Exception {
        for (String property : properties) {
            // Splitting at the first = only lets a value itself contain =.
            String[] kv = property.split("=", 2);
            System.setProperty(kv[0], kv[1]);
        }
        URL code = InsideJarDependencies.class.getProtectionDomain().getCodeSource().getLocation();
        // The parent skips the application class loader, so the class is defined again from its
        // own code location and reads the current properties when it loads.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {code}, ClassLoader.getSystemClassLoader().getParent())) {
            Method get = loader.loadClass(InsideJarDependencies.class.getName()).getMethod("getDependencies");
            return (Map<String, Set<String>>) get.invoke(null);
        } finally {
            // The keys are cleared afterwards so that one case's nsf.type or flags do not carry
            // into the next call.
            for (String property : properties) {
                System.clearProperty(property.split("=", 2)[0]);
            }
        }
    }

    private static Set<String> set(String... values) {
        return new HashSet<String>(Arrays.asList(values));
    }
}
