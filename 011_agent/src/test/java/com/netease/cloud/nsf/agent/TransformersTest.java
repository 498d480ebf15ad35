/*
 * Tests each agent bytecode transformer by reading the real class file of its target from the test
 * classpath, rewriting those bytes with the transformer, defining the result in a throwaway child
 * loader and calling into it. transform() checks that the transformer claims the internal name and
 * returns the rewritten class. bytes() reads a class resource. define() loads only that class and
 * its nested classes itself. allocate() and set() build instances without constructors and fill
 * private fields by reflection. The rewritten code reads and writes JVM-wide system properties, so
 * each test sets or clears the ones it depends on before calling in.
 */
package com.netease.cloud.nsf.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.loadbalancer.LoadbalancerConfiguration;
import com.netease.cloud.nsf.agent.nameresolver.NsfDiscoveryClientResolverManager;
import com.netease.cloud.nsf.agent.transformer.NamedTransformer;
import com.netease.cloud.nsf.agent.transformer.SpringBootClassTransformer;
import com.netease.cloud.nsf.agent.transformer.devh.CompositeNameResolverFactoryTransformer;
import com.netease.cloud.nsf.agent.transformer.devh.GrpcDiscoveryClientAutoConfigurationTransformer;
import com.netease.cloud.nsf.agent.transformer.eureka.DiscoveryClientTransformer;
import com.netease.cloud.nsf.agent.transformer.eureka.EurekaAutoServiceRegistrationTransformer;
import com.netease.cloud.nsf.agent.transformer.eureka.EurekaClientAutoConfigurationTransformer;
import com.netflix.appinfo.InstanceInfo;
import com.netflix.discovery.EurekaClient;
import com.netflix.discovery.shared.transport.EurekaHttpClient;
import com.netflix.discovery.shared.transport.EurekaHttpResponse;

import io.grpc.NameResolver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.devh.boot.grpc.client.config.GrpcChannelsProperties;
import net.devh.boot.grpc.client.nameresolver.DiscoveryClientResolverFactory;

import org.junit.Test;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.cloud.netflix.eureka.EurekaInstanceConfigBean;
import org.springframework.cloud.netflix.eureka.serviceregistry.EurekaRegistration;
import org.springframework.context.annotation.Import;

/**
 * Each transformer of nsf-agent-grpc.jar on the bytes of its real target class; the rewritten class is
 * defined in a child loader and run.
 */
public class TransformersTest {

    @Test
    public void compositeNameResolverFactoryIsNamedNsf() throws Exception {
        Class<?> c = transform(new CompositeNameResolverFactoryTransformer(),
                "net.devh.boot.grpc.client.nameresolver.CompositeNameResolverFactory");
        Object factory = c.getConstructor(String.class, List.class).newInstance("discovery", Collections.emptyList());
        // The constructor is given "discovery" as its default scheme, yet the rewritten class must
        // report "nsf".
        assertEquals("nsf", ((NameResolver.Factory) factory).getDefaultScheme());
    }

    @Test
    public void discoveryAutoConfigurationAddsNsfResolverFactory() throws Exception {
        Class<?> c = transform(new GrpcDiscoveryClientAutoConfigurationTransformer(),
                "net.devh.boot.grpc.client.autoconfigure.GrpcDiscoveryClientAutoConfiguration");
        // The provider method is looked up by its exact parameter types and made accessible, since
        // it is called reflectively on the rewritten copy.
        Method m = c.getDeclaredMethod("grpcNameResolverProviderWithDiscovery",
                GrpcChannelsProperties.class, DiscoveryClientResolverFactory.class);
        m.setAccessible(true);
        // A stub whose every method returns null; it only has to be enough to construct a
        // DiscoveryClientResolverFactory.
        DiscoveryClient discovery = (DiscoveryClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{DiscoveryClient.class}, (p, method, args) -> null);
        // newInstance runs the no-argument constructor of the rewritten configuration class.
        NameResolver.Factory factory = (NameResolver.Factory) m.invoke(c.newInstance(),
                new GrpcChannelsProperties(), new DiscoveryClientResolverFactory(discovery));
        // a client name without an address is mapped to nsf:///name and resolved by the agent's factory
        NameResolver resolver = factory.newNameResolver(java.net.URI.create("orders"), LoadBalancerTest.args());
        // A prefix match also accepts nested classes of the manager; the class name doubles as the
        // failure message.
        assertTrue(resolver.getClass().getName(), resolver.getClass().getName().startsWith(
                NsfDiscoveryClientResolverManager.class.getName()));
        assertEquals("orders", resolver.getServiceAuthority());
    }

