/*
 * Adds the EnableNsfAop annotation to the application's boot class, so that the class the agent
 * identifies as the entry point switches on the agent's AOP support. classNameMatch picks that
 * class by name, and transform then rewrites its bytes with Javassist.
 */
package com.netease.cloud.nsf.agent.transformer;

import com.netease.cloud.nsf.agent.aop.spring.EnableNsfAop;
import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.security.ProtectionDomain;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.ConstPool;
import javassist.bytecode.annotation.Annotation;

/**
 * AopConfigurationTransformer
 *
 * 添加 aop 配置 class
 */
public class AopConfigurationTransformer implements NoneNamedTransformer{
    @Override
    public TransformerResult transform(ClassLoader classLoader, String className,
                                                  Class<?> classBeingRedefined,
                                                  ProtectionDomain protectionDomain, byte[] classFileBytes, Object patternObject) throws Exception {
        // Parses the incoming class bytes into a CtClass, adds the annotation to the class-level
        // runtime-visible annotations attribute, and hands the rewritten bytecode back in the
        // result.
        ClassPool classPool = ClassPool.getDefault();
        CtClass ctclass = classPool.makeClass(new ByteArrayInputStream(classFileBytes));
        ClassFile classFile = ctclass.getClassFile();
        ConstPool constPool = classFile.getConstPool();
        TransformerResult result = new TransformerResult(ctclass);
        result.setClassModified(true);

        //添加@EnableNsfAop注解
        AnnotationsAttribute currAnnotations = (AnnotationsAttribute)classFile.getAttribute("RuntimeVisibleAnnotations");
        Annotation enableHystrixAnnotation = new Annotation(EnableNsfAop.class.getName(), constPool);
        currAnnotations.addAnnotation(enableHystrixAnnotation);
        result.setClassCodeBytes(ctclass.toBytecode());
        // Javassist freezes a CtClass once toBytecode runs, and defrost lets the same pooled class
        // be edited again later.
        ctclass.defrost();
        return result;
    }

    @Override
    public Object classNameMatch(String className) {
        // Returns Boolean true on a match and null otherwise. For the dubbo, mvc, spring and
        // springmvc types, the match is against nsf.boot with dots turned into slashes, so
        // "a.b.App" matches "a/b/App". There is no fallback to the Spring Boot name in that
        // branch.
        if("dubbo".equalsIgnoreCase(System.getProperty("nsf.type"))
                || "mvc".equalsIgnoreCase(System.getProperty("nsf.type"))
                || "spring".equalsIgnoreCase(System.getProperty("nsf.type"))
                || "springmvc".equalsIgnoreCase(System.getProperty("nsf.type"))){

            String bootClass=System.getProperty("nsf.boot");
            if (!StringUtils.isEmpty(bootClass)&&bootClass.replaceAll("\\.", "\\/").equals(className)) {
                return true;
            }
        }else if(className.equalsIgnoreCase(GlobalConfigManager.getSpringBootClassName())){
            return true;
        }
        return null;
    }
}
