/*
 * Installs one class file transformer that dispatches each loaded class to registered bytecode
 * transformers, and prepares the application's class loader when it first shows up. init reads
 * transformer class names from resource files named after the configured agent jars, registers
 * them, installs the compound transformer with retransformation enabled, and retransforms a few
 * JDK classes. While classes load, transform watches for a Spring Boot loader, the Spring context
 * class or a boot class. It then lets initConfigWithClassloader add agent jars to that loader,
 * link the config maps across both loaders and load file configuration. The static flags
 * agentJarAdded and errorOccured are shared by all these paths. They decide whether that setup
 * runs again and whether transformation stops entirely.
 */
package com.netease.cloud.nsf.agent;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.config.NsfServerGlobalConfigMap;
import com.netease.cloud.nsf.agent.config.UserGlobalConfigMap;
import com.netease.cloud.nsf.agent.constant.NsfClassKeys;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.transformer.NamedTransformer;
import com.netease.cloud.nsf.agent.transformer.NoneNamedTransformer;
import com.netease.cloud.nsf.agent.transformer.NsfByteCodeTransformer;
import com.netease.cloud.nsf.agent.transformer.SpringBootClassChecker;
import com.netease.cloud.nsf.agent.transformer.TransformerResult;
import com.netease.cloud.nsf.agent.transformer.TransformerWatcher;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netease.cloud.nsf.agent.util.UrlClassLoaderUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * transformer manager of the nsf agent
 *
 */
public class TransformerManager {
    private static Logger logger = AgentLogFactory.getLogger(TransformerManager.class);
    /**
     * Set once the agent jars have been added to the application loader; while it is false, every
     * trigger in transform runs the setup again.
     */
    private static boolean agentJarAdded = false;
    /**
     * Once true, transform returns every class unchanged; it is set when setup throws or when the
     * server switch is off.
     */
    private static boolean errorOccured = false;

    /**
     * A single shared instance, which loadTransformer fills before init hands it to
     * Instrumentation.
     */
    private static CompoundTransformer compoundTransformer = new CompoundTransformer();


    /**
     * Reads the named resource line by line; each line not starting with # is taken as a class
     * name, loaded through cl, built with its public no-argument constructor and registered. The
     * first failure ends the whole loop with only the exception message logged, so later lines in
     * that file are not registered.
     */
    private static void registerTransforms(ClassLoader cl, String file) {
        //registry all transformers.
        URL url = cl.getResource(file);
        // A missing resource is only logged at debug level and skipped.
        if (url == null) {
            logger.debug("config file {} not exist, classloader={}", file, cl.toString());
            return;
        }
        try {
            assert url != null;
            InputStream in = url.openConnection().getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            String str = null;
            while ((str = reader.readLine()) != null) {
                if (str.startsWith("#")) {
                    continue;
                }
                Class clazz = cl.loadClass(str);
                Constructor con = clazz.getConstructor();
                Object instance = con.newInstance();
                compoundTransformer.register((NsfByteCodeTransformer) instance);
            }
        } catch (IOException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InstantiationException | InvocationTargetException e) {
            logger.error(e.getMessage());
        }

    }

    /**
     * The agent jar setting is split on semicolons, and each name plus .transformer is the
     * resource read; for example a.jar;b.jar reads a.jar.transformer and then b.jar.transformer.
     * For nsf.type http, whether nsf.boot is set picks between the http-1 and the mvc transformer
     * lists.
     */
    private static void loadTransformer() {
        ClassLoader cl = TransformerManager.class.getClassLoader();
        String[] jars = GlobalConfigManager.getAgentJars().split(";");
        for (String jar : jars) {
            registerTransforms(cl, jar + ".transformer");
        }

        if ("http".equalsIgnoreCase(System.getProperty("nsf.type"))
            && StringUtils.isEmpty(System.getProperty("nsf.boot"))) {
            // if it is not spring mvc, we still use nsf-agent-http-1.jar.transformer file
            registerTransforms(cl, "nsf-agent-http-1.jar.transformer");
        }
        // This test is the exact opposite of the one above on nsf.boot, so at most one extra list
        // is read.
        if ("http".equalsIgnoreCase(System.getProperty("nsf.type"))
            && !StringUtils.isEmpty(System.getProperty("nsf.boot"))) {
            registerTransforms(cl, "nsf-agent-mvc.jar.transformer");
        }
    }

