/*
 * Locates, downloads, loads and caches relational data source plugins kept as jars under a plugin
 * repository directory, with one subdirectory per jar name. The versioned getPlugin records a
 * dbType-to-jar-name alias and, through getPluginByJarName, makes sure plugin.jar is present by
 * downloading it from the given repository. The single-argument getPlugin then resolves the alias
 * and checks the LRU cache. On a miss it builds a class loader over that subdirectory and takes
 * the first RdbDataSourcePlugin provider. All state is static and shared: the repository
 * directory, the alias map and a cache of at most 15 plugins. A path change only affects later
 * downloads and loads, not plugins already cached.
 */
package com.netease.cloud.lowcode.owl.spi.rdb;

import com.netease.cloud.lowcode.owl.spi.rdb.exception.LcapRdbPluginException;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.BuiltInDatabaseTypeEnum;
import com.netease.cloud.lowcode.owl.spi.rdb.utils.PluginUtils;
import com.netease.cloud.lowcode.owl.spi.repository.DataSourcePluginRepository;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插件管理器
 *
 */
public class RdbDataSourcePluginManager {

    private RdbDataSourcePluginManager() {

    }

    /**
     * Default repository root under the JVM's user.home directory; each plugin lives in a child
     * folder named after its jar name.
     */
    public static final String DEFAULT_PLUGIN_REPOSITORY_PATH = System.getProperty("user.home") + "/lcap/plugins/datasource";

    /**
     * 数据模型缓存，应用只需要加载依赖一次数据库模型即可
     */
    private static final LRUCache<String, RdbDataSourcePlugin> pluginCache = new LRUCache<>(15);

    /**
     * 默认插件包映射关系 key:数据源类型，value:默认jar包名称
     */
    private static final Map<String, String> dbType2DefaultJarName = new HashMap<>();

    /**
     * 缓存路径
     */
    private static File PluginRepositoryDirectory = new File(DEFAULT_PLUGIN_REPOSITORY_PATH);

    /**
     * 设置插件仓库下载路径
     *
     * @param pluginPath 插件路径
     */
    public static void setPluginRepositoryPath(String pluginPath) {
        // Replaces the shared root used by every later download and load; cached plugins keep the
        // classes they were loaded from.
        PluginRepositoryDirectory = new File(pluginPath);
    }

    /**
     * 直接传入的插件缓存路径
     *
     * @param file 缓存文件
     */
    public static void setPluginRepositoryPath(File file) {
        PluginRepositoryDirectory = file;
    }


    /**
     * Accepts either a dbType or a jar name. For example, after getPlugin("t", "2", repo) stores
     * "t" -> "t-2", getPlugin("t") looks up and loads "t-2". A cache miss loads from disk only and
     * never downloads, so the folder must already exist or loadPlugin throws.
     */
    public static RdbDataSourcePlugin getPlugin(String dbTypeOrJarName) {
        // 如果dbType2DefaultJarName中包含dbTypeOrJarName, 用jarName替换dbTypeOrJarName
        if (dbType2DefaultJarName.containsKey(dbTypeOrJarName)) {
            dbTypeOrJarName = dbType2DefaultJarName.get(dbTypeOrJarName);
        }
        RdbDataSourcePlugin plugin = pluginCache.get(dbTypeOrJarName);
        if (null != plugin) {
            return plugin;
        }
        plugin = loadPlugin(dbTypeOrJarName);
        if (null != plugin) {
            pluginCache.put(dbTypeOrJarName, plugin);
            return plugin;
        }
        throw new LcapRdbPluginException(String.format("数据源%s对应的插件不存在", dbTypeOrJarName));
    }

    /**
     * 获取插件列表
     *
     * @return 插件列表
     */
    public static Collection<RdbDataSourcePlugin> getPluginList() {
        // Returns only the plugins currently cached, so it holds at most 15 and omits evicted
        // ones; it is a live view of the backing ConcurrentHashMap.
        return pluginCache.values();
    }


