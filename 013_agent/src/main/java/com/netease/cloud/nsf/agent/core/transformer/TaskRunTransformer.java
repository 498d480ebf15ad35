/*
 * Instruments classes as they load so that asynchronous task entry points get the code added by
 * the inherited doTransform: run for Runnable and TimerTask, call for Callable, and compute for
 * RecursiveTask and RecursiveAction. classNameMatch first rules out JDK, IDE, Netty, gRPC, Tomcat
 * and Arthas classes. For every other class, transform parses the bytes with Javassist and skips
 * types that are not concrete classes. It then instruments only the first kind of task that
 * matches. If parsing or instrumentation fails, the original bytes are returned unchanged.
 */
package com.netease.cloud.nsf.agent.core.transformer;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.transformer.NoneNamedTransformer;
import com.netease.cloud.nsf.agent.transformer.TransformerResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.LoaderClassPath;
import javassist.NotFoundException;

import org.slf4j.Logger;

@Deprecated
public class TaskRunTransformer extends TaskBaseTransformer implements NoneNamedTransformer {

    private static Logger logger = AgentLogFactory.getLogger(TaskRunTransformer.class);

    /**
     * Names arrive in slash-separated internal form, such as java/lang/Thread. An excluded prefix
     * yields null, and anything else yields Boolean.TRUE. The plain "java" prefix also excludes
     * javax/ and javassist/ names.
     */
    @Override
    public Object classNameMatch(String className) {
        if (className.startsWith("com/intellij")
                || className.startsWith("com/sun")
                || className.startsWith("java")
                || className.startsWith("sun")
                || className.startsWith("com/netease/napm")
                || className.startsWith("io/netty")
                || className.startsWith("io/grpc")
                || className.startsWith("org/apache/catalina")
                || className.startsWith("org/apache/tomcat")
                || className.startsWith("org/apache/coyote")
                || className.startsWith("com/taobao/arthas")
                || className.startsWith("com/alibaba/arthas")) {
            return null;
        }
        return true;
    }

    @Override
    public TransformerResult transform(ClassLoader classLoader, String className, Class<?> clazz, ProtectionDomain protectionDomain, byte[] classFileBuffer, Object context) throws Exception {
        CtClass ctClass;
        ClassPool pool = ClassPool.getDefault();
        InputStream ins = new ByteArrayInputStream(classFileBuffer);
        // Adding the defining loader to the pool lets Javassist resolve the interfaces and
        // superclasses that the parsed class refers to.
        pool.insertClassPath(new LoaderClassPath(classLoader));
        try {
            ctClass = pool.makeClass(ins);
        } catch (Exception e) {
            // If the bytes cannot be parsed, the class is returned untouched rather than failing
            // the load.
            logger.debug("TaskRunTransformer makeClass failed : " + className);
            return new TransformerResult(classFileBuffer);
        }
        TransformerResult result = new TransformerResult(ctClass);
        // The result starts out holding the original bytes, so a class that matches no branch
        // comes back exactly as it was loaded.
        result.setClassCodeBytes(classFileBuffer);
        // Only concrete classes have method bodies to instrument, and Javassist refuses to modify
        // a frozen CtClass.
        if (ctClass.isAnnotation() || ctClass.isArray() || ctClass.isEnum() || ctClass.isInterface() || ctClass.isPrimitive() || ctClass.isFrozen()) {
            return result;
        }
        // getInterfaces lists only the interfaces this class declares directly. A Runnable
        // inherited from a superclass is therefore not seen by isTask, although the subclassOf
        // checks do see inherited TimerTask and ForkJoin bases.
        CtClass[] interfaces = ctClass.getInterfaces();
        try {
            // The branches are tried in order and only the first match is instrumented. A class
            // declaring both Runnable and Callable gets only its run method changed.
            if (isTask(interfaces, "java.lang.Runnable")) {
                doTransform(ctClass, "run", "()V");
                ctClass.defrost();
                result.setClassModified(true);
                result.setClassCodeBytes(ctClass.toBytecode());
            } else if(isTask(interfaces, "java.util.concurrent.Callable")) {
                doTransform(ctClass, "call", "()Ljava/lang/Object;");
                ctClass.defrost();
                result.setClassModified(true);
                result.setClassCodeBytes(ctClass.toBytecode());
            } else if (isTimerTask(ctClass)) {
                doTransform(ctClass, "run", "()V");
                ctClass.defrost();
                result.setClassModified(true);
                result.setClassCodeBytes(ctClass.toBytecode());
            } else if (isRecursiveTask(ctClass)) {
                doTransform(ctClass, "compute", "()Ljava/lang/Object;");
                ctClass.defrost();
                result.setClassModified(true);
                result.setClassCodeBytes(ctClass.toBytecode());
            } else if (isRecursiveAction(ctClass)) {
                doTransform(ctClass, "compute", "()V");
                ctClass.defrost();
                result.setClassModified(true);
                result.setClassCodeBytes(ctClass.toBytecode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new TransformerResult(classFileBuffer);
        }

        return result;
    }

    private boolean isTask(CtClass[] interfaces, String targetInterface) {
        if (interfaces == null || targetInterface == null) {
            return false;
        }
        for (CtClass i : interfaces) {
            if (i.getName().equals(targetInterface)) {
                return true;
            }
        }
        return false;
    }

    /**
     * subclassOf walks the superclass chain. If TimerTask cannot be found in the default pool, the
     * check reports false.
     */
    private boolean isTimerTask(CtClass ctClass) {
        try {
            return ctClass.subclassOf(ClassPool.getDefault().get("java.util.TimerTask"));
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isRecursiveTask(CtClass ctClass) {
        try {
            return ctClass.subclassOf(ClassPool.getDefault().get("java.util.concurrent.RecursiveTask"));
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isRecursiveAction(CtClass ctClass) {
        try {
            return ctClass.subclassOf(ClassPool.getDefault().get("java.util.concurrent.RecursiveAction"));
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
