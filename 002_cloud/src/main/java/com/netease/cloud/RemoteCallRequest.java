/*
 * Empty request type whose second type parameter R fixes the result type of the RemoteCallResponse
 * that call returns.
 */
package com.netease.cloud;

public interface RemoteCallRequest<T,R> {

}