    /**
     * 获取指定版本插件
     *
     * @param dbType     数据源类型
     * @param version    版本号
     * @param repository 插件仓库
     * @return 插件
     */
    public static RdbDataSourcePlugin getPlugin(String dbType, String version, DataSourcePluginRepository repository) {
        // An empty version means the jar name is the bare dbType; otherwise it is
        // "dbType-version", for example "t" and "2" give "t-2".
        String jarName = PluginUtils.isEmpty(version) ? dbType : String.format("%s-%s", dbType, version);
        // 记录默认版本
        dbType2DefaultJarName.put(dbType, jarName);
        // The alias is written before the download, so it stays recorded even if fetching fails.
        return getPluginByJarName(jarName, repository);

    }

    /**
     * 通过jar包名称获取指定版本插件
     *
     * @param jarName    jar包名称
     * @param repository 插件仓库
     * @return 插件
     */
    public static RdbDataSourcePlugin getPluginByJarName(String jarName, DataSourcePluginRepository repository) {
        // 插件文件
        File dbPluginDirectory = new File(PluginRepositoryDirectory, jarName);

        // The expected layout is <root>/<jarName>/plugin.jar; loadPlugin later puts every file in
        // that folder on the classpath.
        File pluginJarFile = new File(dbPluginDirectory, "plugin.jar");
        // 判断插件文件是否存在
        if (!pluginJarFile.exists()) {
            // 插件不存在，从远端下载
            if (!dbPluginDirectory.exists() && !dbPluginDirectory.mkdirs()) {
                throw new LcapRdbPluginException("无法创建数据源插件目录");
            }
            // The repository is expected to write the jar to pluginJarFile; the folder is created
            // first so the target path is valid.
            repository.download(jarName, pluginJarFile);
        } else if (pluginJarFile.exists()
                && !pluginCache.containsKey(jarName)
                && !BuiltInDatabaseTypeEnum.getPluginNames().contains(jarName)) {
            //当前诡异jar包，不在手动加载的列表中，且也不是是内置插件，则删除诡异jar包（即要保留内置插件的本地缓存jar包）
            PluginUtils.precondition(PluginUtils.deleteFileQuietly(pluginJarFile), "删除异常插件jar包失败");
            // 插件不存在，从远端下载
            repository.download(jarName, pluginJarFile);
        }
        // Goes through the alias-aware getPlugin, so a plugin already cached is returned without
        // building a new class loader.
        return getPlugin(jarName);
    }

    /**
     * Skips both the alias map and the cache lookup, always building a fresh class loader from
     * disk and overwriting any cached entry under the same jar name.
     */
    public static RdbDataSourcePlugin reload(String dbType, String version) {
        String jarName = PluginUtils.isEmpty(version) ? dbType : String.format("%s-%s", dbType, version);
        RdbDataSourcePlugin plugin = loadPlugin(jarName);
        if (null != plugin) {
            pluginCache.put(jarName, plugin);
            return plugin;
        }
        throw new LcapRdbPluginException(String.format("数据源%s对应的插件不存在", jarName));
    }

    /**
     * Checks only the in-memory cache, so a jar present on disk but never loaded, or already
     * evicted, reports false.
     */
    public static boolean isExist(String dbType, String version) {
        String jarName = PluginUtils.isEmpty(version) ? dbType : String.format("%s-%s", dbType, version);
        return pluginCache.containsKey(jarName);
    }

