/*
 * Instruments java.util.concurrent.ScheduledThreadPoolExecutor at class-load time so that the task
 * passed to schedule, scheduleAtFixedRate or scheduleWithFixedDelay is wrapped before it is
 * scheduled. The bytes are parsed into a Javassist class, and each matching declared method gets
 * the single-parameter snippet at its start. The rebuilt bytecode is then returned; a frozen class
 * yields the original bytes unchanged.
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

public class ScheduledExecutorTransformer extends TaskBaseTransformer implements NamedTransformer {
    public ScheduledExecutorTransformer() {
        names.add("java/util/concurrent/ScheduledThreadPoolExecutor");
    }

    private static Logger logger = AgentLogFactory.getLogger(ScheduledExecutorTransformer.class);

    @Override
    public Set<String> getNames() {
        return names;
    }


    @Override
    public TransformerResult transform(ClassLoader classLoader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classFileBuffer) throws Exception {
        ClassPool pool = new ClassPool(true);
        pool.insertClassPath(new LoaderClassPath(classLoader));
        InputStream ins = new ByteArrayInputStream(classFileBuffer);

        CtClass ctClass = makeCtClass(pool, ins);


        // A null CtClass means the class is frozen in the pool; returning the input bytes leaves
        // the class as it was loaded.
        if (ctClass == null) {
            TransformerResult result = new TransformerResult(classFileBuffer);
            return result;
        }

        CtMethod[] ctMethods = ctClass.getDeclaredMethods();


        // Only methods declared in this class are scanned. Every overload of the three names takes
        // its Runnable or Callable first, which the snippet treats as $1.
        for (CtMethod method : ctMethods) {
            if ("schedule".equals(method.getName()) || "scheduleAtFixedRate".equals(method.getName()) || "scheduleWithFixedDelay".equals(method.getName()) ) {
                method.insertBefore(singleParamCode);
            }
        }

        ctClass.defrost();
        TransformerResult result = new TransformerResult(ctClass);
        result.setClassModified(true);
        result.setClassCodeBytes(ctClass.toBytecode());

        logger.debug("transform java.util.concurrent.ScheduledThreadPoolExecutor success!");


        return result;
    }
}
