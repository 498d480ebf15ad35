/*
 * Makes Dubbo's RegistryDirectory pass its incoming invoker URL list through a discovery filter
 * chain before refreshing invokers. transform parses the class bytes with the default Javassist
 * pool. It prepends an assignment that replaces the invokerUrls parameter with the filter chain's
 * result, then returns the rewritten bytecode.
 */
package com.netease.cloud.nsf.agent.transformer.zookeeper;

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

public class NsfRegistryDirectoryTransformer implements NamedTransformer {

    private Set<String> names = new HashSet<String>();

    public NsfRegistryDirectoryTransformer() {
        names.add("com/alibaba/dubbo/registry/integration/RegistryDirectory");
        names.add("org/apache/dubbo/registry/integration/RegistryDirectory");
    }

    @Override
    public Set<String> getNames() {
        return names;
    }

    @Override
    public TransformerResult transform(ClassLoader classLoader, String className, Class<?> clazz,
            ProtectionDomain protectionDomain, byte[] classfileBuffer)
            throws Exception {
        ClassPool classPool = ClassPool.getDefault();

        InputStream ins = new ByteArrayInputStream(classfileBuffer);
        CtClass ctclass = classPool.makeClass(ins);

        TransformerResult result = new TransformerResult(ctclass);

        // insertBefore code runs ahead of the original body, so every later use of invokerUrls in
        // refreshInvoker sees the filtered list.
        CtMethod method = ctclass.getDeclaredMethod("refreshInvoker");
        // The com.alibaba class goes through DiscoveryFilterChainManager; any other registered
        // name, here only the org.apache class, goes through DiscoveryFilterChainLatestManager.
        if ("com/alibaba/dubbo/registry/integration/RegistryDirectory".equals(className)) {
            method.insertBefore("invokerUrls=com.netease.cloud.nsf.agent.filter.DiscoveryFilterChainManager.doFilter(invokerUrls);");
        } else {
            method.insertBefore("invokerUrls=com.netease.cloud.nsf.agent.filter.DiscoveryFilterChainLatestManager.doFilter(invokerUrls);");
        }

        result.setClassModified(true);
        // Freezes the CtClass; defrost below allows the pooled class to be edited again.
        result.setClassCodeBytes(ctclass.toBytecode());
        ctclass.defrost();
        return result;
    }
}
