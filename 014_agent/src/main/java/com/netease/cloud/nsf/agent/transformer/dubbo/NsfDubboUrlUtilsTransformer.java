/*
 * Rewrites the body of Dubbo's UrlUtils.isMatch, which decides whether a consumer URL matches a
 * provider URL, in both the com.alibaba and org.apache packages as each class is loaded. getNames
 * returns the slash-separated class names this transformer answers for. transform parses the
 * incoming bytes into a Javassist CtClass and picks the constants and StringUtils classes for that
 * package. It then splices their names into a replacement source body, installs it and returns the
 * new bytecode. It relies on className being one of those names to choose the package.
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

public class NsfDubboUrlUtilsTransformer implements NamedTransformer {

    /**
     * Slash-separated internal names; getNames hands out this same set, not a copy.
     */
    private Set<String> names = new HashSet<String>();

    public NsfDubboUrlUtilsTransformer() {
        names.add("com/alibaba/dubbo/common/utils/UrlUtils");
        names.add("org/apache/dubbo/common/utils/UrlUtils");
    }

    @Override
    public Set<String> getNames() {
        return names;
    }

    @Override
    public TransformerResult transform(ClassLoader classLoader, String className, Class<?> clazz,
            ProtectionDomain protectionDomain, byte[] classfileBuffer)
            throws Exception {
        // The shared default pool compiles the new body, so the constants and StringUtils classes
        // named below must be resolvable through it.
        ClassPool classPool = ClassPool.getDefault();

        InputStream ins = new ByteArrayInputStream(classfileBuffer);
        CtClass ctclass = classPool.makeClass(ins);

        TransformerResult result = new TransformerResult(ctclass);
        // Set before the body is replaced; if setBody or toBytecode throws, the exception escapes
        // and this result is never returned.
        result.setClassModified(true);

        // Defaults for com.alibaba, whose Constants class also holds the category keys.
        String constantsClass = "com.alibaba.dubbo.common.Constants";

        String categoryConstantsClass = constantsClass;

        String stringUtilClass = "com.alibaba.dubbo.common.utils.StringUtils";

        // The org.apache class keeps these keys in CommonConstants (the category keys in
        // RegistryConstants) and has its own StringUtils; every other name uses the com.alibaba
        // classes.
        if ("org/apache/dubbo/common/utils/UrlUtils".equals(className)) {
            constantsClass = "org.apache.dubbo.common.constants.CommonConstants";

            categoryConstantsClass = "org.apache.dubbo.common.constants.RegistryConstants";

            stringUtilClass = "org.apache.dubbo.common.utils.StringUtils";

        }

        // The replacement body reads $1 as the consumer URL and $2 as the provider URL.
        CtMethod urlMatch = ctclass.getDeclaredMethod("isMatch");
        // Interfaces must be equal or either side "*"; categories must pass isMatchCategory; a
        // disabled provider is rejected unless the consumer's enabled value is "*". Any other
        // provider protocol keeps envMatch true, but a "route" provider matches only when its
        // nsf.env equals the system property nsf.application.envCode, ignoring case. A missing or
        // empty nsf.env fails. The group may also pass through a route provider's "*" group or
        // isContains. Example: a route provider with nsf.env=dev and group=*, envCode DEV, and
        // consumer group "a" passes env and group, then needs version and classifier to match.
        String body = "{  String consumerInterface = $1.getServiceInterface();\n" +
                "        String providerInterface = $2.getServiceInterface();\n" +
                "        //FIXME accept providerUrl with '*' as interface name, after carefully thought about all possible scenarios I think it's ok to add this condition.\n" +
                "        String ANY_VALUE = \"*\";" +
                "        if (!(" + constantsClass + ".ANY_VALUE.equals(consumerInterface)\n" +
                "                || " + constantsClass + ".ANY_VALUE.equals(providerInterface)\n" +
                "                || " + stringUtilClass + ".isEquals(consumerInterface, providerInterface))) {\n" +
                "            return false;\n" +
                "        }\n" +
                "\n" +
                "        if (!isMatchCategory($2.getParameter(" + categoryConstantsClass + ".CATEGORY_KEY, " + categoryConstantsClass + ".DEFAULT_CATEGORY),\n" +
                "                $1.getParameter(" + categoryConstantsClass + ".CATEGORY_KEY, " + categoryConstantsClass + ".DEFAULT_CATEGORY))) {\n" +
                "            return false;\n" +
                "        }\n" +
                "        if (!$2.getParameter(" + constantsClass + ".ENABLED_KEY, true)\n" +
                "                && !" + constantsClass + ".ANY_VALUE.equals($1.getParameter(" + constantsClass + ".ENABLED_KEY))) {\n" +
                "            return false;\n" +
                "        }\n" +
                "\n" +
                "        String consumerGroup = $1.getParameter(" + constantsClass + ".GROUP_KEY);\n" +
                "        String consumerVersion = $1.getParameter(" + constantsClass + ".VERSION_KEY);\n" +
                "        String consumerClassifier = $1.getParameter(" + constantsClass + ".CLASSIFIER_KEY, " + constantsClass + ".ANY_VALUE);\n" +
                "\n" +
                "        String providerGroup = $2.getParameter(" + constantsClass + ".GROUP_KEY);\n" +
                "        String providerVersion = $2.getParameter(" + constantsClass + ".VERSION_KEY);\n" +
                "        String providerClassifier = $2.getParameter(" + constantsClass + ".CLASSIFIER_KEY, " + constantsClass + ".ANY_VALUE);\n" +
                "\n" +
                "        boolean envMatch = true;\n" +
                "        if (\"route\".equals($2.getProtocol())) {\n" +
                "            envMatch = false;\n" +
                "            String nsfEnv = $2.getParameter(\"nsf.env\");\n" +
                "            if (nsfEnv != null && nsfEnv.length() > 0) {\n" +
                "                if (nsfEnv.equalsIgnoreCase(System.getProperty(\"nsf.application.envCode\"))) {\n" +
                "                    envMatch = true;\n" +
                "                }\n" +
                "            }\n" +
                "        }\n" +
                "        return envMatch && (" + constantsClass + ".ANY_VALUE.equals(consumerGroup) || (\"route\".equals($2.getProtocol()) && ANY_VALUE.equals(providerGroup)) || " + stringUtilClass + ".isEquals(consumerGroup, providerGroup) || " + stringUtilClass + ".isContains(consumerGroup, providerGroup))\n" +
                "                && (" + constantsClass + ".ANY_VALUE.equals(consumerVersion) || " + stringUtilClass + ".isEquals(consumerVersion, providerVersion))\n" +
                "                && (consumerClassifier == null || " + constantsClass + ".ANY_VALUE.equals(consumerClassifier) || " + stringUtilClass + ".isEquals(consumerClassifier, providerClassifier));}";

        // Compiles the spliced source; an unresolvable class or member name makes this throw.
        urlMatch.setBody(body);
        // toBytecode freezes the CtClass, and defrost unfreezes it so the pooled class can be
        // edited again if it is transformed later.
        result.setClassCodeBytes(ctclass.toBytecode());
        ctclass.defrost();
        return result;
    }
}
