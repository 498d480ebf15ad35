/*
 * Runs NsfClassMethodTransformer on the real compiled bytes of PlainService and checks which of
 * its methods come out marked with @NsfPointCut. A class-name-only pattern is first written into
 * GlobalConfigManager's static field by reflection. The transformed bytes are then defined in a
 * separate loader and inspected through reflection.
 */
package com.netease.cloud.nsf.agent.transformer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.cloud.nsf.agent.aop.spring.NsfPointCut;
import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.config.util.JavaMethodPatternItem;
import com.netease.cloud.nsf.agent.config.util.MethodPatternConfig;
import com.netease.cloud.nsf.agent.config.util.NsfMethodConfigPattern;
import com.netease.cloud.nsf.demo.PlainService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/**
 * A class named by nsf.manager.patterns[0].className gets @NsfPointCut on its plain public methods.
 */
public class NsfClassMethodTransformerTest {

    /**
     * Slash-separated internal form; both classNameMatch and transform are given the name in this
     * form.
     */
    private static final String INTERNAL_NAME = "com/netease/cloud/nsf/demo/PlainService";

    /** Defines the transformed bytes apart from the test's own copy of the class. */
    private static class Definer extends ClassLoader {
        /**
         * The test's loader is the parent, so NsfPointCut inside the new class resolves to the
         * same annotation type that the test checks for.
         */
        Definer() {
            super(NsfClassMethodTransformerTest.class.getClassLoader());
        }

        Class<?> define(byte[] bytes) {
            // defineClass does not ask the parent first, so this copy can exist beside the
            // PlainService the test already loaded. A loader can define a given name only once,
            // which is why each test creates a new Definer.
            return defineClass(PlainService.class.getName(), bytes, 0, bytes.length);
        }
    }

    private static byte[] bytesOf(Class<?> type) throws Exception {
        // The relative resource name resolves inside the class's own package directory, where the
        // compiled PlainService.class sits.
        InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream, which ends the loop; with a 4096-byte buffer it does
        // not return 0 before then.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** What GlobalConfigManager.parseMethodConfig makes of a pattern that names only the class. */
    private static void setClassPattern(String classNamePattern) throws Exception {
        JavaMethodPatternItem item = new JavaMethodPatternItem();
        item.setClassNamePattern(classNamePattern);
        item.setMethodPatternConfigList(new ArrayList<MethodPatternConfig>());
        item.setAnnotationMethodPatternConfigList(new ArrayList<MethodPatternConfig>());
        // Fails the test early if the regex does not compile, before a broken item is installed.
        assertTrue(item.compile());
        // nsfMethodConfig is static, as the null target in set shows. It is replaced with a
        // pattern holding this single item.
        Field field = GlobalConfigManager.class.getDeclaredField("nsfMethodConfig");
        field.setAccessible(true);
        field.set(null, new NsfMethodConfigPattern(Collections.singletonList(item)));
    }

    @Test
    public void marksTheMatchedMethodsInRealClassBytes() throws Exception {
        // The dots are escaped so that the pattern matches this exact class name and no other.
        setClassPattern("com\\.netease\\.cloud\\.nsf\\.demo\\.PlainService");
        NsfClassMethodTransformer transformer = new NsfClassMethodTransformer();
        assertNull(transformer.classNameMatch("com/netease/cloud/nsf/demo/Other"));
        // The match object returned here is passed unchanged as the last argument of transform.
        Object pattern = transformer.classNameMatch(INTERNAL_NAME);
        assertNotNull(pattern);

        TransformerResult result = transformer.transform(getClass().getClassLoader(), INTERNAL_NAME, null, null,
                bytesOf(PlainService.class), pattern);
        Class<?> marked = new Definer().define(result.getClassCodeBytes());

        // hello is PlainService's only public method that is not an accessor.
        assertTrue(marked.getMethod("hello", String.class).isAnnotationPresent(NsfPointCut.class));
        // a getter/setter pair and a private method stay as they were
        assertFalse(marked.getMethod("getName").isAnnotationPresent(NsfPointCut.class));
        assertFalse(marked.getMethod("setName", String.class).isAnnotationPresent(NsfPointCut.class));
        // getDeclaredMethod is needed here because getMethod only finds public methods.
        assertFalse(marked.getDeclaredMethod("secret").isAnnotationPresent(NsfPointCut.class));
        // The reported method names must list exactly the annotated method and nothing else.
        assertArrayEquals(new Object[] {"hello"}, result.getMethodNames().toArray());
    }
}
