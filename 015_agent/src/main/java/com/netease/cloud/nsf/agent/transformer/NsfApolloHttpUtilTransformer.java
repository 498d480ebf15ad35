/*
 * Targets Apollo's HttpUtil class and replaces the body of doGetWithSerializeFunction so that each
 * call goes to a new ApolloCoreHttpUtil with the same first two arguments. The target is chosen by
 * name through getNames, not by pattern matching.
 */
package com.netease.cloud.nsf.agent.transformer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.Set;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;

public class NsfApolloHttpUtilTransformer implements NamedTransformer {
    private Set<String> names = new HashSet<>();

    public NsfApolloHttpUtilTransformer() {
        // Uses the JVM's slash-separated internal class name, the form in which class names reach
        // transformers.
        names.add("com/ctrip/framework/apollo/util/http/HttpUtil");
    }

    @Override
    public Set<String> getNames() {
        return names;
    }

    @Override
    public TransformerResult transform(ClassLoader loader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classFileBuffer) throws Exception {
        ClassPool classPool = ClassPool.getDefault();
        InputStream ins = new ByteArrayInputStream(classFileBuffer);
        CtClass ctclass = classPool.makeClass(ins);
        TransformerResult result = new TransformerResult(ctclass);
        //改写HttpUtil.doGetWithSerializeFunction，委托给ApolloCoreHttpUtil
        CtMethod method = ctclass.getDeclaredMethod("doGetWithSerializeFunction");
        // In Javassist source, $1 and $2 are the method's first two parameters; each call creates
        // a new ApolloCoreHttpUtil.
        method.setBody("{com.netease.cloud.nsf.agent.transformer.ApolloCoreHttpUtil httpUtil = new com.netease.cloud.nsf.agent.transformer.ApolloCoreHttpUtil();" +
                "return httpUtil.doGetWithSerializeFunction($1,$2);}");
        result.setClassModified(true);
        result.setClassCodeBytes(ctclass.toBytecode());
        // Unfreezes the class after toBytecode so that later edits through the pool remain
        // possible.
        ctclass.defrost();
        return result;
    }
}
