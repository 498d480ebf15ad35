/*
 * Patches the gRPC client's CompositeNameResolverFactory so that whatever name its (String, List)
 * constructor receives, the factory is built with the name "nsf". The class bytes are parsed with
 * Javassist, the constructor is edited, and the recompiled bytes go back in a TransformerResult.
 */
package com.netease.cloud.nsf.agent.transformer.devh;

import com.netease.cloud.nsf.agent.transformer.NamedTransformer;
import com.netease.cloud.nsf.agent.transformer.TransformerResult;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.Set;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;

public class CompositeNameResolverFactoryTransformer implements NamedTransformer {
    @Override
    public Set<String> getNames() {
        Set<String> ret = new HashSet<>();
        ret.add("net/devh/boot/grpc/client/nameresolver/CompositeNameResolverFactory");
        return ret;
    }

    @Override
    public TransformerResult transform(ClassLoader loader,
                                       String className,
                                       Class<?> classBeingRedefined,
                                       ProtectionDomain protectionDomain,
                                       byte[] classfileBuffer) throws Exception {
        ClassPool classPool = ClassPool.getDefault();
        InputStream ins = new ByteArrayInputStream(classfileBuffer);
        CtClass ctclass = classPool.makeClass(ins);
        TransformerResult result = new TransformerResult(ctclass);
        result.setClassModified(true);
        // The JVM descriptor selects the constructor taking a String and a List; if there is none,
        // Javassist throws NotFoundException and the transform fails.
        CtConstructor constructor = ctclass.getConstructor("(Ljava/lang/String;Ljava/util/List;)V");
        // Runs after the superclass constructor call but before the rest of the body, so new
        // CompositeNameResolverFactory("discovery", list) ends up using "nsf" as its name.
        constructor.insertBeforeBody("$1 = \"nsf\";");
        result.setClassCodeBytes(ctclass.toBytecode());
        ctclass.defrost();
        return result;
    }

}
