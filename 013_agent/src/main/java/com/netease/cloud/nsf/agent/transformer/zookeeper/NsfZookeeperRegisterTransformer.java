/*
 * Patches Dubbo's ZookeeperRegistry, in its older or newer package, so that doRegister first turns
 * its url argument and toUrlPath(url) into a ZooKeeper path through a converter. It then hands
 * that path to NsfDubboRegister.setDubboRegisterInfo. The converter class is chosen from the name
 * of the class being transformed, and the rewritten bytecode is returned in a TransformerResult.
 */
package com.netease.cloud.nsf.agent.transformer.zookeeper;

import com.netease.cloud.nsf.agent.conversion.DubboConverter;
import com.netease.cloud.nsf.agent.conversion.DubboConverterLatest;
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

public class NsfZookeeperRegisterTransformer implements NamedTransformer {

    public NsfZookeeperRegisterTransformer() {
        names.add("com/alibaba/dubbo/registry/zookeeper/ZookeeperRegistry");
        //new dubbo
        names.add("org/apache/dubbo/registry/zookeeper/ZookeeperRegistry");
    }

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
        result.setClassModified(true);
        CtMethod doRegister = ctclass.getDeclaredMethod("doRegister");
        // The default source uses DubboConverter. When Javassist compiles the snippet, toUrlPath
        // resolves against the patched class and url against the doRegister parameter.
        String code="com.netease.cloud.nsf.agent.register.NsfDubboRegister.setDubboRegisterInfo(new  " + DubboConverter.class.getName() + "()." +
                "UrlToZooKeeperPath(url,toUrlPath(url)));";
        // className arrives in slash-separated internal form, so only the newer package switches
        // to DubboConverterLatest.
        if ("org/apache/dubbo/registry/zookeeper/ZookeeperRegistry".equals(className)) {
            code="com.netease.cloud.nsf.agent.register.NsfDubboRegister.setDubboRegisterInfo(new "+DubboConverterLatest.class.getName()+"()."+
                    "UrlToZooKeeperPath(url,toUrlPath(url)));";
        }
        doRegister.insertBefore(code);
        byte[] byteCode = ctclass.toBytecode();
        result.setClassCodeBytes(byteCode);
        // This unfreezes the class after toBytecode so it can be changed again.
        ctclass.defrost();
        return result;
    }
}
