/*
 * Hooks Spring's AbstractApplicationContext so that, when the agent type is dubbo, the end of
 * finishRefresh reports Spring startup to NsfRegisterLifeCycle. For any other type the original
 * bytes are returned unmodified. Otherwise the class is parsed with Javassist, finishRefresh gets
 * an appended call, and the rewritten bytecode is returned.
 */
package com.netease.cloud.nsf.agent.transformer.spring;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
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

public class NsfSpringContextTransformer implements NamedTransformer {

    private Set<String> names = new HashSet<>();

    @Override
    public Set<String> getNames() {
        return names;
    }

    public NsfSpringContextTransformer() {
        names.add("org/springframework/context/support/AbstractApplicationContext");
    }
    @Override
    public TransformerResult transform(ClassLoader loader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classFileBuffer) throws Exception {

        // The type is compared case-insensitively, so DUBBO also enables the hook.
        if(!"dubbo".equalsIgnoreCase(GlobalConfigManager.getType())){
            TransformerResult transformerResult = new TransformerResult(classFileBuffer);
            // Both flags are cleared, so the original class file bytes are returned without any
            // Javassist parsing.
            transformerResult.setMethodModified(false);
            transformerResult.setClassModified(false);
            return transformerResult;
        }

        ClassPool classPool = ClassPool.getDefault();
        InputStream stream = new ByteArrayInputStream(classFileBuffer);
        CtClass ctClass = classPool.makeClass(stream);
        TransformerResult transformerResult = new TransformerResult(ctClass);
        transformerResult.setClassModified(true);

        CtMethod finishRefreshMethod = ctClass.getMethod("finishRefresh","()V");
        // insertAfter without the finally option runs only when finishRefresh returns normally, so
        // a refresh that throws never marks Spring as started.
        finishRefreshMethod.insertAfter("com.netease.cloud.nsf.agent.register.NsfRegisterLifeCycle.setSpringStarted(true);");

        byte[] classCodeBytes = ctClass.toBytecode();
        transformerResult.setClassCodeBytes(classCodeBytes);
        // Unfreezes the pooled class after toBytecode so later edits through the default pool are
        // not rejected.
        ctClass.defrost();
        return transformerResult;
    }

}
