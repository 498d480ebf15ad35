/*
 * Rewrites the bytecode of the application's Spring Boot entry class, whose name comes from
 * GlobalConfigManager, so that six agent configuration class names are passed to
 * JavassistUtil.addImportAnnotations on it. classNameMatch picks the class, and transform parses
 * the raw class bytes with Javassist, applies the change and returns the new bytes in a
 * TransformerResult.
 */
package com.netease.cloud.nsf.agent.transformer;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.util.JavassistUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import javassist.ClassPool;
import javassist.CtClass;

public class SpringBootClassTransformer implements NoneNamedTransformer {
    @Override
    public Object classNameMatch(String className) {
        // Matching ignores case, so "com.Example.App" matches a configured "com.example.app"; any
        // other name yields null rather than false.
        if (className.equalsIgnoreCase(GlobalConfigManager.getSpringBootClassName())) {
            return true;
        }
        return null;
    }

    @Override
    public TransformerResult transform(
            ClassLoader loader,
            String className,
            Class<?> classBeingRedefined,
            ProtectionDomain protectionDomain,
            byte[] classfileBuffer,
            Object extra) throws Exception {
        ClassPool classPool = ClassPool.getDefault();
        InputStream ins = new ByteArrayInputStream(classfileBuffer);
        CtClass ctclass = classPool.makeClass(ins);
        TransformerResult result = new TransformerResult(ctclass);
        result.setClassModified(true);

        // The names are held as plain strings, so this class references none of those classes
        // directly; they are handed to addImportAnnotations in this order.
        List<String> importConfigurationList = new ArrayList<>();
        importConfigurationList.add("com.netease.cloud.nsf.agent.discovery.EurekaAuthConfiguration");
        importConfigurationList.add("com.netease.cloud.nsf.agent.discovery.GrpcServerRegisterConfiguration");
        importConfigurationList.add("com.netease.cloud.nsf.agent.discovery.GrpcClientRegisterConfiguration");
        importConfigurationList.add("com.netease.cloud.nsf.agent.transformer.grpc.GrpcDataFlowInfoInterceptorConfiguration");
        importConfigurationList.add("com.netease.cloud.nsf.agent.loadbalancer.LoadbalancerConfiguration");
        importConfigurationList.add("com.netease.cloud.nsf.agent.core.autoconfig.ConfigDebugConfiguration");
        JavassistUtil.addImportAnnotations(ctclass, importConfigurationList);

        // toBytecode freezes the CtClass in Javassist; defrost after it lets the pooled class be
        // edited again if this transform runs once more.
        result.setClassCodeBytes(ctclass.toBytecode());
        ctclass.defrost();
        return result;
    }
}
