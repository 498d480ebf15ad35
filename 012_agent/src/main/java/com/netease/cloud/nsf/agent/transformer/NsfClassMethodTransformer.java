/*
 * Marks the configured methods of application classes with the NsfPointCut annotation and caches
 * each method's fault-tolerance and rate-limiter settings for other class loaders to read.
 * classNameMatch first filters by class name and returns the matching pattern item, which comes
 * back as patternObject in transform. It also stores the method pattern config in a field that
 * addInterceptor later reads, so classNameMatch must run before transform on the same instance.
 * transform parses the bytes, selects the eligible declared methods, skips getter/setter pairs,
 * and passes each remaining method to addInterceptor.
 */
package com.netease.cloud.nsf.agent.transformer;

import com.netease.cloud.nsf.agent.aop.spring.NsfPointCut;
import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.config.util.JavaMethodPatternItem;
import com.netease.cloud.nsf.agent.config.util.MethodPatternConfig;
import com.netease.cloud.nsf.agent.config.util.NsfMethodConfigPattern;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.JavassistUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.Modifier;
import javassist.NotFoundException;
import javassist.bytecode.ClassFile;
import javassist.bytecode.ConstPool;
import javassist.bytecode.MethodInfo;
import javassist.bytecode.annotation.Annotation;

import org.slf4j.Logger;

public class NsfClassMethodTransformer implements NoneNamedTransformer{
    private static Logger logger = AgentLogFactory.getLogger(NsfClassMethodTransformer.class);
    /**
     * Methods with these names are never intercepted, and the check covers every overload that
     * shares a name, for example any method called main.
     */
    private static Set<String> ignored;

    static{
        ignored = new HashSet<String>();
        ignored.add("getClass");
        ignored.add("hashCode");
        ignored.add("wait");
        ignored.add("equals");
        ignored.add("clone");
        ignored.add("toString");
        ignored.add("notify");
        ignored.add("notifyAll");
        ignored.add("finalize");
        ignored.add("main");
    }

    private NsfMethodConfigPattern methodPattern;

    private boolean isRegistered = false;

    @Override
    public Object classNameMatch(String className) {
        // Reloads the config on every call and keeps it in a field that addInterceptor reads
        // later.
        methodPattern = GlobalConfigManager.getNsfMethodConfig();
        if ( className.startsWith("sun/") || className.startsWith("java/") ) {
            return null;
        } else if(className.startsWith("com/netease/cloud/nsf/agent")){
            return null;
        } else if (methodPattern == null) {
            return null;
        } else if (className.contains("$")) {
            return null;
        } else {
            JavaMethodPatternItem item = methodPattern.classNameMatch(className);
            if (item == null) {
                return null;
            } else {
                return item;
            }
        }
    }

    /**
     * Applies cheap structural filters first: "$" names, constructors and static initializers,
     * bridge and native methods, and the ignored names. Only a method that passes all of them is
     * handed to the pattern item's own matchMethod.
     */
    private boolean ifAddInterceptor(JavaMethodPatternItem item, CtMethod method) {
        String methodName = method.getName();
        if (methodName == null || methodName.contains("$")) {
            return false;
        }

        MethodInfo methodInfo = method.getMethodInfo();
        if (methodInfo.isConstructor() || methodInfo.isStaticInitializer()) {
            return false;
        }

        // 跳过桥接方法 (ACC_BRIDGE)
        if ((0x40 & methodInfo.getAccessFlags()) != 0)   {
            return false;
        }

        int mod = method.getModifiers();
        if (Modifier.isNative(mod)) {
            return false;
        }

        if (ignored.contains(method.getName())) {
            return false;
        }

        return item.matchMethod(method);
    }