    /**
     * Named transformers are looked up by exact class name; unnamed ones are asked in list order,
     * and each may rewrite the bytes in turn. The plain HashMap and ArrayList are filled before
     * the transformer is installed and are not guarded afterwards.
     */
    public static class CompoundTransformer implements ClassFileTransformer {
        private Map<String, NamedTransformer> namedTransformerMap = new HashMap<String, NamedTransformer>();
        private List<NoneNamedTransformer> noneNamedTransformerList = new ArrayList<NoneNamedTransformer>();
        /**
         * Fixed when the instance is built; for dubbo the boot class from global config triggers
         * setup, and otherwise SpringBootClassChecker decides.
         */
        private boolean dubboApplication = ("dubbo").equals(System.getProperty("nsf.type"));

        /**
         * Does nothing unless the watcher reports a good agent state; if no application loader has
         * been recorded yet, setup runs first with the current loader.
         */
        private void postStart(ClassLoader classLoader) {
            if (!TransformerWatcher.checkAgentState()) {
                return;
            }
            if (GlobalConfigManager.getTargetAppClassLoader() == null) {
                initConfigWithClassloader(classLoader);
            }
            GlobalConfigManager.handleAppPostStart();
        }

        @Override
        public byte[] transform(ClassLoader classLoader, String className, Class<?> targetClass,
                                ProtectionDomain domain, byte[] classBytes) {
            // Unnamed classes and a failed setup both pass the original bytes through untouched.
            if (className == null || errorOccured) {
                return classBytes;
            }

            // Classes from the bootstrap loader, which arrives as null, skip the setup triggers
            // but still reach the transformer lookup below.
            if (classLoader != null) {
                // The loader is recognised by its toString text. Each trigger also checks
                // agentJarAdded, so once one trigger has set the flag, the later ones in the same
                // call are skipped.
                if (!agentJarAdded && (classLoader.toString().contains(NsfClassKeys.SPRING_BOOT_CLASS_LOADER)
                        || classLoader.toString().contains(NsfClassKeys.SPRING_BOOT_WEB_APP_LOADER))) {
                    initConfigWithClassloader(classLoader);
                }

                if (!agentJarAdded && className.equals(NsfClassKeys.SPRING_CONTEXT_CLASS)) {
                    initConfigWithClassloader(classLoader);
                }

                if(dubboApplication &&className.equals(GlobalConfigManager.getBootClass())&&!agentJarAdded) {
                    initConfigWithClassloader(classLoader);
                }

                // isBootClass runs for every class of a non-dubbo app before the flag is checked,
                // and it is given the named transformer map.
                if(!dubboApplication&&SpringBootClassChecker.isBootClass(namedTransformerMap,className, classBytes, classLoader)){
                    if(!agentJarAdded) {
                        initConfigWithClassloader(classLoader);
                    }
                }

                // When the class named by the register marker property loads, call info is fetched
                // from the server config map and post-start handling runs; with that property
                // unset the comparison is always false.
                if (className.equalsIgnoreCase(System.getProperty(NsfConfigKeys.NSF_REGISTER_MARKER))) {
                    GlobalConfigManager.getCallInfoFromNsfServerGlobalConfigMap();
                    postStart(classLoader);
                }
            }
            try {
                // check namedTransformerMap
                NamedTransformer ntf = namedTransformerMap.get(className);
                if (null != ntf) {
                    TransformerResult result = ntf.transform(classLoader, className, targetClass, domain, classBytes);
                    if (result.isModified()) {
                        GlobalConfigManager.collectTransformer(result);
                        logger.debug("nsf-agent: modified with class = " + className);
                    }
                    return result.getClassCodeBytes();
                }

                // Each matching unnamed transformer gets the output of the one before; the
                // non-null token from classNameMatch is passed back into its transform.
                for (NoneNamedTransformer nntf : noneNamedTransformerList) {
                    Object o = nntf.classNameMatch(className);
                    if (null != o) {
                        TransformerResult result = nntf.transform(classLoader, className, targetClass, domain, classBytes, o);
                        if (result.isModified()) {
                            GlobalConfigManager.collectTransformer(result);
                            logger.debug("nsf-agent: modified with class = " + className);
                        }
                        classBytes = result.getClassCodeBytes();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("failed to change byte code for class:" + className, e);
            }
            // After a failure in the loop, classBytes still holds the output of the transformers
            // that had finished.
            return classBytes;
        }

        /**
         * A named transformer is stored once under each of its names, so a later transformer with
         * the same name replaces the earlier entry; a null name set registers nothing.
         */
        void register(NsfByteCodeTransformer transformer) {
            logger.debug("nsf-agent: register transformer = " + transformer.getClass().getName());
            if (transformer instanceof NamedTransformer) {
                NamedTransformer ntf = (NamedTransformer) transformer;
                Set<String> names = ntf.getNames();
                if (null != names) {
                    for (String name : names) {
                        namedTransformerMap.put(name, ntf);
                    }
                }
            } else if (transformer instanceof NoneNamedTransformer) {
                noneNamedTransformerList.add((NoneNamedTransformer) transformer);
            } else {
                logger.error("transformer type must be NamedTransformer or NoneNamedTransformer:" + transformer.getClass().getName());
            }
        }
    }

    /**
     * Transformers are loaded before addTransformer so the maps are complete before any class
     * reaches them. Throwable and the JDK executor and fork-join classes are already loaded by
     * this point, so they are retransformed explicitly to pass through the compound transformer; a
     * failure is only printed.
     */
    public static void init(Instrumentation inst) {
        logger.info("nsf-agent: Transformer init Start");
        loadTransformer();
        ClassLoader classLoader = TransformerManager.class.getClassLoader();
        // Passing true allows retransformation, which the retransformClasses call below needs.
        inst.addTransformer(compoundTransformer, true);
        try {
            Class<?> abstractExecutorService = classLoader.loadClass("java.util.concurrent.AbstractExecutorService");
            Class<?> threadPoolExecutor = classLoader.loadClass("java.util.concurrent.ThreadPoolExecutor");
            Class<?> scheduledThreadPoolExecutor = classLoader
                    .loadClass("java.util.concurrent.ScheduledThreadPoolExecutor");
            Class<?> forkJoinPool = classLoader.loadClass("java.util.concurrent.ForkJoinPool");
            Class<?> throwable = classLoader.loadClass("java.lang.Throwable");
            inst.retransformClasses(throwable, abstractExecutorService, threadPoolExecutor,
                    scheduledThreadPoolExecutor, forkJoinPool);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.info("nsf-agent: Transformer init finished");
    }

    /**
     * Only for nsf.type http, this picks the http support jar from the Spring Boot version, read
     * by reflection through the app loader. For example, 2.0.5 gives http-2, 2.3.1 gives http-2.1,
     * and 1.5.9 keeps http-1. If the version cannot be read, http-1 stays unless nsf.boot is set,
     * in which case the mvc jar is used. The dependency jar and the chosen jar are then added to
     * the loader.
     */
    private static void addLibByAutoVersionCheck(ClassLoader classLoader) {
        String httpJar = null;
        if ("http".equalsIgnoreCase(System.getProperty("nsf.type"))) {
            httpJar = "nsf-agent-http-1.jar";
            // Set before detection, so the 1.x property name stays for 1.x versions and for a
            // failed lookup.
            GlobalConfigManager.ipAddressProperty = "ipAddress"; // properties used in springboot 1.x
            try {
                Class<?> bootVersion = classLoader.loadClass("org.springframework.boot.SpringBootVersion");
                Method getVersion = bootVersion.getDeclaredMethod("getVersion");
                Object version = getVersion.invoke(null);
                String[] items = ((String)version).split("\\.");
                // A version with no dot makes items[1] throw, and the catch below treats that as a
                // failed lookup.
                if ("2".equals(items[0])) {
                    if ("0".equals(items[1])) {
                        httpJar = "nsf-agent-http-2.jar";
                    } else {
                        httpJar = "nsf-agent-http-2.1.jar";
                    }
                    // properties used in springboot 2.x
                    GlobalConfigManager.ipAddressProperty="ip-address"; // ip param in register request
                }
                logger.debug("sprinboot version : " + version + ", use jar : " + httpJar);
            } catch (Exception e) {
                if (StringUtils.isEmpty(System.getProperty("nsf.boot"))) { // use default version httpJar
                    logger.error("get springboot version error, so use default jar : " + httpJar);
                } else { // mvc version
                    httpJar = "nsf-agent-mvc.jar";
                    logger.error("can not get springboot version & nsf.type=http, so use jar : " + httpJar);
                }
            }
        }
        String jarDir = GlobalConfigManager.getAgentJarsDir();
        // Types other than http leave httpJar null, so nothing is added here.
        if (!StringUtils.isEmpty(httpJar)) {
            for (String jar : new String[]{"nsf-agent-http-dependency.jar", httpJar}) {
                try {
                    UrlClassLoaderUtil.addFile(classLoader, jarDir, jar);
                } catch (IOException e) {
                    e.printStackTrace();
                    logger.debug("Error in adding NSF agent to classloader .... ");
                }
                logger.debug("Agent lib added to classloader, {} {}", jarDir, jar);
            }
        }
    }

    /**
     * The version-specific http jars are added before the configured agent jars, all from the same
     * jar directory; a jar that fails to add is logged, and the remaining jars are still tried.
     */
    private static void addAgentToClassloader(ClassLoader classLoader) {
        logger.debug("Begin to add NSF agent jar to classloader = " + classLoader.toString());
        addLibByAutoVersionCheck(classLoader);
        String jarDir = GlobalConfigManager.getAgentJarsDir();
        for (String jar: GlobalConfigManager.getAgentJars().split(";")) {
            try {
                UrlClassLoaderUtil.addFile(classLoader, jarDir, jar);
            } catch (IOException e) {
                e.printStackTrace();
                logger.debug("Error in adding NSF agent to classloader .... ");
            }
            logger.debug("Agent lib added to classloader, {} {}", jarDir, jar);
        }
    }
    /**
     * init all configuration from properties, load classes with given classloader
     *
     * @param classLoader should support loadClass
     */
    private static void initConfigWithClassloader(ClassLoader classLoader) {
        // Order matters. The jars are added and the flag is set first. Then the loader is
        // recorded, the config maps are linked across loaders, file config is loaded, and
        // pre-start handling runs. Any Throwable, or a disabled server switch, sets errorOccured
        // so that transform stops changing classes.
        try {

            addAgentToClassloader(classLoader);
            agentJarAdded = true;

            try {
                // Pauses the class-loading thread for one second after the jars are added; an
                // interrupt only ends the pause early.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
            }

            GlobalConfigManager.setTargetAppClassLoader(classLoader);

            // build cross-classloader channel
            buildCrossClassLoaderChannel(classLoader);

            GlobalConfigManager.loadFileConfig();
            GlobalConfigManager.handleAppPreStart();

            if (!GlobalConfigManager.isNsfServerEnable()) {
                errorOccured = true;
                logger.error("nsf.server.enable is false, stop agent !");
            }
        } catch (Throwable t) {
            errorOccured = true;
            logger.error("Initial configuration failed, please check your Config File. {}", t);
        }
    }

    /**
     * The class loaded by name through the app loader may be a separate copy with its own static
     * fields, so setClassLoader is called both directly and by reflection on that copy. Both
     * copies of NsfServerGlobalConfigMap are pointed at the agent's loader, and both copies of
     * UserGlobalConfigMap at the app loader.
     */
    private static void buildCrossClassLoaderChannel(ClassLoader classloader) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class clazz = classloader.loadClass(NsfServerGlobalConfigMap.class.getName());
        NsfServerGlobalConfigMap.setClassLoader(NsfServerGlobalConfigMap.class.getClassLoader());
        Method method_s = clazz.getMethod("setClassLoader", new Class[]{ClassLoader.class});
        method_s.invoke(null, NsfServerGlobalConfigMap.class.getClassLoader());

        UserGlobalConfigMap.setClassLoader(classloader);
        Class clazz_u = classloader.loadClass(UserGlobalConfigMap.class.getName());
        Method method_u = clazz_u.getMethod("setClassLoader", new Class[]{ClassLoader.class});
        method_u.invoke(null, classloader);
    }
}
