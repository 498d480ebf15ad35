/*
 * Checks TransformerManager end to end without a running agent. A proxy Instrumentation captures
 * the ClassFileTransformer that init registers. Fixture class bytes are pushed through that
 * transformer, and the results are defined in a separate loader. Reflection then shows which
 * methods changed. Last, the test checks that the first managed ClassInfo recorded in
 * GlobalConfigManager belongs to Greeter.
 */
package com.netease.cloud.nsf.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.fixture.Farewell;
import com.netease.cloud.nsf.agent.fixture.Greeter;
import com.netease.cloud.nsf.common.proto.ClassInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * TransformerManager reads the .transformer list of each agent jar and runs the listed transformers
 * on class bytes handed to the JVM transformer it registers.
 */
public class TransformerManagerTest {

    /**
     * Defines transformed bytes in a loader of their own.
     */
    private static class Definer extends ClassLoader {
        /**
         * The parent is the test's loader, so classes the fixtures refer to still resolve.
         * defineClass does not delegate, so the class it defines is a new one, separate from the
         * test's own Greeter or Farewell.
         */
        Definer() {
            super(TransformerManagerTest.class.getClassLoader());
        }

        Object newInstance(String name, byte[] bytes) throws Exception {
            return defineClass(name, bytes, 0, bytes.length).newInstance();
        }
    }

    @Test
    public void appliesNamedAndNotNamedTransformersFromTheList() throws Exception {
        GlobalConfigManager.initBasicParas("test", "home", "other.jar;test-agent.jar", "jars", "tmp", "b", "c", null, null);
        final AtomicReference<ClassFileTransformer> registered = new AtomicReference<ClassFileTransformer>();
        // The handler returns null for every call. That works for void and object-returning
        // methods, but a primitive-returning Instrumentation method called on this proxy would
        // throw NullPointerException.
        Instrumentation inst = (Instrumentation) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Instrumentation.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addTransformer")) {
                        registered.set((ClassFileTransformer) args[0]);
                    }
                    return null;
                });
        TransformerManager.init(inst);
        ClassFileTransformer transformer = registered.get();
        assertNotNull(transformer);

        Definer definer = new Definer();
        // The transformed Greeter is built in the Definer, so its class is not Greeter.class. The
        // call goes through reflection because a cast would fail.
        byte[] greeter = transformer.transform(definer, "com/netease/cloud/nsf/agent/fixture/Greeter", null, null, bytesOf(Greeter.class));
        assertEquals("hello from agent", call(definer.newInstance(Greeter.class.getName(), greeter), "greet"));
        byte[] farewell = transformer.transform(definer, "com/netease/cloud/nsf/agent/fixture/Farewell", null, null, bytesOf(Farewell.class));
        assertEquals("bye!", call(definer.newInstance(Farewell.class.getName(), farewell), "bye"));

        byte[] untouched = bytesOf(TransformerManagerTest.class);
        // A class that no transformer touches must come back as the same bytes, not as null.
        assertArrayEquals(untouched, transformer.transform(definer, "com/netease/cloud/nsf/agent/TransformerManagerTest", null, null, untouched));

        ClassInfo collected = GlobalConfigManager.getManagedClassInfoList().get(0);
        assertEquals("Greeter", collected.getName());
        assertEquals("greet", collected.getMethodInfo(0).getName());
    }

    private static Object call(Object target, String method) throws Exception {
        return target.getClass().getMethod(method).invoke(target);
    }

    private static byte[] bytesOf(Class<?> type) throws IOException {
        // The resource is looked up by simple name next to the class. This only matches top-level
        // classes, since a nested class's file name carries its outer class name.
        try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