    @Override
    public TransformerResult transform(ClassLoader classLoader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classFileBuffer,
                                             Object patternObject) throws Exception{
        if (!isRegistered) {
            isRegistered = true;
        }
        JavaMethodPatternItem  patternItem = (JavaMethodPatternItem)patternObject;
        ClassPool pool = ClassPool.getDefault();
        InputStream ins = new ByteArrayInputStream(classFileBuffer);
        CtClass ctClass = pool.makeClass(ins);

        // Annotations, enums and arrays come back with their original bytes in the result, so
        // nothing is changed for them.
        if (ctClass.isAnnotation() || ctClass.isEnum() || ctClass.isArray()) {
            return new TransformerResult(classFileBuffer);
        }

        Class<?> superClass = null;
        // The superclass is looked up only when an existing class is being redefined. A failure is
        // logged and not rethrown, so the transformation still goes on.
        try {
            //给classLoader添加classPool
            if (classBeingRedefined != null) {
                superClass = classBeingRedefined.getSuperclass();
                if (superClass != null) {
                    JavassistUtil.addToClassPathIfNotExist(superClass.getName(),classLoader);
                }
            }
        } catch(Exception e) {
            String superClassName = superClass == null ? "null":superClass.getName();
            logger.error("failed to load super class::"+ superClassName + ",origin class:" + className,e);
        }

        CtMethod[] methods = ctClass.getDeclaredMethods();
        if ( methods == null || methods.length == 0 ) {
            return new TransformerResult(classFileBuffer);
        }

        List<CtMethod> allMethodToAddInterceptor = new ArrayList<CtMethod>();
        // These name sets let the second loop spot accessor pairs among the methods that were
        // selected.
        Set<String> getMethods = new HashSet<String>();
        Set<String> setMethods = new HashSet<String>();
        Set<String> isMethods = new HashSet<String>();
        for(CtMethod ctmethod: methods ){
            if (ifAddInterceptor(patternItem, ctmethod)){
                allMethodToAddInterceptor.add(ctmethod);
                String methodName = ctmethod.getName();
                if (methodName.startsWith("get")) {
                    getMethods.add(methodName);
                } else if (methodName.startsWith("set")) {
                    setMethods.add(methodName);
                } else if (methodName.startsWith("is")) {
                    isMethods.add(methodName);
                }
            }
        }

        List<String> modifiedMethods = new ArrayList<String>();
        TransformerResult transformerResult = new TransformerResult(ctClass);
        transformerResult.setMethodModified(true);
        transformerResult.setMethodNames(modifiedMethods);
        int index = 0;
        // A get or is method is skipped when its set counterpart was also selected, and a set
        // method is skipped when a get or is counterpart was. For example, with getName, setName
        // and getAge all selected, only getAge is annotated. replaceFirst swaps only the leading
        // prefix here, because each name starts with that prefix.
        for(CtMethod ctmethod : allMethodToAddInterceptor){
            String methodName = ctmethod.getName();
            if (methodName.startsWith("get")) {
                String setName = methodName.replaceFirst("get","set");
                if (setMethods.contains(setName)) {
                    continue;
                }
            } else if (methodName.startsWith("is")) {
                String setName = methodName.replaceFirst("is","set");
                if (setMethods.contains(setName)) {
                    continue;
                }
            } else if (methodName.startsWith("set")){
                String getName = methodName.replaceFirst("set","get");
                if (getMethods.contains(getName)) {
                    continue;
                }
                String isName = methodName.replaceFirst("set","is");
                if (isMethods.contains(isName)) {
                    continue;
                }
            }
            // Only methods that are actually annotated are counted and recorded in
            // modifiedMethods, which the result already refers to.
            index += 1;
            modifiedMethods.add(ctmethod.getName());

            addInterceptor(ctmethod, ctClass.getName(), classLoader, ctClass, index);
        }
        transformerResult.setClassCodeBytes(ctClass.toBytecode());
        ctClass.defrost();

        return transformerResult;
    }

