/*
 * Patches the seven-argument constructor of Dubbo's URL class, in both package namespaces, so URLs
 * built through it carry projectID and projectEnv parameters. Their values come from the
 * nsfProjectId and nsfProjectEnv system properties.
 */
package com.netease.cloud.nsf.agent.transformer.dubbo;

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

public class NsfDubboURLTransformer implements NamedTransformer {

    private Set<String> names = new HashSet<>();

    @Override
    public Set<String> getNames() {
        return names;
    }

    public NsfDubboURLTransformer() {
        names.add("com/alibaba/dubbo/common/URL");
        names.add("org/apache/dubbo/common/URL");
    }

    @Override
    public TransformerResult transform(ClassLoader loader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classFileBuffer) throws Exception {
        ClassPool classPool = ClassPool.getDefault();
        InputStream stream = new ByteArrayInputStream(classFileBuffer);
        CtClass ctClass = classPool.makeClass(stream);
        TransformerResult transformerResult = new TransformerResult(ctClass);
        transformerResult.setClassModified(true);

        // The descriptor is four Strings, an int, a String and a Map, and the injected code refers
        // to the Map as parameters. getConstructor throws if no such constructor exists.
        CtConstructor urlConstructor=ctClass.getConstructor("(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;Ljava/util/Map;)V");
        // Runs before the constructor body, so the entries are in the map before the body uses it.
        // Existing keys are kept and a null map is skipped. The try swallows failures such as an
        // unmodifiable map rejecting put, and a missing system property puts a null value.
        urlConstructor.insertBefore("if(parameters!=null && !parameters.containsKey(\"projectID\")){try{parameters.put(\"projectID\", System.getProperty(\"nsfProjectId\"));}catch(Throwable t){}}"+
                "if(parameters!=null && !parameters.containsKey(\"projectEnv\")){try{parameters.put(\"projectEnv\", System.getProperty(\"nsfProjectEnv\"));}catch(Throwable t){}}");

        byte[] classCodeBytes = ctClass.toBytecode();
        transformerResult.setClassCodeBytes(classCodeBytes);
        ctClass.defrost();
        return transformerResult;
    }
}