    @Test
    public void eurekaClientAutoConfigurationHandsOverDiscoveryClient() throws Exception {
        Class<?> c = transform(new EurekaClientAutoConfigurationTransformer(),
                "org.springframework.cloud.netflix.eureka.EurekaClientAutoConfiguration");
        InstanceInfo instance = InstanceInfo.Builder.newBuilder().setAppName("ORDERS").setHostName("127.0.0.1")
                .setIPAddr("127.0.0.1").setMetadata(Collections.singletonMap("gRPC.port", "9999")).build();
        // The proxy answers getInstancesByVipAddress with the one instance and returns null for
        // every other method.
        EurekaClient eureka = (EurekaClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{EurekaClient.class}, (p, method, args) ->
                        "getInstancesByVipAddress".equals(method.getName()) ? Collections.singletonList(instance) : null);
        // allocate skips the real constructor, so only what discoveryClient itself touches needs
        // to exist.
        Object configuration = allocate(c);
        c.getMethod("discoveryClient", EurekaClient.class, com.netflix.discovery.EurekaClientConfig.class)
                .invoke(configuration, eureka, null);
        assertEquals("[/127.0.0.1:9999]", LoadBalancerTest.resolve("orders").toString());
    }

    @Test
    public void discoveryClientRegistersWithNsfInstanceId() throws Exception {
        Class<?> c = transform(new DiscoveryClientTransformer(), "com.netflix.discovery.DiscoveryClient");
        System.setProperty(NsfConfigKeys.NSF_ORIG_PROJECT_CODE, "Shop");
        System.setProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_GRPC_PORT, "9090");
        // The web-port property is cleared because another test sets it to 8081; with it absent,
        // the id keeps the instance port 8080.
        System.clearProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_WEB_PORT);
        Object client = allocate(c);
        set(client, c, "instanceInfo", InstanceInfo.Builder.newBuilder().setAppName("ORDERS")
                .setInstanceId("host:orders:8080").setHostName("127.0.0.5").setIPAddr("127.0.0.5").setPort(8080).build());
        // Holds the InstanceInfo that register hands to the registration client, so the id
        // actually sent can be checked.
        AtomicReference<InstanceInfo> sent = new AtomicReference<>();
        // Loaded through c's loader so that the nested class comes from the same child loader as
        // the rewritten DiscoveryClient and fits its eurekaTransport field.
        Class<?> transportClass = c.getClassLoader().loadClass("com.netflix.discovery.DiscoveryClient$EurekaTransport");
        Object transport = allocate(transportClass);
        set(transport, transportClass, "registrationClient", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{EurekaHttpClient.class}, (p, method, args) -> {
                    // args[0] is the InstanceInfo being registered; a 204 status is what Eureka's
                    // register treats as success, giving true below.
                    sent.set((InstanceInfo) args[0]);
                    return EurekaHttpResponse.status(204);
                }));
        set(client, c, "eurekaTransport", transport);
        Method register = c.getDeclaredMethod("register");
        register.setAccessible(true);

        assertEquals(true, register.invoke(client));
        assertEquals("shop:orders:127.0.0.5:8080:9090", sent.get().getInstanceId());
        // The rewritten register also publishes the computed id as a system property.
        assertEquals("shop:orders:127.0.0.5:8080:9090", System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID));
        Field path = c.getDeclaredField("appPathIdentifier");
        path.setAccessible(true);
        // appPathIdentifier is the app name, a slash and the new id, so it follows the id that was
        // sent.
        assertEquals("ORDERS/shop:orders:127.0.0.5:8080:9090", path.get(client));
    }

    @Test
    public void autoServiceRegistrationFixesInstanceIdWithWebPort() throws Exception {
        Class<?> c = transform(new EurekaAutoServiceRegistrationTransformer(),
                "org.springframework.cloud.netflix.eureka.serviceregistry.EurekaAutoServiceRegistration");
        System.clearProperty(NsfConfigKeys.NSF_ORIG_PROJECT_CODE);
        System.setProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_GRPC_PORT, "9090");
        EurekaInstanceConfigBean bean = new EurekaInstanceConfigBean(
                new org.springframework.cloud.commons.util.InetUtils(new org.springframework.cloud.commons.util.InetUtilsProperties()));
        bean.setAppname("orders");
        bean.setIpAddress("127.0.0.6");
        bean.setInstanceId("original");
        // EurekaRegistration is allocated bare and only given instanceConfig, the one field start
        // reaches here.
        EurekaRegistration registration = allocate(EurekaRegistration.class);
        set(registration, EurekaRegistration.class, "instanceConfig", bean);
        // The auto registration gets just registration, port and running; every other field stays
        // null, zero or false from allocate.
        Object auto = allocate(c);
        set(auto, c, "registration", registration);
        set(auto, c, "port", new AtomicInteger(8081));
        set(auto, c, "running", new AtomicBoolean(true));

        c.getMethod("start").invoke(auto);
        assertEquals("orders:127.0.0.6:8081:9090", bean.getInstanceId());
        // start also publishes the web port 8081 under the metadata key prefix.
        assertEquals("8081", System.getProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_WEB_PORT));
    }

    @Import(LoadbalancerConfiguration.class)
    public static class ShopApplication {
    }

    @Test
    public void springBootClassImportsAgentConfigurations() throws Exception {
        // The boot class is named in internal form, with slashes and '$' for the nested class.
        GlobalConfigManager.setSpringBootClassName("com/netease/cloud/nsf/agent/TransformersTest$ShopApplication");
        SpringBootClassTransformer transformer = new SpringBootClassTransformer();
        String target = ShopApplication.class.getName();
        assertEquals(true, transformer.classNameMatch(target.replace('.', '/')));
        // classNameMatch answers null, not false, for a class that is not the boot class.
        assertEquals(null, transformer.classNameMatch("com/netease/Other"));
        byte[] bytes = transformer.transform(getClass().getClassLoader(), target.replace('.', '/'), null, null,
                bytes(target), null).getClassCodeBytes();
        // The class is defined in a child loader so that the annotation is read from the rewritten
        // bytes, not from the already loaded ShopApplication.
        Class<?>[] imports = define(target, bytes).getAnnotation(Import.class).value();
        // 7 imports are the original one at index 0 plus six added by the transformer.
        assertEquals(7, imports.length);
        assertSame(LoadbalancerConfiguration.class, imports[0]);
        assertEquals("GrpcDataFlowInfoInterceptorConfiguration", imports[4].getSimpleName());
    }

    private Class<?> transform(NamedTransformer transformer, String className) throws Exception {
        String internal = className.replace('.', '/');
        // getNames holds internal names with slashes, so the dotted name is converted before the
        // check.
        assertTrue(transformer.getNames().contains(internal));
        byte[] bytes = transformer.transform(getClass().getClassLoader(), internal, null, null, bytes(className))
                .getClassCodeBytes();
        return define(className, bytes);
    }

    /**
     * Reads the unchanged class file from the test's classpath; a missing resource leaves in null
     * and the first read fails.
     */
    static byte[] bytes(String className) throws Exception {
        try (InputStream in = TransformersTest.class.getClassLoader()
                .getResourceAsStream(className.replace('.', '/') + ".class")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Defines the one class from the given bytes; every other class comes from the test's loader.
     */
    static Class<?> define(String className, byte[] bytes) throws ClassNotFoundException {
        // A new loader on every call, parented to the test loader, so each call yields a fresh
        // class even for a name already loaded.
        return new ClassLoader(TransformersTest.class.getClassLoader()) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // nested classes come along, so that package-private access between them keeps working
                if (!name.equals(className) && !name.startsWith(className + "$")) {
                    // Every other class, including the agent and library classes the rewritten
                    // code calls, is shared with the test through the parent.
                    return super.loadClass(name, resolve);
                }
                // A second defineClass for the same name in one loader throws LinkageError, so an
                // already defined class is returned.
                Class<?> c = findLoadedClass(name);
                if (c != null) {
                    return c;
                }
                try {
                    // Nested classes are defined from their original bytes; only the named class
                    // uses the rewritten ones.
                    byte[] b = name.equals(className) ? bytes : bytes(name);
                    return defineClass(name, b, 0, b.length);
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        }.loadClass(className);
    }

    /**
     * An instance made without running a constructor (the real ones start Eureka's threads).
     */
    @SuppressWarnings("unchecked")
    static <T> T allocate(Class<T> type) throws Exception {
        // Unsafe is reached reflectively through its static theUnsafe field, read with get(null).
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        // allocateInstance leaves every field at its default, so callers set whatever the invoked
        // method needs.
        return (T) unsafeClass.getMethod("allocateInstance", Class.class).invoke(theUnsafe.get(null), type);
    }

    /**
     * Only fields declared on the given type are found, so a field from a superclass needs that
     * superclass passed as type.
     */
    static void set(Object target, Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }
}
