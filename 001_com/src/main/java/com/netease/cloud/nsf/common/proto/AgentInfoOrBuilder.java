package com.netease.cloud.nsf.common.proto;

import java.util.List;

// @@protoc_insertion_point(interface_extends:config.AgentInfo)
public interface AgentInfoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:config.AgentInfo)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * 相当于请求返回的 agentKey
     * </pre>
     *
     * <code>optional string agentId = 1;</code>
     */
    String getAgentId();
    /**
     * <pre>
     * 相当于请求返回的 agentKey
     * </pre>
     *
     * <code>optional string agentId = 1;</code>
     */
    com.google.protobuf.ByteString
        getAgentIdBytes();

    /**
     * <pre>
     * 服务名
     * </pre>
     *
     * <code>optional string name = 2;</code>
     */
    String getName();
    /**
     * <pre>
     * 服务名
     * </pre>
     *
     * <code>optional string name = 2;</code>
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>optional string ip = 3;</code>
     */
    String getIp();
    /**
     * <pre>
     * ip
     * </pre>
     *
     * <code>optional string ip = 3;</code>
     */
    com.google.protobuf.ByteString
        getIpBytes();

    /**
     * <pre>
     * 端口
     * </pre>
     *
     * <code>optional string port = 4;</code>
     */
    String getPort();
    /**
     * <pre>
     * 端口
     * </pre>
     *
     * <code>optional string port = 4;</code>
     */
    com.google.protobuf.ByteString
        getPortBytes();

    /**
     * <pre>
     * agent 版本
     * </pre>
     *
     * <code>optional string version = 5;</code>
     */
    String getVersion();
    /**
     * <pre>
     * agent 版本
     * </pre>
     *
     * <code>optional string version = 5;</code>
     */
    com.google.protobuf.ByteString
        getVersionBytes();

    /**
     * <pre>
     * skey
     * </pre>
     *
     * <code>optional string skey = 6;</code>
     */
    String getSkey();
    /**
     * <pre>
     * skey
     * </pre>
     *
     * <code>optional string skey = 6;</code>
     */
    com.google.protobuf.ByteString
        getSkeyBytes();

    /**
     * <pre>
     * 注册中心id
     * </pre>
     *
     * <code>optional string registryId = 7;</code>
     */
    String getRegistryId();
    /**
     * <pre>
     * 注册中心id
     * </pre>
     *
     * <code>optional string registryId = 7;</code>
     */
    com.google.protobuf.ByteString
        getRegistryIdBytes();

    /**
     * <pre>
     * 用于agent的鉴权
     * </pre>
     *
     * <code>optional string akey = 8;</code>
     */
    String getAkey();
    /**
     * <pre>
     * 用于agent的鉴权
     * </pre>
     *
     * <code>optional string akey = 8;</code>
     */
    com.google.protobuf.ByteString
        getAkeyBytes();

    /**
     * <pre>
     * agent标签
     * </pre>
     *
     * <code>repeated .config.tag tags = 10;</code>
     */
    List<tag>
    getTagsList();
    /**
     * <pre>
     * agent标签
     * </pre>
     *
     * <code>repeated .config.tag tags = 10;</code>
     */
    tag getTags(int index);
    /**
     * <pre>
     * agent标签
     * </pre>
     *
     * <code>repeated .config.tag tags = 10;</code>
     */
    int getTagsCount();
    /**
     * <pre>
     * agent标签
     * </pre>
     *
     * <code>repeated .config.tag tags = 10;</code>
     */
    List<? extends tagOrBuilder>
    getTagsOrBuilderList();
    /**
     * <pre>
     * agent标签
     * </pre>
     *
     * <code>repeated .config.tag tags = 10;</code>
     */
    tagOrBuilder getTagsOrBuilder(
            int index);

    /**
     * <pre>
     * 服务的类型 例如SERVLET dubbo
     * </pre>
     *
     * <code>optional string type = 11;</code>
     */
    String getType();
    /**
     * <pre>
     * 服务的类型 例如SERVLET dubbo
     * </pre>
     *
     * <code>optional string type = 11;</code>
     */
    com.google.protobuf.ByteString
        getTypeBytes();

    /**
     * <pre>
     * 挂载的一些信息
     * </pre>
     *
     * <code>repeated .config.containerInfo containerInfos = 12;</code>
     */
    List<containerInfo>
    getContainerInfosList();
    /**
     * <pre>
     * 挂载的一些信息
     * </pre>
     *
     * <code>repeated .config.containerInfo containerInfos = 12;</code>
     */
    containerInfo getContainerInfos(int index);
    /**
     * <pre>
     * 挂载的一些信息
     * </pre>
     *
     * <code>repeated .config.containerInfo containerInfos = 12;</code>
     */
    int getContainerInfosCount();
    /**
     * <pre>
     * 挂载的一些信息
     * </pre>
     *
     * <code>repeated .config.containerInfo containerInfos = 12;</code>
     */
    List<? extends containerInfoOrBuilder>
    getContainerInfosOrBuilderList();
    /**
     * <pre>
     * 挂载的一些信息
     * </pre>
     *
     * <code>repeated .config.containerInfo containerInfos = 12;</code>
     */
    containerInfoOrBuilder getContainerInfosOrBuilder(
            int index);

    /**
     * <pre>
     * 部署分支
     * </pre>
     *
     * <code>optional string gitBranch = 13;</code>
     */
    String getGitBranch();
    /**
     * <pre>
     * 部署分支
     * </pre>
     *
     * <code>optional string gitBranch = 13;</code>
     */
    com.google.protobuf.ByteString
        getGitBranchBytes();

    /**
     * <pre>
     * 部署commit
     * </pre>
     *
     * <code>optional string gitCommit = 14;</code>
     */
    String getGitCommit();
    /**
     * <pre>
     * 部署commit
     * </pre>
     *
     * <code>optional string gitCommit = 14;</code>
     */
    com.google.protobuf.ByteString
        getGitCommitBytes();

    /**
     * <pre>
     * 项目代号
     * </pre>
     *
     * <code>optional string projectCode = 15;</code>
     */
    String getProjectCode();
    /**
     * <pre>
     * 项目代号
     * </pre>
     *
     * <code>optional string projectCode = 15;</code>
     */
    com.google.protobuf.ByteString
        getProjectCodeBytes();

    /**
     * <pre>
     * 环境信息
     * </pre>
     *
     * <code>optional string projectEnv = 16;</code>
     */
    String getProjectEnv();
    /**
     * <pre>
     * 环境信息
     * </pre>
     *
     * <code>optional string projectEnv = 16;</code>
     */
    com.google.protobuf.ByteString
        getProjectEnvBytes();

    /**
     * <pre>
     * 完整的当前的配置
     * </pre>
     *
     * <code>optional string config = 17;</code>
     */
    String getConfig();
    /**
     * <pre>
     * 完整的当前的配置
     * </pre>
     *
     * <code>optional string config = 17;</code>
     */
    com.google.protobuf.ByteString
        getConfigBytes();
}
