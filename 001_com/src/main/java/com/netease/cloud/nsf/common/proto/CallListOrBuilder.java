package com.netease.cloud.nsf.common.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view of registry.CallList, shared by the message and its builder. Unset string fields
 * read as "". callList is repeated: valid indexes for getCallList and getCallListOrBuilder run
 * from 0 to getCallListCount() - 1, and an absent list has count 0. getCallListOrBuilderList
 * returns the same entries typed as CallInfoOrBuilder.
 */
public interface CallListOrBuilder extends
    // @@protoc_insertion_point(interface_extends:registry.CallList)
    MessageOrBuilder {

  /**
   * <pre>
   * 实例id
   * </pre>
   *
   * <code>string agentId = 1;</code>
   *
   * @return The agentId.
   */
  String getAgentId();
  /**
   * <pre>
   * 实例id
   * </pre>
   *
   * <code>string agentId = 1;</code>
   *
   * @return The bytes for agentId.
   */
  ByteString
      getAgentIdBytes();

  /**
   * <pre>
   * 版本号
   * </pre>
   *
   * <code>string version = 2;</code>
   *
   * @return The version.
   */
  String getVersion();
  /**
   * <pre>
   * 版本号
   * </pre>
   *
   * <code>string version = 2;</code>
   *
   * @return The bytes for version.
   */
  ByteString
      getVersionBytes();

  /**
   * <pre>
   * 服务名
   * </pre>
   *
   * <code>string serviceName = 3;</code>
   *
   * @return The serviceName.
   */
  String getServiceName();
  /**
   * <pre>
   * 服务名
   * </pre>
   *
   * <code>string serviceName = 3;</code>
   *
   * @return The bytes for serviceName.
   */
  ByteString
      getServiceNameBytes();

  /**
   * <pre>
   *调用关系数组
   * </pre>
   *
   * <code>repeated .registry.CallInfo callList = 4;</code>
   */
  List<CallInfo>
      getCallListList();
  /**
   * <pre>
   *调用关系数组
   * </pre>
   *
   * <code>repeated .registry.CallInfo callList = 4;</code>
   */
  CallInfo getCallList(int index);
  /**
   * <pre>
   *调用关系数组
   * </pre>
   *
   * <code>repeated .registry.CallInfo callList = 4;</code>
   */
  int getCallListCount();
  /**
   * <pre>
   *调用关系数组
   * </pre>
   *
   * <code>repeated .registry.CallInfo callList = 4;</code>
   */
  List<? extends CallInfoOrBuilder>
      getCallListOrBuilderList();
  /**
   * <pre>
   *调用关系数组
   * </pre>
   *
   * <code>repeated .registry.CallInfo callList = 4;</code>
   */
  CallInfoOrBuilder getCallListOrBuilder(
      int index);

  /**
   * <pre>
   *游览器所需查询字段
   * </pre>
   *
   * <code>string skey = 5;</code>
   *
   * @return The skey.
   */
  String getSkey();
  /**
   * <pre>
   *游览器所需查询字段
   * </pre>
   *
   * <code>string skey = 5;</code>
   *
   * @return The bytes for skey.
   */
  ByteString
      getSkeyBytes();

  /**
   * <pre>
   * 游览器所需查询字段
   * </pre>
   *
   * <code>string akey = 6;</code>
   *
   * @return The akey.
   */
  String getAkey();
  /**
   * <pre>
   * 游览器所需查询字段
   * </pre>
   *
   * <code>string akey = 6;</code>
   *
   * @return The bytes for akey.
   */
  ByteString
      getAkeyBytes();

  /**
   * <pre>
   * 项目code
   * </pre>
   *
   * <code>string projectCode = 7;</code>
   *
   * @return The projectCode.
   */
  String getProjectCode();
  /**
   * <pre>
   * 项目code
   * </pre>
   *
   * <code>string projectCode = 7;</code>
   *
   * @return The bytes for projectCode.
   */
  ByteString
      getProjectCodeBytes();

  /**
   * <pre>
   * 项目环境
   * </pre>
   *
   * <code>string projectEnv = 8;</code>
   *
   * @return The projectEnv.
   */
  String getProjectEnv();
  /**
   * <pre>
   * 项目环境
   * </pre>
   *
   * <code>string projectEnv = 8;</code>
   *
   * @return The bytes for projectEnv.
   */
  ByteString
      getProjectEnvBytes();
}
