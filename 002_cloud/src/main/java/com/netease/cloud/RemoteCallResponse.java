package com.netease.cloud;

/**
 * T here is the request's R, so callers need no cast on getResult.
 */
public interface RemoteCallResponse<T> {

    /**
     * 取得 call方法 执行后的结果
     * @return T
     */
    T getResult();
}
