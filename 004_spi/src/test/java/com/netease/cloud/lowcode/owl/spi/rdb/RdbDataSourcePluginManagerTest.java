/*
 * Tests the plug-in manager against a temporary repository folder: plug-ins load from a folder's
 * jar and are reused, missing ones raise LcapRdbPluginException, versioned ones are fetched
 * through a repository stub that records each download, and the manager's LRU cache evicts by
 * recency.
 */
package com.netease.cloud.lowcode.owl.spi.rdb;

import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import com.netease.cloud.lowcode.owl.spi.repository.DataSourcePluginRepository;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

public class RdbDataSourcePluginManagerTest {

    /**
     * JUnit creates a fresh folder per test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Jar names the stub repository was asked to download, in call order.
     */
    private final List<String> downloads = new ArrayList<>();

    @Before
    public void setUp() {
        // Points the manager at this test's folder before each test, so plug-in lookups read only
        // what the test writes.
        RdbDataSourcePluginManager.setPluginRepositoryPath(folder.getRoot());
    }

    /** A plug-in jar: its service entry names TestPlugin. */
    private static byte[] pluginJar() {
        // Only a service-provider entry is written; TestPlugin's class itself comes from the test
        // classpath.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The jar must be closed before toByteArray, or the zip's central directory is missing
        // from the bytes.
        try (JarOutputStream jar = new JarOutputStream(bytes)) {
            jar.putNextEntry(new ZipEntry("META-INF/services/" + RdbDataSourcePlugin.class.getName()));
            jar.write(TestPlugin.class.getName().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Each plug-in lives in a folder named after it, holding a file called plugin.jar.
     */
    private void writeJar(String jarName, byte[] content) throws IOException {
        File dir = new File(folder.getRoot(), jarName);
        dir.mkdirs();
        Files.write(new File(dir, "plugin.jar").toPath(), content);
    }

    @Test
    public void loadsPluginFromItsFolderOnceAndCachesIt() throws IOException {
        writeJar("p1", pluginJar());
        // The first lookup loads from the folder; the second must return the very same instance
        // from the cache.
        RdbDataSourcePlugin plugin = RdbDataSourcePluginManager.getPlugin("p1");
        assertEquals(TestPlugin.class, plugin.getClass());
        assertEquals("testdb", plugin.dbType());
        assertSame(plugin, RdbDataSourcePluginManager.getPlugin("p1"));
        // A null version still counts as present for a plug-in loaded by name alone.
        assertTrue(RdbDataSourcePluginManager.isExist("p1", null));
        assertTrue(RdbDataSourcePluginManager.getPluginList().contains(plugin));
    }

    @Test
    public void missingOrEmptyPluginFolderFails() {
        // A name with no folder and a folder with no jar fail with different messages.
        assertEquals("数据源absent对应的插件不存在",
                assertThrows(LcapRdbPluginException.class, () -> RdbDataSourcePluginManager.getPlugin("absent")).getMessage());
        new File(folder.getRoot(), "empty").mkdirs();
        assertEquals("没有找到插件",
                assertThrows(LcapRdbPluginException.class, () -> RdbDataSourcePluginManager.getPlugin("empty")).getMessage());
    }

    @Test
    public void versionedPluginIsDownloadedWhenMissingAndAliasedByType() {
        // No folder exists, so the jar named db-1.0 is downloaded once and then reachable by the
        // bare type db.
        RdbDataSourcePlugin plugin = RdbDataSourcePluginManager.getPlugin("db", "1.0", repository());
        assertEquals(List.of("db-1.0"), downloads);
        assertSame(plugin, RdbDataSourcePluginManager.getPlugin("db"));
        assertTrue(RdbDataSourcePluginManager.isExist("db", "1.0"));
    }

    @Test
    public void uncachedJarOfNoBuiltInNameIsDownloadedAgain() throws IOException {
        // The folder holds bytes that are not a jar, and the test expects a fresh download under
        // the same name to replace them.
        writeJar("stale", "not a plug-in".getBytes(StandardCharsets.UTF_8));
        assertEquals(TestPlugin.class, RdbDataSourcePluginManager.getPluginByJarName("stale", repository()).getClass());
        assertEquals(List.of("stale"), downloads);
    }

    @Test
    public void lruCacheEvictsLeastRecentlyUsed() {
        // Capacity 2: after a and b, reading a makes b the oldest, so adding c evicts b; putting a
        // again only updates it and the size stays 2.
        RdbDataSourcePluginManager.LRUCache<String, Integer> cache = new RdbDataSourcePluginManager.LRUCache<>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.get("a");
        cache.put("c", 3);
        assertNull(cache.get("b"));
        assertEquals(Integer.valueOf(1), cache.get("a"));
        cache.put("a", 4);
        assertEquals(2, cache.size());
        assertFalse(cache.containsKey("b"));
    }

    private DataSourcePluginRepository repository() {
        // Download writes a valid plug-in jar and records the name; every other method throws, so
        // any call to them fails the test.
        return new DataSourcePluginRepository() {
            @Override
            public void download(String jarName, OutputStream outputStream) {
                downloads.add(jarName);
                try {
                    outputStream.write(pluginJar());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public <T> T open(String jarName, OpenFunctional<T> function) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void upload(InputStream file, String jarName) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Set<String> getAllPluginDbTypes() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
