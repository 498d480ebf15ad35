/*
 * Holds one call between two services as an immutable protobuf message: four UTF-8 strings for the
 * source and target service and version, plus an int64 call time. Bytes come in through the static
 * parseFrom overloads, which pass them to PARSER; PARSER runs the private stream constructor, and
 * that constructor fills the fields tag by tag. Values can also be collected in the nested Builder
 * through setters or mergeFrom, and buildPartial copies them into a fresh instance. Each string
 * field holds either a String or a ByteString and switches form lazily when the other form is
 * asked for. Serialization leaves out fields that equal their defaults, and both the encoded size
 * and the hash are memoized.
 */
package com.netease.cloud.nsf.common.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 *调用关系
 * </pre>
 *
 * Protobuf type {@code registry.CallInfo}
 */
public  final class CallInfo extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:registry.CallInfo)
    CallInfoOrBuilder {
private static final long serialVersionUID = 0L;
  // Use CallInfo.newBuilder() to construct.
  private CallInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to its proto3 default. DEFAULT_INSTANCE uses this constructor, and the stream
   * constructor calls it through this() so that absent fields start empty.
   */
  private CallInfo() {
    sourceService_ = "";
    targetService_ = "";
    sourceVersion_ = "";
    targetVersion_ = "";
    callTime_ = 0L;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until readTag returns 0 at end of input, or until parseUnknownFieldProto3 returns
   * false on an end-group tag. A tag is the field number shifted left three bits, OR the wire
   * type. For example, field 1 with length-delimited type 2 gives 1<<3|2 = 10, and field 5 as a
   * varint gives 5<<3|0 = 40.
   */
  private CallInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read, even though none of the shown fields
    // use extensions.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Java matches switch cases by value, so putting default before the numbered cases does
          // not change which branch runs. Any tag not listed below, including a known field number
          // sent with an unexpected wire type, is kept in unknownFields.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so a
            // parsed string field always holds a String. If a field appears twice, the later value
            // overwrites the earlier one.
            String s = input.readStringRequireUtf8();

            sourceService_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            targetService_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            sourceVersion_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            targetVersion_ = s;
            break;
          }
          case 40: {

            // Reads a varint. A negative callTime is encoded as a ten-byte varint.
            callTime_ = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled instance to the exception, so Builder.mergeFrom can still merge
      // the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs in finally, so unknownFields is set even when parsing fails. The unfinished
      // message handed to callers therefore never has an empty unknown-field set left unassigned.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AgentRegistryProto.internal_static_registry_CallInfo_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AgentRegistryProto.internal_static_registry_CallInfo_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CallInfo.class, CallInfo.Builder.class);
  }

  public static final int SOURCESERVICE_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString. It is volatile so a converted form stored by one thread is
   * seen by others. If two threads convert at the same time, each stores an equal value.
   */
  private volatile Object sourceService_;
  /**
   * <pre>
   * 来源服务名
   * </pre>
   *
   * <code>string sourceService = 1;</code>
   *
   * @return The sourceService.
   */
  @Override
  public String getSourceService() {
    // Decodes a ByteString once and stores the String back, so later calls return at once. For
    // example, the field holding the bytes of "a" returns "a" and the field now holds the String.
    Object ref = sourceService_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      sourceService_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 来源服务名
   * </pre>
   *
   * <code>string sourceService = 1;</code>
   *
   * @return The bytes for sourceService.
   */
  @Override
  public ByteString
      getSourceServiceBytes() {
    // The mirror of the String getter: it encodes once and caches the ByteString. After both
    // getters are called, the field holds whichever form was asked for last, and the value is
    // unchanged.
    Object ref = sourceService_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sourceService_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TARGETSERVICE_FIELD_NUMBER = 2;
  /**
   * Same dual String or ByteString form and lazy caching as sourceService_.
   */
  private volatile Object targetService_;
  /**
   * <pre>
   * 被调用服务名
   * </pre>
   *
   * <code>string targetService = 2;</code>
   *
   * @return The targetService.
   */
  @Override
  public String getTargetService() {
    Object ref = targetService_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      targetService_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 被调用服务名
   * </pre>
   *
   * <code>string targetService = 2;</code>
   *
   * @return The bytes for targetService.
   */
  @Override
  public ByteString
      getTargetServiceBytes() {
    Object ref = targetService_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      targetService_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SOURCEVERSION_FIELD_NUMBER = 3;
  /**
   * Same dual String or ByteString form and lazy caching as sourceService_.
   */
  private volatile Object sourceVersion_;
  /**
   * <pre>
   * 来源服务版本
   * </pre>
   *
   * <code>string sourceVersion = 3;</code>
   *
   * @return The sourceVersion.
   */
  @Override
  public String getSourceVersion() {
    Object ref = sourceVersion_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      sourceVersion_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 来源服务版本
   * </pre>
   *
   * <code>string sourceVersion = 3;</code>
   *
   * @return The bytes for sourceVersion.
   */
  @Override
  public ByteString
      getSourceVersionBytes() {
    Object ref = sourceVersion_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      sourceVersion_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TARGETVERSION_FIELD_NUMBER = 4;
  /**
   * Same dual String or ByteString form and lazy caching as sourceService_.
   */
  private volatile Object targetVersion_;
  /**
   * <pre>
   * 被调用服务版本
   * </pre>
   *
   * <code>string targetVersion = 4;</code>
   *
   * @return The targetVersion.
   */
  @Override
  public String getTargetVersion() {
    Object ref = targetVersion_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      targetVersion_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 被调用服务版本
   * </pre>
   *
   * <code>string targetVersion = 4;</code>
   *
   * @return The bytes for targetVersion.
   */
  @Override
  public ByteString
      getTargetVersionBytes() {
    Object ref = targetVersion_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      targetVersion_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CALLTIME_FIELD_NUMBER = 5;
  /**
   * A plain long. The value 0 is the default and is never written to the wire, so a zero time and
   * an absent time read back the same.
   */
  private long callTime_;
  /**
   * <pre>
   * 访问时间
   * </pre>
   *
   * <code>int64 callTime = 5;</code>
   *
   * @return The callTime.
   */
  @Override
  public long getCallTime() {
    return callTime_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized. No field here is
   * required, so the first call always stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes fields in field-number order and skips empty strings. Calling the bytes getter also
    // caches the ByteString, so writeString reuses those bytes instead of encoding the String
    // again.
    if (!getSourceServiceBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, sourceService_);
    }
    if (!getTargetServiceBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, targetService_);
    }
    if (!getSourceVersionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, sourceVersion_);
    }
    if (!getTargetVersionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, targetVersion_);
    }
    if (callTime_ != 0L) {
      output.writeInt64(5, callTime_);
    }
    // Unknown fields are written last, so tags this type does not know survive a parse and
    // re-serialize round trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed. Caching is valid because a built message never changes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // The conditions must match writeTo exactly. Otherwise the length written before a delimited
    // or nested message would not match the bytes that follow.
    if (!getSourceServiceBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, sourceService_);
    }
    if (!getTargetServiceBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, targetService_);
    }
    if (!getSourceVersionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, sourceVersion_);
    }
    if (!getTargetVersionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, targetVersion_);
    }
    if (callTime_ != 0L) {
      // For example, a callTime of 1 costs one tag byte plus one varint byte, which is 2 bytes.
      size += CodedOutputStream
        .computeInt64Size(5, callTime_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares the decoded strings, so one message holding a ByteString and another holding the
   * equal String are still equal. Objects that are not CallInfo go to the base class comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CallInfo)) {
      return super.equals(obj);
    }
    CallInfo other = (CallInfo) obj;

    boolean result = true;
    // Each && stops at the first field that differs. The remaining getters then do not run, and
    // those fields are not converted.
    result = result && getSourceService()
        .equals(other.getSourceService());
    result = result && getTargetService()
        .equals(other.getTargetService());
    result = result && getSourceVersion()
        .equals(other.getSourceVersion());
    result = result && getTargetVersion()
        .equals(other.getTargetVersion());
    result = result && (getCallTime()
        == other.getCallTime());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 stands for not yet computed. A hash that really equals 0 is just recomputed on each call,
    // with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field number followed by its value. Like equals, it uses
    // the decoded strings and unknownFields, so equal messages always get equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SOURCESERVICE_FIELD_NUMBER;
    hash = (53 * hash) + getSourceService().hashCode();
    hash = (37 * hash) + TARGETSERVICE_FIELD_NUMBER;
    hash = (53 * hash) + getTargetService().hashCode();
    hash = (37 * hash) + SOURCEVERSION_FIELD_NUMBER;
    hash = (53 * hash) + getSourceVersion().hashCode();
    hash = (37 * hash) + TARGETVERSION_FIELD_NUMBER;
    hash = (53 * hash) + getTargetVersion().hashCode();
    hash = (37 * hash) + CALLTIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getCallTime());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The ByteBuffer, ByteString and byte[] overloads all hand the data to PARSER. Malformed data
   * raises InvalidProtocolBufferException.
   */
  public static CallInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CallInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CallInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CallInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CallInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CallInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads let plain IOExceptions from the stream pass through unchanged instead of
   * wrapping them as protocol errors.
   */
  public static CallInfo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CallInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then parses exactly that many bytes. This lets several
   * messages share one stream.
   */
  public static CallInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static CallInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CallInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CallInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Since DEFAULT_INSTANCE is the receiver, toBuilder takes its first branch and returns an empty
   * Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * mergeFrom skips the prototype's empty strings and zero time. The fresh builder already holds
   * those defaults, so the result still matches the prototype.
   */
  public static Builder newBuilder(CallInfo prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance needs no copy. Any other instance is merged field by field into a new
    // Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent receives change notifications when this builder is nested inside another
    // message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   *调用关系
   * </pre>
   *
   * Protobuf type {@code registry.CallInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:registry.CallInfo)
      CallInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AgentRegistryProto.internal_static_registry_CallInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AgentRegistryProto.internal_static_registry_CallInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CallInfo.class, CallInfo.Builder.class);
    }

    // Construct using com.netease.cloud.nsf.common.proto.CallInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * CallInfo has no message-typed fields, so there is no nested field builder to create
     * whichever way the flag is set.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets to the same defaults the no-arg message constructor uses.
      super.clear();
      sourceService_ = "";

      targetService_ = "";

      sourceVersion_ = "";

      targetVersion_ = "";

      callTime_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AgentRegistryProto.internal_static_registry_CallInfo_descriptor;
    }

    @Override
    public CallInfo getDefaultInstanceForType() {
      return CallInfo.getDefaultInstance();
    }

    @Override
    public CallInfo build() {
      // isInitialized always returns true for this type, so build never throws here.
      CallInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CallInfo buildPartial() {
      // Copies the field references as they are, in String or ByteString form. Both are immutable,
      // so setting fields on the builder after a build does not change the built message.
      CallInfo result = new CallInfo(this);
      result.sourceService_ = sourceService_;
      result.targetService_ = targetService_;
      result.sourceVersion_ = sourceVersion_;
      result.targetVersion_ = targetVersion_;
      result.callTime_ = callTime_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A CallInfo takes the typed fast path. Any other Message is merged by the base class
      // through descriptors.
      if (other instanceof CallInfo) {
        return mergeFrom((CallInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CallInfo other) {
      // Merging the default instance changes nothing, so the method returns early.
      if (other == CallInfo.getDefaultInstance()) return this;
      // Only non-empty values overwrite, so merging can never clear a field. For example, a
      // builder holding "a" keeps "a" when the other message has "". The getter call has already
      // cached a String in the other message, so the String form is what gets copied.
      if (!other.getSourceService().isEmpty()) {
        sourceService_ = other.sourceService_;
        onChanged();
      }
      if (!other.getTargetService().isEmpty()) {
        targetService_ = other.targetService_;
        onChanged();
      }
      if (!other.getSourceVersion().isEmpty()) {
        sourceVersion_ = other.sourceVersion_;
        onChanged();
      }
      if (!other.getTargetVersion().isEmpty()) {
        targetVersion_ = other.targetVersion_;
        onChanged();
      }
      // A zero time is treated as unset and leaves the builder's current callTime as it is.
      if (other.getCallTime() != 0L) {
        setCallTime(other.getCallTime());
      }
      // Unknown fields from both sides are combined, not replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // If parsing fails partway, the finally block still merges the fields read before the error.
      // The builder keeps them, and the underlying IOException is rethrown.
      CallInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CallInfo) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Starts as the empty string and uses the same String or ByteString form as the message field.
     * Unlike the message field, it is not volatile.
     */
    private Object sourceService_ = "";
    /**
     * <pre>
     * 来源服务名
     * </pre>
     *
     * <code>string sourceService = 1;</code>
     *
     * @return The sourceService.
     */
    public String getSourceService() {
      Object ref = sourceService_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        sourceService_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 来源服务名
     * </pre>
     *
     * <code>string sourceService = 1;</code>
     *
     * @return The bytes for sourceService.
     */
    public ByteString
        getSourceServiceBytes() {
      Object ref = sourceService_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        sourceService_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 来源服务名
     * </pre>
     *
     * <code>string sourceService = 1;</code>
     *
     * @param value The sourceService to set.
     * @return This builder for chaining.
     */
    public Builder setSourceService(
        String value) {
      // Null is refused. Use clearSourceService to reset the field to empty.
      if (value == null) { throw new NullPointerException(); }

      sourceService_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 来源服务名
     * </pre>
     *
     * <code>string sourceService = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearSourceService() {

      // Resets to the default instance's value, which is the empty string.
      sourceService_ = getDefaultInstance().getSourceService();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 来源服务名
     * </pre>
     *
     * <code>string sourceService = 1;</code>
     *
     * @param value The bytes for sourceService to set.
     * @return This builder for chaining.
     */
    public Builder setSourceServiceBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8. This keeps the
      // rule that the field always decodes to a valid String.
      checkByteStringIsUtf8(value);

      sourceService_ = value;
      onChanged();
      return this;
    }

    private Object targetService_ = "";
    /**
     * <pre>
     * 被调用服务名
     * </pre>
     *
     * <code>string targetService = 2;</code>
     *
     * @return The targetService.
     */
    public String getTargetService() {
      Object ref = targetService_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        targetService_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 被调用服务名
     * </pre>
     *
     * <code>string targetService = 2;</code>
     *
     * @return The bytes for targetService.
     */
    public ByteString
        getTargetServiceBytes() {
      Object ref = targetService_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        targetService_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 被调用服务名
     * </pre>
     *
     * <code>string targetService = 2;</code>
     *
     * @param value The targetService to set.
     * @return This builder for chaining.
     */
    public Builder setTargetService(
        String value) {
      // Null is refused. Use clearTargetService to reset the field to empty.
      if (value == null) { throw new NullPointerException(); }

      targetService_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 被调用服务名
     * </pre>
     *
     * <code>string targetService = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearTargetService() {

      targetService_ = getDefaultInstance().getTargetService();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 被调用服务名
     * </pre>
     *
     * <code>string targetService = 2;</code>
     *
     * @param value The bytes for targetService to set.
     * @return This builder for chaining.
     */
    public Builder setTargetServiceBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects invalid UTF-8 the same way setSourceServiceBytes does.
      checkByteStringIsUtf8(value);

      targetService_ = value;
      onChanged();
      return this;
    }

    private Object sourceVersion_ = "";
    /**
     * <pre>
     * 来源服务版本
     * </pre>
     *
     * <code>string sourceVersion = 3;</code>
     *
     * @return The sourceVersion.
     */
    public String getSourceVersion() {
      Object ref = sourceVersion_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        sourceVersion_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 来源服务版本
     * </pre>
     *
     * <code>string sourceVersion = 3;</code>
     *
     * @return The bytes for sourceVersion.
     */
    public ByteString
        getSourceVersionBytes() {
      Object ref = sourceVersion_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        sourceVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 来源服务版本
     * </pre>
     *
     * <code>string sourceVersion = 3;</code>
     *
     * @param value The sourceVersion to set.
     * @return This builder for chaining.
     */
    public Builder setSourceVersion(
        String value) {
      if (value == null) { throw new NullPointerException(); }

      sourceVersion_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 来源服务版本
     * </pre>
     *
     * <code>string sourceVersion = 3;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearSourceVersion() {

      sourceVersion_ = getDefaultInstance().getSourceVersion();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 来源服务版本
     * </pre>
     *
     * <code>string sourceVersion = 3;</code>
     *
     * @param value The bytes for sourceVersion to set.
     * @return This builder for chaining.
     */
    public Builder setSourceVersionBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects invalid UTF-8 the same way setSourceServiceBytes does.
      checkByteStringIsUtf8(value);

      sourceVersion_ = value;
      onChanged();
      return this;
    }

    private Object targetVersion_ = "";
    /**
     * <pre>
     * 被调用服务版本
     * </pre>
     *
     * <code>string targetVersion = 4;</code>
     *
     * @return The targetVersion.
     */
    public String getTargetVersion() {
      Object ref = targetVersion_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        targetVersion_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 被调用服务版本
     * </pre>
     *
     * <code>string targetVersion = 4;</code>
     *
     * @return The bytes for targetVersion.
     */
    public ByteString
        getTargetVersionBytes() {
      Object ref = targetVersion_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        targetVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 被调用服务版本
     * </pre>
     *
     * <code>string targetVersion = 4;</code>
     *
     * @param value The targetVersion to set.
     * @return This builder for chaining.
     */
    public Builder setTargetVersion(
        String value) {
      if (value == null) { throw new NullPointerException(); }

      targetVersion_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 被调用服务版本
     * </pre>
     *
     * <code>string targetVersion = 4;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearTargetVersion() {

      targetVersion_ = getDefaultInstance().getTargetVersion();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 被调用服务版本
     * </pre>
     *
     * <code>string targetVersion = 4;</code>
     *
     * @param value The bytes for targetVersion to set.
     * @return This builder for chaining.
     */
    public Builder setTargetVersionBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects invalid UTF-8 the same way setSourceServiceBytes does.
      checkByteStringIsUtf8(value);

      targetVersion_ = value;
      onChanged();
      return this;
    }

    /**
     * Defaults to 0 through the Java field default, which matches the message default.
     */
    private long callTime_ ;
    /**
     * <pre>
     * 访问时间
     * </pre>
     *
     * <code>int64 callTime = 5;</code>
     *
     * @return The callTime.
     */
    @Override
    public long getCallTime() {
      return callTime_;
    }
    /**
     * <pre>
     * 访问时间
     * </pre>
     *
     * <code>int64 callTime = 5;</code>
     *
     * @param value The callTime to set.
     * @return This builder for chaining.
     */
    public Builder setCallTime(long value) {

      // Any long is accepted. Storing 0 makes the field behave as unset when the message is
      // written.
      callTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * 访问时间
     * </pre>
     *
     * <code>int64 callTime = 5;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearCallTime() {

      callTime_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Uses the proto3 variant of the base method for setting unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    // @@protoc_insertion_point(builder_scope:registry.CallInfo)
  }

  // @@protoc_insertion_point(class_scope:registry.CallInfo)
  private static final CallInfo DEFAULT_INSTANCE;
  static {
    // Created once when the class loads, with empty strings and a zero time. The newBuilder
    // shortcut, mergeFrom's early return and the clear methods all compare against or read this
    // instance.
    DEFAULT_INSTANCE = new CallInfo();
  }

  public static CallInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * parsePartialFrom builds through the stream constructor. AbstractParser's parseFrom wraps this
   * call and rejects a result that is not initialized, which never happens for this type.
   */
  private static final Parser<CallInfo>
      PARSER = new AbstractParser<CallInfo>() {
    @Override
    public CallInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new CallInfo(input, extensionRegistry);
    }
  };

  /**
   * Exposes the same shared parser as getParserForType, so callers can parse without an instance.
   */
  public static Parser<CallInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<CallInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public CallInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
