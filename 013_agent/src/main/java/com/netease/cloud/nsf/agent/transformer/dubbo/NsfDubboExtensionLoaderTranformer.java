/*
 * Rewrites Dubbo's ExtensionLoader bytecode, in either package namespace, so the Cluster extension
 * point resolves only to the agent's cluster under the default name nsf. The Filter extension
 * point also gains an nsfauthor filter that is activated for the provider group. The class file is
 * parsed into a Javassist CtClass, and loadExtensionClasses is patched and then wrapped.
 * getActivateExtension is wrapped when its three-argument overload exists, and the new bytecode is
 * returned in a TransformerResult.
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
import javassist.CtMethod;
import javassist.CtNewMethod;

public class NsfDubboExtensionLoaderTranformer implements NamedTransformer {

    /**
     * Slash-separated internal class names that this transformer handles.
     */
    private Set<String> names = new HashSet<>();

    @Override
    public Set<String> getNames() {
        return names;
    }

    public NsfDubboExtensionLoaderTranformer() {
        names.add("com/alibaba/dubbo/common/extension/ExtensionLoader");
        names.add("org/apache/dubbo/common/extension/ExtensionLoader");
    }

    @Override
    public TransformerResult transform(ClassLoader loader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classFileBuffer) throws Exception {
        ClassPool classPool = ClassPool.getDefault();
        InputStream stream = new ByteArrayInputStream(classFileBuffer);
        CtClass ctClass = classPool.makeClass(stream);
        TransformerResult transformerResult = new TransformerResult(ctClass);
        // Marked modified up front; if loadExtensionClasses is absent, getDeclaredMethod throws
        // instead of returning a result.
        transformerResult.setClassModified(true);

        CtMethod loadExtensionclassesMethod = ctClass.getDeclaredMethod("loadExtensionClasses");
        // These defaults target the com.alibaba namespace, and the block below swaps every name
        // for its org.apache equivalent when the org.apache ExtensionLoader is being loaded.
        String clusterClassName = "com.alibaba.dubbo.rpc.cluster.Cluster";
        String clusterImplClassName = "com.netease.cloud.nsf.agent.loadbalancer.NsfCluster";
        String dubboUrlName = "com.alibaba.dubbo.common.URL";
        String dubboUrlSignature = "Lcom/alibaba/dubbo/common/URL;";
        String filterClassName = "com.alibaba.dubbo.rpc.Filter";
        String dubboAuthFilterName = "com.netease.cloud.nsf.agent.filter.DubboAuthorityFilter";

        if ("org/apache/dubbo/common/extension/ExtensionLoader".equals(className)) {
            clusterClassName = "org.apache.dubbo.rpc.cluster.Cluster";
            clusterImplClassName = "com.netease.cloud.nsf.agent.loadbalancer.NsfClusterLatest";
            dubboUrlName = "org.apache.dubbo.common.URL";
            dubboUrlSignature = "Lorg/apache/dubbo/common/URL;";
            filterClassName = "org.apache.dubbo.rpc.Filter";
            dubboAuthFilterName = "com.netease.cloud.nsf.agent.filter.DubboAuthorityLatestFilter";
        }

        // Injected at the start of loadExtensionClasses. For the Cluster type it returns a map
        // holding only nsf, so no other Cluster extension gets loaded. It also sets
        // cachedDefaultName so a lookup for the default cluster picks nsf. The class is loaded
        // through the loader returned by findClassLoader.
        loadExtensionclassesMethod.insertBefore("if(type.getName().equals(\"" + clusterClassName + "\")){" +
                "java.util.Map extensionClasses = new java.util.HashMap();" +
                "ClassLoader classLoader = findClassLoader();" +
                "extensionClasses.put(\"nsf\",Class.forName(\"" + clusterImplClassName + "\",true,classLoader));" +
                "cachedDefaultName = \"nsf\";" +
                "return extensionClasses;}");

        // The original is renamed to loadExtensionClasses$impl so the new method can take its name
        // without a clash. The wrapper adds nsfauthor to whatever map the original returns, but
        // only for the Filter type.
        String newOldMethodName = loadExtensionclassesMethod.getName() + "$impl";
        loadExtensionclassesMethod.setName(newOldMethodName);
        CtMethod newMethod = CtNewMethod.make("public java.util.Map loadExtensionClasses(){" +
                "java.util.Map extclasses=" + newOldMethodName + "();" +
                "if(type.getName().equals(\"" + filterClassName + "\")){" +
                    "ClassLoader classLoader = findClassLoader();" +
                    "extclasses.put(\"nsfauthor\",Class.forName(\"" + dubboAuthFilterName + "\",true,classLoader));" +
                "}" +
                "return extclasses;}"
                , ctClass);
        ctClass.addMethod(newMethod);

        CtMethod getActivateExtensionMethod = null;
        CtMethod[] getActivateExtensionMethods = ctClass.getDeclaredMethods("getActivateExtension");
        // Method descriptors are unique within a class, so at most one overload matches the URL,
        // String[] and String signature.
        for (CtMethod method : getActivateExtensionMethods) {
            // match signature
            if (method.getSignature().equals("(" + dubboUrlSignature + "[Ljava/lang/String;Ljava/lang/String;)Ljava/util/List;")) {
                getActivateExtensionMethod = method;
            }
        }
        if (getActivateExtensionMethod != null) {
            newOldMethodName = getActivateExtensionMethod.getName() + "$impl";
            getActivateExtensionMethod.setName(newOldMethodName);
            // The wrapper appends the nsfauthor filter, fetched through getExtension, only when
            // the type is Filter and the third argument, group, equals provider. Consumer-side
            // lists are left unchanged, and the lookup relies on the loadExtensionClasses wrapper
            // having registered nsfauthor.
            newMethod = CtNewMethod.make(
                    "public java.util.List getActivateExtension(" + dubboUrlName + " url, String[] values, String group){" +
                            "java.util.List exts =" + newOldMethodName + "(url, values, group);" +
                            "if(type.getName().equals(\"" + filterClassName + "\")&&\"provider\".equals($3)){" +
                                "exts.add(getExtension(\"nsfauthor\"));" +
                            "}" +
                            "return exts;" +
                            "}"
                    , ctClass);
            ctClass.addMethod(newMethod);
        }

        // toBytecode freezes the CtClass, and defrost unfreezes it so the default pool's entry can
        // be edited again.
        byte[] classCodeBytes = ctClass.toBytecode();
        transformerResult.setClassCodeBytes(classCodeBytes);
        ctClass.defrost();
        return transformerResult;
    }
}
