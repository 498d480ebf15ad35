package com.netease.cloud.nsf.common.proto;

// @@protoc_insertion_point(interface_extends:config.AgentCommonResponse)
public interface AgentCommonResponseOrBuilder extends
        // @@protoc_insertion_point(interface_extends:config.AgentCommonResponse)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional string agentId = 1;</code>
     */
    String getAgentId();
    /**
     * <code>optional string agentId = 1;</code>
     */
    com.google.protobuf.ByteString
        getAgentIdBytes();

    /**
     * <code>optional int64 code = 2;</code>
     */
    long getCode();

    /**
     * <code>optional string msg = 3;</code>
     */
    String getMsg();
    /**
     * <code>optional string msg = 3;</code>
     */
    com.google.protobuf.ByteString
        getMsgBytes();

    /**
     * <pre>
     * 服务对应的服务组id
     * </pre>
     *
     * <code>optional int64 serviceGroupId = 4;</code>
     */
    long getServiceGroupId();

    /**
     * <pre>
     * 服务对应的服务组name
     * </pre>
     *
     * <code>optional string serviceGroupName = 5;</code>
     */
    String getServiceGroupName();
    /**
     * <pre>
     * 服务对应的服务组name
     * </pre>
     *
     * <code>optional string serviceGroupName = 5;</code>
     */
    com.google.protobuf.ByteString
        getServiceGroupNameBytes();

    /**
     * <pre>
     * 服务id
     * </pre>
     *
     * <code>optional int64 serviceId = 6;</code>
     */
    long getServiceId();

    /**
     * <pre>
     * 项目id
     * </pre>
     *
     * <code>optional string projectId = 7;</code>
     */
    String getProjectId();
    /**
     * <pre>
     * 项目id
     * </pre>
     *
     * <code>optional string projectId = 7;</code>
     */
    com.google.protobuf.ByteString
        getProjectIdBytes();

    /**
     * <pre>
     * 服务下线时用于设置服务权重
     * </pre>
     *
     * <code>optional string serviceOffline = 8;</code>
     */
    String getServiceOffline();
    /**
     * <pre>
     * 服务下线时用于设置服务权重
     * </pre>
     *
     * <code>optional string serviceOffline = 8;</code>
     */
    com.google.protobuf.ByteString
        getServiceOfflineBytes();

    /**
     * <pre>
     * 服务标签
     * </pre>
     *
     * <code>optional string tagInfo = 9;</code>
     */
    String getTagInfo();
    /**
     * <pre>
     * 服务标签
     * </pre>
     *
     * <code>optional string tagInfo = 9;</code>
     */
    com.google.protobuf.ByteString
        getTagInfoBytes();

    /**
     * <pre>
     * 服务实例名
     * </pre>
     *
     * <code>optional string instanceName = 10;</code>
     */
    String getInstanceName();
    /**
     * <pre>
     * 服务实例名
     * </pre>
     *
     * <code>optional string instanceName = 10;</code>
     */
    com.google.protobuf.ByteString
        getInstanceNameBytes();

    /**
     * <pre>
     * accessKey
     * </pre>
     *
     * <code>optional string accessKey = 11;</code>
     */
    String getAccessKey();
    /**
     * <pre>
     * accessKey
     * </pre>
     *
     * <code>optional string accessKey = 11;</code>
     */
    com.google.protobuf.ByteString
        getAccessKeyBytes();

    /**
     * <pre>
     * accessSecret
     * </pre>
     *
     * <code>optional string accessSecret = 12;</code>
     */
    String getAccessSecret();
    /**
     * <pre>
     * accessSecret
     * </pre>
     *
     * <code>optional string accessSecret = 12;</code>
     */
    com.google.protobuf.ByteString
        getAccessSecretBytes();

    /**
     * <pre>
     * 是否开启鉴权
     * </pre>
     *
     * <code>optional string isAuthentication = 13;</code>
     */
    String getIsAuthentication();
    /**
     * <pre>
     * 是否开启鉴权
     * </pre>
     *
     * <code>optional string isAuthentication = 13;</code>
     */
    com.google.protobuf.ByteString
        getIsAuthenticationBytes();

    /**
     * <pre>
     * 项目代号
     * </pre>
     *
     * <code>optional string projectCode = 14;</code>
     */
    String getProjectCode();
    /**
     * <pre>
     * 项目代号
     * </pre>
     *
     * <code>optional string projectCode = 14;</code>
     */
    com.google.protobuf.ByteString
        getProjectCodeBytes();

    /**
     * <pre>
     * 环境
     * </pre>
     *
     * <code>optional string projectEnv = 15;</code>
     */
    String getProjectEnv();
    /**
     * <pre>
     * 环境
     * </pre>
     *
     * <code>optional string projectEnv = 15;</code>
     */
    com.google.protobuf.ByteString
        getProjectEnvBytes();
}
