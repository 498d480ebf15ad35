/*
 * Hooks Eureka's DiscoveryClient.register so that the instance it is about to register first
 * passes through EurekaInstanceIdModifier.setInstanceInfo. The class is parsed from its bytes with
 * Javassist, the method prologue is added, and the new bytes are returned in a TransformerResult.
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

public class DiscoveryClientTransformer implements NamedTransformer {
    @Override
    public Set<String> getNames() {
        Set<String> ret = new HashSet<>();
        ret.add("com/netflix/discovery/DiscoveryClient");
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
        CtMethod method = ctclass.getDeclaredMethod("register");
        // appPathIdentifier is rebuilt from the returned instance so it matches that instance's
        // app name and id; for example, app ORDERS with id host1:orders:8080 gives
        // ORDERS/host1:orders:8080. The inserted code runs on each register call, before the
        // original body.
        method.insertBefore("this.instanceInfo = com.netease.cloud.nsf.agent.discovery.modifier.EurekaInstanceIdModifier.setInstanceInfo(this.instanceInfo); appPathIdentifier = instanceInfo.getAppName() + \"/\" + instanceInfo.getId();");
        result.setClassCodeBytes(ctclass.toBytecode());
        ctclass.defrost();
        return result;
    }
}
