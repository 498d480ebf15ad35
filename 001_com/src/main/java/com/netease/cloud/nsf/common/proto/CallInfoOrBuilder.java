package com.netease.cloud.nsf.common.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by CallInfo and CallInfo.Builder, so code can read fields without caring
 * which one it holds. Each string field has a String getter and a Bytes getter for the same UTF-8
 * value. Unset strings come back as "" and an unset callTime as 0.
 */
public interface CallInfoOrBuilder extends
    // @@protoc_insertion_point(interface_extends:registry.CallInfo)
    MessageOrBuilder {

  /**
   * <pre>
   * 来源服务名
   * </pre>
   *
   * <code>string sourceService = 1;</code>
   *
   * @return The sourceService.
   */
  String getSourceService();
  /**
   * <pre>
   * 来源服务名
   * </pre>
   *
   * <code>string sourceService = 1;</code>
   *
   * @return The bytes for sourceService.
   */
  ByteString
      getSourceServiceBytes();

  /**
   * <pre>
   * 被调用服务名
   * </pre>
   *
   * <code>string targetService = 2;</code>
   *
   * @return The targetService.
   */
  String getTargetService();
  /**
   * <pre>
   * 被调用服务名
   * </pre>
   *
   * <code>string targetService = 2;</code>
   *
   * @return The bytes for targetService.
   */
  ByteString
      getTargetServiceBytes();

  /**
   * <pre>
   * 来源服务版本
   * </pre>
   *
   * <code>string sourceVersion = 3;</code>
   *
   * @return The sourceVersion.
   */
  String getSourceVersion();
  /**
   * <pre>
   * 来源服务版本
   * </pre>
   *
   * <code>string sourceVersion = 3;</code>
   *
   * @return The bytes for sourceVersion.
   */
  ByteString
      getSourceVersionBytes();

  /**
   * <pre>
   * 被调用服务版本
   * </pre>
   *
   * <code>string targetVersion = 4;</code>
   *
   * @return The targetVersion.
   */
  String getTargetVersion();
  /**
   * <pre>
   * 被调用服务版本
   * </pre>
   *
   * <code>string targetVersion = 4;</code>
   *
   * @return The bytes for targetVersion.
   */
  ByteString
      getTargetVersionBytes();

  /**
   * <pre>
   * 访问时间
   * </pre>
   *
   * <code>int64 callTime = 5;</code>
   *
   * @return The callTime.
   */
  long getCallTime();
}
