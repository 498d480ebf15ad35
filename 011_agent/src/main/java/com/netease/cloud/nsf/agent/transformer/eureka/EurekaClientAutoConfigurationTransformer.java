/*
 * Captures the value returned by Spring Cloud's EurekaClientAutoConfiguration.discoveryClient and
 * hands it to NsfDiscoveryClientResolverManager. GrpcDiscoveryClientAutoConfigurationMethodProxy
 * later reads the NSF resolver factory from that manager, so this hook feeds the NSF gRPC name
 * resolution. The bytes are parsed with Javassist, edited, and returned in a TransformerResult.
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

public class EurekaClientAutoConfigurationTransformer implements NamedTransformer {
    @Override
    public Set<String> getNames() {
        Set<String> ret = new HashSet<>();
        ret.add("org/springframework/cloud/netflix/eureka/EurekaClientAutoConfiguration");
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
        CtMethod method = ctclass.getDeclaredMethod("discoveryClient");
        // $_ is the method's return value, which is still returned unchanged. Plain insertAfter
        // runs only on a normal return, so nothing is stored if the method throws.
        method.insertAfter("com.netease.cloud.nsf.agent.nameresolver.NsfDiscoveryClientResolverManager.setNsfDiscoveryClientResolverFactory($_);");
        result.setClassCodeBytes(ctclass.toBytecode());
        ctclass.defrost();
        return result;
    }
}
