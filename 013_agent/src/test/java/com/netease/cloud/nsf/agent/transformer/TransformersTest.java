/*
 * Checks each bytecode transformer against its target class, read as bytes from the test
 * classpath. For the Dubbo classes, transformed() rewrites one class and defines it in a fresh
 * IsolatedLoader along with new copies of the other Dubbo and agent classes. It links the class so
 * that bad injected code fails at once, and makes that loader the thread's context loader until
 * the @After hook restores the old one. Tests then reach the rewritten behaviour only by
 * reflection through call(), since types in that loader differ from those the test was compiled
 * against. The executor transformers are only checked for a reference to the task wrapper; the
 * wrapper is then run directly to show a flow colour crossing threads.
 */
package com.netease.cloud.nsf.agent.transformer;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.flowcolor.taskwraper.RunnableWraper;
import com.netease.cloud.nsf.agent.core.transformer.AbstractExecutorServiceTransformer;
import com.netease.cloud.nsf.agent.core.transformer.ForkJoinPoolTransformer;
import com.netease.cloud.nsf.agent.core.transformer.ScheduledExecutorTransformer;
import com.netease.cloud.nsf.agent.core.transformer.ThreadPoolExecutorTransformer;
import com.netease.cloud.nsf.agent.transformer.dubbo.NsfDubboExtensionLoaderTranformer;
import com.netease.cloud.nsf.agent.transformer.dubbo.NsfDubboURLTransformer;
import com.netease.cloud.nsf.agent.transformer.dubbo.NsfDubboUrlUtilsTransformer;
import com.netease.cloud.nsf.agent.transformer.zookeeper.NsfRegistryDirectoryTransformer;
import com.netease.cloud.nsf.agent.transformer.zookeeper.NsfZookeeperRegisterTransformer;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each transformer applied to the bytes of its real target class; the Dubbo classes are then loaded
 * in a loader of their own and used.
 */
public class TransformersTest {

    /**
     * Both Dubbo package roots; each Dubbo test runs once per root, building class names by
     * appending to it.
     */
    private static final String[] FLAVOURS = {"org.apache.dubbo", "com.alibaba.dubbo"};

    /** Loads Dubbo and agent classes itself (transformed ones from the given bytes), the rest from the parent. */
    static class IsolatedLoader extends ClassLoader {
        /**
         * Binary class name to the bytes to define in place of the classpath copy; it holds a
         * single entry.
         */
        private final Map<String, byte[]> replaced = new HashMap<>();

        IsolatedLoader(String internalName, byte[] bytes) {
            // The parent is the test's own loader, which serves everything outside the three
            // package roots.
            super(TransformersTest.class.getClassLoader());
            replaced.put(internalName.replace('/', '.'), bytes);
        }

