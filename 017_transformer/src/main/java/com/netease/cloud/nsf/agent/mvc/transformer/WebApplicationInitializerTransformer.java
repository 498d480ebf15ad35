/*
 * Rewrites Spring's servlet container initializer as it loads, so one extra initializer class
 * joins those it starts. getNames reports the target class; transform parses the given bytes with
 * Javassist, prepends code to onStartup and returns the new bytes in a result flagged as modified.
 */
package com.netease.cloud.nsf.agent.mvc.transformer;

import com.netease.cloud.nsf.agent.transformer.NamedTransformer;
import com.netease.cloud.nsf.agent.transformer.TransformerResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.Set;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;

public class WebApplicationInitializerTransformer implements NamedTransformer {

    /**
     * Names use the slash-separated internal form that class file transformers receive.
     */
    private Set<String> names = new HashSet<>();

    public WebApplicationInitializerTransformer() {
        names.add("org/springframework/web/SpringServletContainerInitializer");
    }

    @Override
    public Set<String> getNames() {
        return names;
    }

    @Override
    public TransformerResult transform(ClassLoader loader,
                                       String className,
                                       Class<?> classBeingRedefined,
                                       ProtectionDomain protectionDomain,
                                       byte[] classfileBuffer) throws Exception {
        // makeClass parses the supplied buffer directly, so the pool need not find the class on
        // its own classpath.
        ClassPool pool = ClassPool.getDefault();
        InputStream ins = new ByteArrayInputStream(classfileBuffer);
        CtClass ctclass = pool.makeClass(ins);
        TransformerResult result = new TransformerResult(ctclass);
        result.setClassModified(true);

        // Register the MVC filter initializer alongside the discovered WebApplicationInitializer classes
        CtMethod method = ctclass.getDeclaredMethod("onStartup");
        // insertBefore runs this ahead of the original body; the null check skips the add when no
        // set is passed.
        method.insertBefore("if(webAppInitializerClasses != null){" +
                "webAppInitializerClasses.add(this.getClass()" +
                ".getClassLoader()" +
                ".loadClass(\"com.netease.cloud.nsf.agent.mvc.configuration.MvcFilterInitializer\"));" +
                "}");
        result.setClassCodeBytes(ctclass.toBytecode());
        // toBytecode freezes the CtClass; defrost lets the shared default pool modify it again
        // later.
        ctclass.defrost();
        return result;
    }
}
