/*
 * Redirects the gRPC client's
 * GrpcDiscoveryClientAutoConfiguration.grpcNameResolverProviderWithDiscovery to
 * GrpcDiscoveryClientAutoConfigurationMethodProxy, so the bean it produces is the one built there.
 * The original method body is discarded entirely. The class bytes are parsed with Javassist,
 * edited, and returned through a TransformerResult.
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
import javassist.CtMethod;

public class GrpcDiscoveryClientAutoConfigurationTransformer implements NamedTransformer {
    @Override
    public Set<String> getNames() {
        Set<String> ret = new HashSet<>();
        ret.add("net/devh/boot/grpc/client/autoconfigure/GrpcDiscoveryClientAutoConfiguration");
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
        // getDeclaredMethod by name alone returns a single method, so overloads are not
        // distinguished; a missing method throws NotFoundException.
        CtMethod method = ctclass.getDeclaredMethod("grpcNameResolverProviderWithDiscovery");
        // $1 and $2 are the method's first two arguments. They must fit the proxy's
        // GrpcChannelsProperties and DiscoveryClientResolverFactory parameters, or compiling this
        // source fails with CannotCompileException.
        method.setBody("return com.netease.cloud.nsf.agent.transformer.devh.GrpcDiscoveryClientAutoConfigurationMethodProxy.grpcNameResolverProviderWithDiscoveryProxy($1,$2);");
        result.setClassCodeBytes(ctclass.toBytecode());
        ctclass.defrost();
        return result;
    }
}
