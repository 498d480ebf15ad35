/*
 * Patches java.util.concurrent.ThreadPoolExecutor so that the inherited singleParamCode runs at
 * the start of execute(Runnable), before the task is queued or started. The instance initializer
 * registers the class's internal name in the inherited names set, and getNames exposes that set
 * for name-based matching. transform parses the bytes in a fresh pool that includes the system
 * path and the loader. If makeCtClass returns null, the original bytes are returned.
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

public class ThreadPoolExecutorTransformer extends TaskBaseTransformer implements NamedTransformer {

    {
        names.add("java/util/concurrent/ThreadPoolExecutor");
    }

    private static Logger logger = AgentLogFactory.getLogger(ThreadPoolExecutorTransformer.class);

    @Override
    public Set<String> getNames() {
        return names;
    }

    @Override
    public TransformerResult transform(ClassLoader classLoader, String className, Class<?> clazz, ProtectionDomain protectionDomain, byte[] classFileBuffer) throws Exception {
        ClassPool pool = new ClassPool(true);
        pool.insertClassPath(pool.insertClassPath(new LoaderClassPath(classLoader)));
        InputStream ins = new ByteArrayInputStream(classFileBuffer);
        CtClass ctClass = makeCtClass(pool, ins);
        if (ctClass == null) {
            TransformerResult result = new TransformerResult(classFileBuffer);
            return result;
        }
        // getMethod throws if execute(Runnable) is absent, and that exception propagates out of
        // transform.
        CtMethod method = ctClass.getMethod("execute", "(Ljava/lang/Runnable;)V");
        method.insertBefore(singleParamCode);
        ctClass.defrost();
        TransformerResult result = new TransformerResult(ctClass);
        result.setClassModified(true);
        result.setClassCodeBytes(ctClass.toBytecode());
        logger.debug("transform java.util.concurrent.ThreadPoolExecutorTransformer success!");
        return result;
    }

}
