/*
 * Patches Dubbo's RegistryDirectory, in its older or newer package, so that refreshInvoker first
 * replaces its invokerUrls argument with the list returned by
 * DiscoveryFilterChainManager.doFilter. The agent matches classes through getNames and passes
 * their raw bytes to transform, which edits them with Javassist and returns the new bytecode.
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

    public NsfRegistryDirectoryTransformer() {
        names.add("com/alibaba/dubbo/registry/integration/RegistryDirectory");
        //new dubbo
        names.add("org/apache/dubbo/registry/integration/RegistryDirectory");
    }

    /**
     * This field is initialized before the constructor body runs, even though it is declared after
     * the constructor.
     */
    private Set<String> names = new HashSet<>();

    @Override
    public Set<String> getNames() {
        return names;
    }

    @Override
    public TransformerResult transform(final ClassLoader classLoader,final String className, final Class<?> clazz, final ProtectionDomain protectionDomain, byte[] classfileBuffer) throws Exception {
        ClassPool classPool = ClassPool.getDefault();
        InputStream ins = new ByteArrayInputStream(classfileBuffer);
        CtClass ctclass = classPool.makeClass(ins);
        TransformerResult result = new TransformerResult(ctclass);

        CtMethod method = ctclass.getDeclaredMethod("refreshInvoker");
        // The inserted line runs ahead of the original body, so all later code in refreshInvoker
        // sees the filtered list.
        method.insertBefore("invokerUrls=com.netease.cloud.nsf.agent.filter.DiscoveryFilterChainManager.doFilter(invokerUrls);");
        result.setClassModified(true);

        byte[] code = ctclass.toBytecode();
        result.setClassCodeBytes(code);
        // toBytecode freezes the CtClass, and defrost allows it to be edited again.
        ctclass.defrost();
        return result;
    }
}
