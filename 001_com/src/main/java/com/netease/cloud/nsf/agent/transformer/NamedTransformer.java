/*
 * Contract for transformers picked by exact class name: getNames gives the names handled, and
 * transform turns a class's raw bytes into a TransformerResult.
 */
package com.netease.cloud.nsf.agent.transformer;

import java.security.ProtectionDomain;
import java.util.Set;

public interface NamedTransformer extends NsfByteCodeTransformer{

    public Set<String> getNames();


    public TransformerResult transform(ClassLoader paramClassLoader, String paramString, Class<?> paramClass, ProtectionDomain paramProtectionDomain, byte[] classFileBuffer) throws Exception;
}
