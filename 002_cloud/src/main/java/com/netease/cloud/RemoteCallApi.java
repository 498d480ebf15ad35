package com.netease.cloud;

@RemoteCallApiClient
public interface RemoteCallApi {
    /**
     * 调用接口
     * @param request == RemoteCallRequest
     * @return == RemoteCallResponse
     */
    <T,R> RemoteCallResponse<R> call(RemoteCallRequest<T,R> request);

    /**
     * 查询当前接口 协议
     * @return == IntegrationProtocolEnums
     */
    String protocolType();
}
