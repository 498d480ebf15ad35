/*
 * Makes Spring Cloud's EurekaAutoServiceRegistration.start call
 * EurekaInstanceIdModifier.fixInstanceId with its registration and port before doing anything
 * else. The class bytes are parsed with Javassist and the call is prepended. The recompiled bytes
 * go back in a TransformerResult, after which the CtClass is defrosted for later edits.
 */
package com.netease.cloud.nsf.agent.transformer.eureka;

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

public class EurekaAutoServiceRegistrationTransformer implements NamedTransformer {
    @Override
    public Set<String> getNames() {
        Set<String> ret = new HashSet<>();
        ret.add("org/springframework/cloud/netflix/eureka/serviceregistry/EurekaAutoServiceRegistration");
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

        CtMethod method = ctclass.getDeclaredMethod("start");
        // Runs ahead of the original body on every start call, so the registration is adjusted
        // before the rest of start uses it; the port passed is whatever this.port holds at that
        // moment.
        method.insertBefore("com.netease.cloud.nsf.agent.discovery.modifier.EurekaInstanceIdModifier.fixInstanceId(this.registration, this.port.get());");

        result.setClassCodeBytes(ctclass.toBytecode());
        ctclass.defrost();
        return result;
    }
}
