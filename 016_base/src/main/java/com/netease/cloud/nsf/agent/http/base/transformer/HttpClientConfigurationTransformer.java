/*
 * Adds an import annotation naming HttpClientConfiguration to the one class whose name equals,
 * ignoring case, the Spring Boot class name held by GlobalConfigManager. classNameMatch picks that
 * class. transform then parses the raw bytes in the default Javassist pool, adds the annotation
 * and hands back the new bytecode marked as modified.
 */
package com.netease.cloud.nsf.agent.http.base.transformer;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.transformer.NoneNamedTransformer;
import com.netease.cloud.nsf.agent.transformer.TransformerResult;
import com.netease.cloud.nsf.agent.util.JavassistUtil;

import java.io.ByteArrayInputStream;
import java.security.ProtectionDomain;
import java.util.Collections;

import javassist.ClassPool;
import javassist.CtClass;

import org.slf4j.Logger;

/**
 * Rewrites the Spring Boot main class so that it imports HttpClientConfiguration, which puts the
 * agent's Ribbon client, retry interceptor, token interceptor and Feign client in the application.
 */
public class HttpClientConfigurationTransformer implements NoneNamedTransformer {

    private static final Logger logger = AgentLogFactory.getLogger(HttpClientConfigurationTransformer.class);

    @Override
    public TransformerResult transform(ClassLoader classLoader, String className, Class<?> classBeingRedefined,
                                       ProtectionDomain protectionDomain, byte[] classfileBuffer, Object extInfo)
            throws Exception {
        // The class is built straight from the incoming bytes rather than looked up by name, so
        // the pool works on exactly the version being loaded.
        CtClass ctclass = ClassPool.getDefault().makeClass(new ByteArrayInputStream(classfileBuffer));
        TransformerResult result = new TransformerResult(ctclass);
        result.setClassModified(true);
        logger.debug("nsf-agent: http client configuration imported into " + className);
        JavassistUtil.addImportAnnotations(ctclass, Collections.singletonList(
                "com.netease.cloud.nsf.agent.http.base.configuration.HttpClientConfiguration"));
        // toBytecode freezes the CtClass; defrost afterwards lets the same pool entry be changed
        // again if it is used later.
        result.setClassCodeBytes(ctclass.toBytecode());
        ctclass.defrost();
        return result;
    }

    @Override
    public Object classNameMatch(String className) {
        // A null configured name never matches, since equalsIgnoreCase(null) is false; no match
        // gives null, not Boolean.FALSE.
        return className.equalsIgnoreCase(GlobalConfigManager.getSpringBootClassName()) ? Boolean.TRUE : null;
    }
}
