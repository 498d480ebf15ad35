/*
 * Rewrites java.util.concurrent.AbstractExecutorService at load time so that tasks handed to
 * submit, invokeAny and invokeAll pass through the wrapping snippets from TaskBaseTransformer
 * before the original body runs. The bytes are parsed with Javassist, patched and returned as a
 * modified TransformerResult. If the class is frozen in the pool, the untouched bytes are returned
 * instead.
 */
package com.netease.cloud.nsf.agent.core.transformer;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.transformer.NamedTransformer;
import com.netease.cloud.nsf.agent.transformer.TransformerResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;
import java.util.Set;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.LoaderClassPath;

import org.slf4j.Logger;

public class AbstractExecutorServiceTransformer extends TaskBaseTransformer implements NamedTransformer {

    public AbstractExecutorServiceTransformer() {
        names.add("java/util/concurrent/AbstractExecutorService");
    }

    private static Logger logger = AgentLogFactory.getLogger(AbstractExecutorServiceTransformer.class);

    @Override
    public Set<String> getNames() {
        return names;
    }

    @Override
    public TransformerResult transform(ClassLoader classLoader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classFileBuffer) throws Exception {
        // The pool searches the supplied loader first and then the system path, so types named in
        // the inserted snippets can be resolved.
        ClassPool pool = new ClassPool(true);
        pool.insertClassPath(new LoaderClassPath(classLoader));
        InputStream ins = new ByteArrayInputStream(classFileBuffer);

        CtClass ctClass = makeCtClass(pool, ins);

        if (ctClass == null) {
            TransformerResult result = new TransformerResult(classFileBuffer);
            return result;
        }

        CtMethod[] ctMethods = ctClass.getDeclaredMethods();
        for (CtMethod method : ctMethods) {
            // Every submit overload takes the task as its first parameter, which the snippet reads
            // and replaces as $1. invokeAny and invokeAll take a collection of tasks instead.
            if ("submit".equals(method.getName())) {
                method.insertBefore(singleParamCode);
            } else if ("invokeAny".equals(method.getName()) || "invokeAll".equals(method.getName())) {
                method.insertBefore(collectionParamCode);
            }
        }

        ctClass.defrost();
        TransformerResult result = new TransformerResult(ctClass);
        result.setClassModified(true);
        result.setClassCodeBytes(ctClass.toBytecode());

        logger.debug("transform java.util.concurrent.AbstractExecutorService success!");

        return result;
    }
}
