/*
 * Patches java.util.concurrent.ForkJoinPool as it loads. Single tasks given to submit, invoke and
 * execute, and each task in an invokeAll collection, are replaced by wrapped versions before the
 * pool sees them. It follows the same parse, patch and emit sequence as the other executor
 * transformers, and returns the original bytes when makeCtClass reports a frozen class.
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

public class ForkJoinPoolTransformer extends TaskBaseTransformer implements NamedTransformer {

    public ForkJoinPoolTransformer() {
        names.add("java/util/concurrent/ForkJoinPool");
    }
    private static Logger logger = AgentLogFactory.getLogger(ForkJoinPoolTransformer.class);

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


        if (ctClass == null) {
            TransformerResult result = new TransformerResult(classFileBuffer);
            return result;
        }

        CtMethod[] methods = ctClass.getDeclaredMethods();
        for (CtMethod ctMethod : methods) {
            String methodName = ctMethod.getName();

            // Every overload of these three names is matched, and each takes the task as its first
            // argument, so the single-parameter snippet fits all of them.
            if ("submit".equals(methodName) || "invoke".equals(methodName) || "execute".equals(methodName)){
                ctMethod.insertBefore(singleParamCode);
            } else if ("invokeAll".equals(methodName)){
                ctMethod.insertBefore(collectionParamCode);
            }
        }

        // The result is flagged as modified and carries the patched bytecode from toBytecode
        // alongside the CtClass.
        ctClass.defrost();
        TransformerResult result = new TransformerResult(ctClass);
        result.setClassModified(true);
        result.setClassCodeBytes(ctClass.toBytecode());

        logger.debug("transform java.util.concurrent.ForkJoinPool success!");


        return result;

    }
}