        @Override
        protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // Child-first for Dubbo and agent classes, so the rewritten class and the classes it
            // calls come from one loader and their types line up.
            if (!(name.startsWith("org.apache.dubbo.") || name.startsWith("com.alibaba.dubbo.")
                    || name.startsWith("com.netease.cloud.nsf.agent."))) {
                return super.loadClass(name, resolve);
            }
            // Defining the same name twice in one loader throws LinkageError, so an already
            // defined class is reused; synchronized keeps two threads from both missing it.
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                // Only the transformed class comes from the map; the others are defined again from
                // their original bytes.
                byte[] bytes = replaced.containsKey(name) ? replaced.get(name) : classBytes(name.replace('.', '/'));
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            return loaded;
        }
    }

    static byte[] classBytes(String internalName) throws ClassNotFoundException {
        // Reads "<internal name>.class" as a resource; a class not on the classpath gives null,
        // which becomes ClassNotFoundException.
        try (InputStream in = TransformersTest.class.getClassLoader().getResourceAsStream(internalName + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(internalName);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at end of stream; a non-empty buffer never gets 0 back.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // Read errors are reported as ClassNotFoundException, the checked exception loadClass
            // declares.
            throw new ClassNotFoundException(internalName, e);
        }
    }

    private static ClassLoader transformed(NamedTransformer transformer, String className) throws Exception {
        String internal = className.replace('.', '/');
        // The transformer must claim the class by its slash-separated name, e.g.
        // "org/apache/dubbo/common/URL".
        assertTrue(transformer.getNames().contains(internal));
        // Only the name and the bytes are given; the loader, the class being redefined and the
        // protection domain are null.
        TransformerResult result = transformer.transform(null, internal, null, null, classBytes(internal));
        // Fails the test if the transformer left the bytes unchanged.
        assertTrue(result.isModified());
        // A new loader on each call, so classes from an earlier test or flavour never mix in.
        ClassLoader loader = new IsolatedLoader(internal, result.getClassCodeBytes());
        // Dubbo looks its loading strategies up through the context loader
        Thread.currentThread().setContextClassLoader(loader);
        // getDeclaredMethods links the class, so the injected code passes the verifier
        Class.forName(className, false, loader).getDeclaredMethods();
        return loader;
    }

    @After
    public void restoreContextLoader() {
        // Undoes the context loader set by transformed(), so later tests see the usual one.
        Thread.currentThread().setContextClassLoader(TransformersTest.class.getClassLoader());
    }

    private static Object call(Class<?> type, Object target, String method, Object... args) throws Exception {
        // Takes the first public method with this name and argument count whose first parameter
        // accepts the first argument; a String first argument matches any such method, and with no
        // arguments name and count decide alone.
        for (Method m : type.getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length
                    && (args.length == 0 || m.getParameterTypes()[0].isInstance(args[0]) || args[0] instanceof String)) {
                // target is null for static methods.
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    @Test
    public void extensionLoaderMakesNsfTheClusterAndAddsTheProviderAuthFilter() throws Exception {
        for (String dubbo : FLAVOURS) {
            // The org.apache flavour's agent classes carry a "Latest" suffix; the com.alibaba ones
            // don't.
            boolean apache = dubbo.startsWith("org");
            ClassLoader loader = transformed(new NsfDubboExtensionLoaderTranformer(), dubbo + ".common.extension.ExtensionLoader");
            Class<?> extensionLoader = loader.loadClass(dubbo + ".common.extension.ExtensionLoader");
            // A Class argument, not a String, so call() picks getExtensionLoader by its Class
            // parameter.
            Object clusters = call(extensionLoader, null, "getExtensionLoader", loader.loadClass(dubbo + ".rpc.cluster.Cluster"));
            // The rewritten loader must report the agent's cluster as the default Cluster
            // extension.
            assertEquals("com.netease.cloud.nsf.agent.loadbalancer.NsfCluster" + (apache ? "Latest" : ""),
                    call(extensionLoader, clusters, "getDefaultExtension").getClass().getName());

            Object filters = call(extensionLoader, null, "getExtensionLoader", loader.loadClass(dubbo + ".rpc.Filter"));
            Class<?> urlType = loader.loadClass(dubbo + ".common.URL");
            Object url = call(urlType, null, "valueOf", "dubbo://127.0.0.1:20880/com.example.Greeter");
            // Fetched by exact parameter types (URL, String[], String), with the group as the last
            // argument.
            Method activate = extensionLoader.getMethod("getActivateExtension", urlType, String[].class, String.class);
            String authFilter = "com.netease.cloud.nsf.agent.filter.DubboAuthority" + (apache ? "Latest" : "") + "Filter";
            // With no explicit filter keys, the provider group must activate the auth filter and
            // the consumer group must not.
            assertTrue(dubbo, names((List<?>) activate.invoke(filters, url, new String[0], "provider")).contains(authFilter));
            assertFalse(dubbo, names((List<?>) activate.invoke(filters, url, new String[0], "consumer")).contains(authFilter));
        }
    }

    private static String names(List<?> extensions) {
        // Joins the class names with spaces so that the checks above can use contains on one
        // string.
        StringBuilder names = new StringBuilder();
        for (Object extension : extensions) {
            names.append(extension.getClass().getName()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void urlCarriesTheProjectOfTheAgent() throws Exception {
        // Set before the URL class is loaded; the rewritten URL is expected to add projectID from
        // nsfProjectId.
        System.setProperty("nsfProjectId", "p-1");
        System.setProperty("nsfProjectEnv", "dev");
        for (String dubbo : FLAVOURS) {
            ClassLoader loader = transformed(new NsfDubboURLTransformer(), dubbo + ".common.URL");
            Class<?> urlType = loader.loadClass(dubbo + ".common.URL");
            // projectEnv=test is already on the URL, and the test expects it kept rather than
            // replaced by the "dev" property.
            Object url = call(urlType, null, "valueOf", "dubbo://127.0.0.1:20880/com.example.Greeter?projectEnv=test");
            assertEquals("p-1", call(urlType, url, "getParameter", "projectID"));
            assertEquals("test", call(urlType, url, "getParameter", "projectEnv"));
        }
    }

    @Test
    public void routeUrlsMatchOnlyTheirEnvironment() throws Exception {
        for (String dubbo : FLAVOURS) {
            ClassLoader loader = transformed(new NsfDubboUrlUtilsTransformer(), dubbo + ".common.utils.UrlUtils");
            Class<?> urlType = loader.loadClass(dubbo + ".common.URL");
            Class<?> urlUtils = loader.loadClass(dubbo + ".common.utils.UrlUtils");
            // A consumer in group g1 that subscribes to providers and routers.
            Object consumer = call(urlType, null, "valueOf",
                    "consumer://10.0.0.1/com.example.Greeter?category=providers,routers&group=g1");
            // A route tagged nsf.env=DEV; it must match while the env code is "dev", so the case
            // differs, and must not match under "prod".
            Object route = call(urlType, null, "valueOf", "route://0.0.0.0/com.example.Greeter?category=routers&group=*&nsf.env=DEV");
            // A provider with no nsf.env tag, checked only while the env code is "dev".
            Object provider = call(urlType, null, "valueOf", "dubbo://10.0.0.2:20880/com.example.Greeter?group=g1");
            Method isMatch = urlUtils.getMethod("isMatch", urlType, urlType);
            System.setProperty("nsf.application.envCode", "dev");
            assertTrue(dubbo, (Boolean) isMatch.invoke(null, consumer, route));
            assertTrue(dubbo, (Boolean) isMatch.invoke(null, consumer, provider));
            // Same consumer and route under another env code: no match.
            System.setProperty("nsf.application.envCode", "prod");
            assertFalse(dubbo, (Boolean) isMatch.invoke(null, consumer, route));
            // Cleared so later tests don't see it.
            System.clearProperty("nsf.application.envCode");
        }
    }

    @Test
    public void registryClassesTakeTheirHooks() throws Exception {
        for (String dubbo : FLAVOURS) {
            // Success here only means both classes are modified and link in the isolated loader.
            transformed(new NsfRegistryDirectoryTransformer(), dubbo + ".registry.integration.RegistryDirectory");
            transformed(new NsfZookeeperRegisterTransformer(), dubbo + ".registry.zookeeper.ZookeeperRegistry");
        }
    }

    @Test
    public void executorsWrapTasksAndTheWrapperCarriesTheColour() throws Exception {
        NamedTransformer[] executors = {new ThreadPoolExecutorTransformer(), new AbstractExecutorServiceTransformer(),
                new ScheduledExecutorTransformer(), new ForkJoinPoolTransformer()};
        for (NamedTransformer transformer : executors) {
            // Each executor transformer is tested on the first name it claims.
            String target = transformer.getNames().iterator().next();
            // These are JDK classes, so their bytes are only rewritten here and never defined.
            TransformerResult result = transformer.transform(getClass().getClassLoader(), target, null, null, classBytes(target));
            assertTrue(target, result.isModified());
            // ISO-8859-1 maps each byte to one char, so the wrapper's name in the constant pool
            // shows up as plain text.
            assertTrue(target, new String(result.getClassCodeBytes(), StandardCharsets.ISO_8859_1).contains("taskwraper.RunnableWraper"));
        }

        GlobalContext.setFlowColor("gray");
        final String[] seen = new String[1];
        // wrap runs while "gray" is set on this thread, and the colour is cleared before the
        // worker starts, so seeing "gray" in the worker shows the wrapper captured it at wrap
        // time.
        Thread worker = new Thread(RunnableWraper.wrap(() -> seen[0] = GlobalContext.getFlowColor()));
        GlobalContext.remove();
        worker.start();
        // join also makes the worker's write to seen visible to this thread.
        worker.join();
        assertEquals("gray", seen[0]);
    }
}
