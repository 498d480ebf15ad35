/*
 * Contract for transformers not tied to a fixed name list: classNameMatch tests a class name and
 * returns an Object, and transform takes an extra Object argument beside the raw bytes.
 */
package com.netease.cloud.nsf.agent.transformer;

import java.security.ProtectionDomain;

public interface NoneNamedTransformer extends NsfByteCodeTransformer{

    public Object classNameMatch(String paramString);

    public TransformerResult transform(ClassLoader paramClassLoader, String paramString, Class<?> paramClass, ProtectionDomain paramProtectionDomain, byte[] classFileBuffer, Object reflections) throws Exception;
}
