/*
 * Rewrites the bytecode of the application's Spring Boot class so it carries import annotations
 * naming the agent's two WebFlux configuration classes. classNameMatch selects that class, then
 * transform parses the bytes with Javassist, passes the two class names to
 * JavassistUtil.addImportAnnotations and returns the new bytes.
 */
package com.netease.cloud.nsf.agent.webflux.transformer;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.transformer.NoneNamedTransformer;
import com.netease.cloud.nsf.agent.transformer.TransformerResult;
import com.netease.cloud.nsf.agent.util.JavassistUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import javassist.ClassPool;
import javassist.CtClass;

import org.slf4j.Logger;

public class WebFluxConfigurationTransformer implements NoneNamedTransformer {

    private static Logger logger = AgentLogFactory.getLogger(WebFluxConfigurationTransformer.class);

    public TransformerResult transform(ClassLoader classLoader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classfileBuffer, Object extInfo) throws Exception {

        ClassPool classPool = ClassPool.getDefault();
        InputStream ins = new ByteArrayInputStream(classfileBuffer);
        CtClass ctclass = classPool.makeClass(ins);
        TransformerResult result = new TransformerResult(ctclass);
        // The result is flagged as modified unconditionally, since the annotations are added on
        // every call.
        result.setClassModified(true);
        logger.debug("nsf-agent: Webflux ConfigurationTransformer process transform ...");

        List<String> importConfigurationList = new ArrayList<>();
        importConfigurationList.add("com.netease.cloud.nsf.agent.webflux.configuration.WebfluxFilterConfiguration");
        importConfigurationList.add("com.netease.cloud.nsf.agent.webflux.configuration.WebfluxWebClientConfiguration");
        JavassistUtil.addImportAnnotations(ctclass, importConfigurationList);

        result.setClassCodeBytes(ctclass.toBytecode());
        // Unfreezes the CtClass after toBytecode froze it, so the shared default ClassPool can
        // still modify it on a later transform.
        ctclass.defrost();
        return result;
    }

    @Override
    public Object classNameMatch(String className) {
        if (className.equalsIgnoreCase(GlobalConfigManager.getSpringBootClassName())) return true;
        else return null;
    }
}