    private void addInterceptor(CtMethod method, String className, ClassLoader loader, CtClass clazz, int index)
            throws CannotCompileException , NotFoundException , ClassNotFoundException {
        boolean matchAllMethods = false;
        // A null config means the class matched without any method-specific settings. In that case
        // the method is still annotated, but no settings are cached.
        MethodPatternConfig methodPatternConfig = methodPattern.getPatternConfig(className, method);
        if (methodPatternConfig == null) {
            matchAllMethods = true;
        }
        String methodName = method.getName();
        JavassistUtil.MethodInfor methodInfo = JavassistUtil.getMethdParameterInfo(method.getSignature());
        // Registers each parameter type and the return type with the class pool through the
        // application's loader before the method is edited.
        for(String classname: methodInfo.getParamClassList()) {
            JavassistUtil.addToClassPathIfNotExist(classname, loader);
        }
        if(methodInfo.getReturnClassString() != null) {
            JavassistUtil.addToClassPathIfNotExist(methodInfo.getReturnClassString(),loader);
        }
        ClassFile classFile = clazz.getClassFile();
        ConstPool constPool = classFile.getConstPool();

        if (matchAllMethods || methodPatternConfig.isFaultToleranceEnable()) {
            Annotation hystrixCommandAnnotation = new Annotation(NsfPointCut.class.getName(), constPool);
            JavassistUtil.addAnnotationToMethod(method.getMethodInfo(), hystrixCommandAnnotation);
        }

        if (methodPatternConfig != null) {
            // The cache key is built from the method name alone, without the class name, and both
            // caches are written whenever a config exists, even if fault tolerance is disabled.
            String faultToleranceKey = NsfConfigKeys.INNER_FAULT_CMD + NsfConfigKeys.SPLIT + methodName;
            NsfCrossClassloaderData.savePropertiesToCached(faultToleranceKey,
                methodPatternConfig.getFaultToleranceConfig());

                String rateLimiterConfigKey = NsfConfigKeys.INNER_LIMITER_CMD + NsfConfigKeys.SPLIT + methodName;
                NsfCrossClassloaderData.savePropertiesToCached(rateLimiterConfigKey,
                    methodPatternConfig.getRateLimiterConfig());
        }
    }

    /**
     * Writes Javassist source text that calls proxyMethodName with all of the original arguments
     * ($$). The result is stored in a local of the matching primitive type, or in Object for any
     * reference type, and then returned. For a long method this gives "long result = p($$);return
     * result;", while a void method gets only the call.
     */
    private void appendMethodInReturn(StringBuilder body , CtMethod method, String proxyMethodName) throws NotFoundException{
        // The primitive return types are compared by identity against Javassist's shared CtClass
        // constants.
        if (method.getReturnType() == CtClass.voidType) {
            body.append(proxyMethodName).append("($$);");
        } else if (method.getReturnType() == CtClass.intType) {
            body.append("int result = ").append(proxyMethodName).append("($$);");
        } else if (method.getReturnType() == CtClass.booleanType) {
            body.append("boolean result = ").append(proxyMethodName).append("($$);");
        } else if (method.getReturnType() == CtClass.byteType) {
            body.append("byte result  = ").append(proxyMethodName).append("($$);");
        } else if (method.getReturnType() == CtClass.charType) {
            body.append("char result = ").append(proxyMethodName).append("($$);");
        } else if (method.getReturnType() == CtClass.doubleType) {
            body.append("double result = ").append(proxyMethodName).append("($$);");
        } else if (method.getReturnType() == CtClass.floatType) {
            body.append("float result = ").append(proxyMethodName).append("($$);");
        } else if (method.getReturnType() == CtClass.longType) {
            body.append("long result = ").append(proxyMethodName).append("($$);");
        } else if (method.getReturnType() == CtClass.shortType) {
            body.append("short result = ").append(proxyMethodName).append("($$);");
        } else {
            body.append("Object result = ").append(proxyMethodName).append("($$);");
        }
        if (method.getReturnType() != CtClass.voidType) {
            body.append("return result;");
        }
    }
}
