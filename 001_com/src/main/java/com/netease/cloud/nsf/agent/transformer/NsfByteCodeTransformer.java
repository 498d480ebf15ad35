/*
 * Marker interface with no methods, used as the common supertype of both transformer contracts.
 */
package com.netease.cloud.nsf.agent.transformer;

public interface NsfByteCodeTransformer {
}