    private static RdbDataSourcePlugin loadPlugin(String jarName) {
        // A null root falls back to the default path.
        if (null == PluginRepositoryDirectory) {
            synchronized (RdbDataSourcePluginManager.class) {
                PluginRepositoryDirectory = new File(DEFAULT_PLUGIN_REPOSITORY_PATH);
            }
        }
        if (PluginRepositoryDirectory.exists()) {
            // 创建缓存文件
            synchronized (PluginRepositoryDirectory) {
                boolean isSuccess = PluginRepositoryDirectory.mkdirs();
                if (!isSuccess && !PluginRepositoryDirectory.exists()) {
                    throw new LcapRdbPluginException("无法创建数据源插件目录");
                }
            }
        }
        // The jar-name folder must already exist here, since this method never downloads.
        File dbPluginDirectory = new File(PluginRepositoryDirectory, jarName);
        if (!dbPluginDirectory.exists()) {
            throw new LcapRdbPluginException(String.format("数据源%s对应的插件不存在", jarName));
        }
        try {
            URLClassLoader classLoader;
            // File.listFiles returns null when the path is not a readable directory, which is
            // treated the same as an empty folder.
            if (null == dbPluginDirectory.listFiles() || dbPluginDirectory.listFiles().length <= 0) {
                throw new LcapRdbPluginException("没有找到插件");
            }
            List<URL> urls = new ArrayList<>();
            for (File file : dbPluginDirectory.listFiles()) {
                urls.add(file.toURI().toURL());
            }
            // The parent loader is the one that loaded RdbDataSourcePlugin, so the plugin's
            // implementation shares that interface type and can be returned as it.
            classLoader = new URLClassLoader(urls.toArray(new URL[urls.size()]), RdbDataSourcePlugin.class.getClassLoader());

            // Takes the first provider that ServiceLoader finds in the folder's jars through their
            // META-INF/services registration.
            return ServiceLoader.load(RdbDataSourcePlugin.class, classLoader).iterator().next();
        } catch (MalformedURLException e) {
            throw new LcapRdbPluginException("加载插件失败", e);
        }
    }

    /**
     * 获取内置的插件
     *
     * @return 内置的插件
     */
    public static List<RdbDataSourcePlugin> getBuiltinPlugins() {
        // Each built-in plugin goes through getPlugin, so it is loaded from its local folder and
        // cached. If any one of them is missing, an exception is thrown and no list is returned.
        List<RdbDataSourcePlugin> builtinPlugin = new ArrayList<>(BuiltInDatabaseTypeEnum.values().length);
        for (BuiltInDatabaseTypeEnum builtInDatabaseTypeEnum : BuiltInDatabaseTypeEnum.values()) {
            builtinPlugin.add(getPlugin(builtInDatabaseTypeEnum.getPluginName()));
        }
        return builtinPlugin;
    }

    /**
     * 定义 LRUCache 类
     *
     * @param <K> 泛型K
     * @param <V> 泛型V
     */
    static class LRUCache<K, V> {
        /**
         * 容量
         */
        private final int capacity;

        /**
         * map作为对象缓存
         */
        private final Map<K, V> cache;

        /**
         * list作为key顺序队列
         */
        private final LinkedList<K> keyList;

        /**
         * The map holds the values, while keyList orders keys from least to most recently used;
         * both change together under the keyList lock in put.
         */
        public LRUCache(int capacity) {
            this.capacity = capacity;
            this.cache = new ConcurrentHashMap<>(capacity);
            this.keyList = new LinkedList<>();
        }

        /**
         * The read itself is lock-free; only a hit takes the lock to move the key to the tail, so
         * a miss leaves the order untouched.
         */
        public V get(K key) {
            V value = cache.get(key);
            if (value != null) {
                //队列操作
                synchronized (keyList) {
                    keyList.remove(key);
                    //最近使用放最后
                    keyList.addLast(key);
                }
            }
            return value;
        }

        /**
         * Removing an existing key first means re-putting it never evicts. For example, with
         * capacity 15 and 15 keys, putting key 16 removes the head key, while re-putting key 3
         * drops the size to 14 and then re-adds it at the tail.
         */
        public void put(K key, V value) {
            synchronized (keyList) {
                //已存在的key先移出队列，避免重复
                keyList.remove(key);
                //队列操作
                if (keyList.size() >= capacity) {
                    //移除最久未使用的
                    K oldestKey = keyList.removeFirst();
                    cache.remove(oldestKey);
                }
                //加到队尾
                cache.put(key, value);
                keyList.addLast(key);
            }
        }

        /**
         * Values come straight from the map without touching the recency order.
         */
        public Collection<V> values() {
            return cache.values();
        }

        /**
         * Does not count as a use, so it leaves the eviction order unchanged.
         */
        public boolean containsKey(K key) {
            return cache.containsKey(key);
        }

        public int size() {
            return cache.size();
        }
    }
}
