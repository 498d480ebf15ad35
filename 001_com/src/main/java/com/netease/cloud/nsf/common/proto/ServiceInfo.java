/*
 * Defines the immutable protobuf message registry.ServiceInfo, with eight string fields, one int32
 * status and a repeated list of ClassInfo messages, plus its mutable Builder. Bytes are decoded by
 * the private parsing constructor, which PARSER wraps and every static parseFrom overload reaches.
 * Bytes are encoded by writeTo, whose size getSerializedSize must compute exactly. Builders copy
 * fields into a new instance through buildPartial. String fields hold either a String or a UTF-8
 * ByteString and convert lazily, caching the converted form back into the same field. The
 * builder's clazz list is copy-on-write, tracked by bit 0x10 of bitField0_, until a
 * RepeatedFieldBuilderV3 takes it over.
 */
package com.netease.cloud.nsf.common.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code registry.ServiceInfo}
 */
public  final class ServiceInfo extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:registry.ServiceInfo)
        ServiceInfoOrBuilder {
private static final long serialVersionUID = 0L;
    private int bitField0_;
    // Use ServiceInfo.newBuilder() to construct.
    private ServiceInfo(GeneratedMessageV3.Builder<?> builder) {
        // Only buildPartial calls this; it then assigns every field of the new instance directly,
        // and the superclass constructor takes the builder's unknown fields.
        super(builder);
    }
    /**
     * Fills every field with its proto3 default: empty strings, an empty immutable list and status
     * 0. DEFAULT_INSTANCE and the parsing constructor both start from this state.
     */
    private ServiceInfo() {
        agentId_ = "";
        version_ = "";
        name_ = "";
        skey_ = "";
        clazz_ = Collections.emptyList();
        status_ = 0;
        akey_ = "";
        projectCode_ = "";
        projectEnv_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Keeps any fields that parsing did not recognise, so writeTo can emit them again
        // unchanged after the known fields.
        return this.unknownFields;
    }
    /**
     * Decodes one message from the stream. It reads tag by tag until the input ends or an
     * end-group tag appears. A field that appears twice keeps its last value, except clazz, where
     * each occurrence appends an element.
     */
    private ServiceInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the default constructor first, so any field absent from the input keeps its empty
        // or zero default.
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x10 records that clazz_ has been swapped from the shared empty list to a private
        // ArrayList. The finally block needs this to know whether to freeze the list.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left three bits, ORed with the wire type.
                // readTag returns 0 at the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, so the loop ends normally.
                    case 0:
                        done = true;
                        break;
                    // Matching is by value, so the position of default in the switch has no
                    // effect. Unknown tags are stored in unknownFields. A false result, seen on an
                    // end-group tag, stops parsing.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // string. Cases 18, 26, 34, 58, 66 and 74 follow the same rule for fields 2,
                    // 3, 4, 7, 8 and 9.
                    case 10: {
                        // Invalid UTF-8 makes this throw InvalidProtocolBufferException instead of
                        // storing a damaged string.
                        String s = input.readStringRequireUtf8();

                        agentId_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        version_ = s;
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        skey_ = s;
                        break;
                    }
                    case 42: {
                        // Tag 42 is field 5 with wire type 2 (5 << 3 | 2). The first occurrence
                        // replaces the immutable empty list with a fresh ArrayList, because add on
                        // Collections.emptyList() would throw.
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            clazz_ = new ArrayList<ClassInfo>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        clazz_.add(
                                input.readMessage(ClassInfo.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 48 is field 6 with wire type 0 (6 << 3 | 0 = 48), a varint read as a
                    // signed 32-bit int.
                    case 48: {

                        status_ = input.readInt32();
                        break;
                    }
                    case 58: {
                        String s = input.readStringRequireUtf8();

                        akey_ = s;
                        break;
                    }
                    case 66: {
                        String s = input.readStringRequireUtf8();

                        projectCode_ = s;
                        break;
                    }
                    case 74: {
                        String s = input.readStringRequireUtf8();

                        projectEnv_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so Builder.mergeFrom can
            // still merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped the same way, so callers of this constructor only see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even an unfinished message exposes
            // clazz_ as read-only. Only a list this constructor created is wrapped.
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                clazz_ = Collections.unmodifiableList(clazz_);
            }
            // The collected unknown fields become immutable here, also on failure.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * The descriptor lives in AgentRegistryProto. Reflection, equals and hashCode all rely on it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return AgentRegistryProto.internal_static_registry_ServiceInfo_descriptor;
    }

    /**
     * Binds the reflective field accessors to this class and its Builder on first use. Setters
     * such as setField on the Builder go through this table.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return AgentRegistryProto.internal_static_registry_ServiceInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ServiceInfo.class, Builder.class);
    }

    public static final int AGENTID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString of UTF-8 bytes; the parser stores a String. Because
     * the field is volatile, a conversion cached by one thread is visible to others. A race
     * between threads only repeats an equivalent conversion.
     */
    private volatile Object agentId_;
    /**
     * <code>string agentId = 1;</code>
     */
    public String getAgentId() {
        // Returns a String, decoding a ByteString once and caching the result, so later calls skip
        // the decoding.
        Object ref = agentId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            agentId_ = s;
            return s;
        }
    }
    /**
     * <code>string agentId = 1;</code>
     */
    public ByteString
    getAgentIdBytes() {
        // The reverse of getAgentId. It encodes a String once and caches the ByteString, so
        // writeTo and getSerializedSize do not encode it again.
        Object ref = agentId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            agentId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int VERSION_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString caching as agentId_, through getVersion and getVersionBytes.
     */
    private volatile Object version_;
    /**
     * <code>string version = 2;</code>
     */
    public String getVersion() {
        Object ref = version_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            version_ = s;
            return s;
        }
    }
    /**
     * <code>string version = 2;</code>
     */
    public ByteString
    getVersionBytes() {
        Object ref = version_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            version_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int NAME_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString caching as agentId_, through getName and getNameBytes.
     */
    private volatile Object name_;
    /**
     * <code>string name = 3;</code>
     */
    public String getName() {
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            name_ = s;
            return s;
        }
    }
    /**
     * <code>string name = 3;</code>
     */
    public ByteString
    getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SKEY_FIELD_NUMBER = 4;
    /**
     * Same String-or-ByteString caching as agentId_, through getSkey and getSkeyBytes.
     */
    private volatile Object skey_;
    /**
     * <code>string skey = 4;</code>
     */
    public String getSkey() {
        Object ref = skey_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            skey_ = s;
            return s;
        }
    }
    /**
     * <code>string skey = 4;</code>
     */
    public ByteString
    getSkeyBytes() {
        Object ref = skey_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            skey_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CLAZZ_FIELD_NUMBER = 5;
    /**
     * In a built or parsed message this is either Collections.emptyList() or an unmodifiable
     * wrapper, so callers cannot change the list they get.
     */
    private List<ClassInfo> clazz_;
    /**
     * <code>repeated .registry.ClassInfo clazz = 5;</code>
     */
    public List<ClassInfo> getClazzList() {
        // Returns the stored list itself rather than a copy; writes to it fail because it is
        // unmodifiable.
        return clazz_;
    }
    /**
     * <code>repeated .registry.ClassInfo clazz = 5;</code>
     */
    public List<? extends ClassInfoOrBuilder>
    getClazzOrBuilderList() {
        return clazz_;
    }
    /**
     * <code>repeated .registry.ClassInfo clazz = 5;</code>
     */
    public int getClazzCount() {
        // Zero when the field was absent or the builder never added an element.
        return clazz_.size();
    }
    /**
     * <code>repeated .registry.ClassInfo clazz = 5;</code>
     */
    public ClassInfo getClazz(int index) {
        // An index outside 0 to getClazzCount() - 1 throws IndexOutOfBoundsException from the
        // list.
        return clazz_.get(index);
    }
    /**
     * <code>repeated .registry.ClassInfo clazz = 5;</code>
     */
    public ClassInfoOrBuilder getClazzOrBuilder(
            int index) {
        return clazz_.get(index);
    }

    public static final int STATUS_FIELD_NUMBER = 6;
    /**
     * Defaults to 0, and 0 is never written to the wire, so an unset status and an explicit 0 look
     * the same after a round trip.
     */
    private int status_;
    /**
     * <code>int32 status = 6;</code>
     */
    public int getStatus() {
        return status_;
    }

    public static final int AKEY_FIELD_NUMBER = 7;
    /**
     * Same String-or-ByteString caching as agentId_, through getAkey and getAkeyBytes.
     */
    private volatile Object akey_;
    /**
     * <code>string akey = 7;</code>
     */
    public String getAkey() {
        Object ref = akey_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            akey_ = s;
            return s;
        }
    }
    /**
     * <code>string akey = 7;</code>
     */
    public ByteString
    getAkeyBytes() {
        Object ref = akey_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            akey_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PROJECTCODE_FIELD_NUMBER = 8;
    /**
     * Same String-or-ByteString caching as agentId_, through getProjectCode and
     * getProjectCodeBytes.
     */
    private volatile Object projectCode_;
    /**
     * <code>string projectCode = 8;</code>
     */
    public String getProjectCode() {
        Object ref = projectCode_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            projectCode_ = s;
            return s;
        }
    }
    /**
     * <code>string projectCode = 8;</code>
     */
    public ByteString
    getProjectCodeBytes() {
        Object ref = projectCode_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            projectCode_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PROJECTENV_FIELD_NUMBER = 9;
    /**
     * Same String-or-ByteString caching as agentId_, through getProjectEnv and getProjectEnvBytes.
     */
    private volatile Object projectEnv_;
    /**
     * <code>string projectEnv = 9;</code>
     */
    public String getProjectEnv() {
        Object ref = projectEnv_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            projectEnv_ = s;
            return s;
        }
    }
    /**
     * <code>string projectEnv = 9;</code>
     */
    public ByteString
    getProjectEnvBytes() {
        Object ref = projectEnv_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            projectEnv_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not. The message has no required
     * fields, so the check only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // With no required fields there is nothing to check. The first call stores 1, and later
        // calls return at the cached test.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes fields in ascending number order and skips any field holding its default,
        // following proto3. For example, agentId "a1" with everything else empty writes only tag
        // 10, length 2, "a1".
        if (!getAgentIdBytes().isEmpty()) {
            // The raw field is passed on, and writeString handles either form. Calling
            // getAgentIdBytes above has usually cached a ByteString already, so it is not encoded
            // twice.
            GeneratedMessageV3.writeString(output, 1, agentId_);
        }
        if (!getVersionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, version_);
        }
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, name_);
        }
        if (!getSkeyBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, skey_);
        }
        // Each element becomes its own tag-42 record. An empty list writes nothing, and the parser
        // reads the absence back as an empty list.
        for (int i = 0; i < clazz_.size(); i++) {
            output.writeMessage(5, clazz_.get(i));
        }
        // A zero status is omitted, matching the skip in getSerializedSize and the default the
        // parser assumes.
        if (status_ != 0) {
            output.writeInt32(6, status_);
        }
        if (!getAkeyBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, akey_);
        }
        if (!getProjectCodeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, projectCode_);
        }
        if (!getProjectEnvBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 9, projectEnv_);
        }
        // Unknown fields kept from parsing are written last, so a round trip keeps fields this
        // class does not define.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. The message is immutable, so the first computed size can be
        // reused for good.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each condition here must match the one in writeTo exactly, or the size would not equal
        // the number of bytes written.
        if (!getAgentIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, agentId_);
        }
        if (!getVersionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, version_);
        }
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, name_);
        }
        if (!getSkeyBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, skey_);
        }
        for (int i = 0; i < clazz_.size(); i++) {
            // Counts the tag, the length prefix and the nested ClassInfo's own serialized size for
            // each element.
            size += CodedOutputStream
                    .computeMessageSize(5, clazz_.get(i));
        }
        if (status_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, status_);
        }
        if (!getAkeyBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, akey_);
        }
        if (!getProjectCodeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, projectCode_);
        }
        if (!getProjectEnvBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(9, projectEnv_);
        }
        // Unknown fields add their own encoded length, as writeTo appends them.
        size += unknownFields.getSerializedSize();
        // Caches the total for the next call and for enclosing messages that need this message's
        // length prefix.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same instance is equal to itself without comparing any field.
        if (obj == this) {
            return true;
        }
        // For a different Message type, the superclass comparison decides.
        if (!(obj instanceof ServiceInfo)) {
            return super.equals(obj);
        }
        ServiceInfo other = (ServiceInfo) obj;

        // Strings are compared through their getters, so one side holding a String and the other a
        // ByteString still compare by text. The && chain stops at the first mismatch.
        boolean result = true;
        result = result && getAgentId()
                .equals(other.getAgentId());
        result = result && getVersion()
                .equals(other.getVersion());
        result = result && getName()
                .equals(other.getName());
        result = result && getSkey()
                .equals(other.getSkey());
        // List equality compares element by element in order, so the same ClassInfo values in
        // another order are not equal.
        result = result && getClazzList()
                .equals(other.getClazzList());
        result = result && (getStatus()
                == other.getStatus());
        result = result && getAkey()
                .equals(other.getAkey());
        result = result && getProjectCode()
                .equals(other.getProjectCode());
        result = result && getProjectEnv()
                .equals(other.getProjectEnv());
        // Unknown fields count as well, so two messages with equal known fields but different
        // unknown fields are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 means not computed yet. A hash that really works out to 0 is therefore recomputed on
        // every call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor hash first, so another message type with the
        // same field values is unlikely to collide. For example, 41 becomes 19 * 41 = 779 plus
        // that hash. Overflow wraps silently in int arithmetic.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field mixes in its number with 37 and then its value with 53. Equal messages give
        // equal hashes because the getters return the same text whatever form is stored.
        hash = (37 * hash) + AGENTID_FIELD_NUMBER;
        hash = (53 * hash) + getAgentId().hashCode();
        hash = (37 * hash) + VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getVersion().hashCode();
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + SKEY_FIELD_NUMBER;
        hash = (53 * hash) + getSkey().hashCode();
        // An empty clazz list adds nothing, which matches the way writeTo leaves an empty list off
        // the wire.
        if (getClazzCount() > 0) {
            hash = (37 * hash) + CLAZZ_FIELD_NUMBER;
            hash = (53 * hash) + getClazzList().hashCode();
        }
        hash = (37 * hash) + STATUS_FIELD_NUMBER;
        // The int is mixed in as it is; 0 still changes the hash through the preceding
        // field-number step.
        hash = (53 * hash) + getStatus();
        hash = (37 * hash) + AKEY_FIELD_NUMBER;
        hash = (53 * hash) + getAkey().hashCode();
        hash = (37 * hash) + PROJECTCODE_FIELD_NUMBER;
        hash = (53 * hash) + getProjectCode().hashCode();
        hash = (37 * hash) + PROJECTENV_FIELD_NUMBER;
        hash = (53 * hash) + getProjectEnv().hashCode();
        // Unknown fields are mixed in last with 29, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        // Safe to cache because every field is fixed once the message exists.
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads all delegate to PARSER and throw
     * InvalidProtocolBufferException on malformed data.
     */
    public static ServiceInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ServiceInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ServiceInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ServiceInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ServiceInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ServiceInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The InputStream and CodedInputStream overloads go through parseWithIOException, so plain I/O
     * errors reach the caller as IOException and are not wrapped.
     */
    public static ServiceInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ServiceInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes. That is how several
     * messages written with writeDelimitedTo can share one stream.
     */
    public static ServiceInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ServiceInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ServiceInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ServiceInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starts from DEFAULT_INSTANCE, and toBuilder returns a fresh, empty Builder for it.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ServiceInfo prototype) {
        // The new Builder holds a copy of prototype's non-default fields, and prototype itself
        // stays unchanged.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so a plain new Builder is enough. Any other
        // instance has all its non-default fields merged in.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged when this builder changes while nested inside
        // another builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code registry.ServiceInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:registry.ServiceInfo)
            ServiceInfoOrBuilder {
        /**
         * Returns the same descriptor as ServiceInfo.getDescriptor, so reflective access works on
         * a Builder as well.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return AgentRegistryProto.internal_static_registry_ServiceInfo_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AgentRegistryProto.internal_static_registry_ServiceInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ServiceInfo.class, Builder.class);
        }

        // Construct using com.netease.cloud.nsf.common.proto.ServiceInfo.newBuilder()
        private Builder() {
            // Creates the repeated-field builder at once only when the library flag
            // alwaysUseFieldBuilders is set. Otherwise it is created on first need.
            maybeForceBuilderInitialization();
        }
        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * Calling getClazzFieldBuilder here switches clazz handling to clazzBuilder_ from the
         * start, which moves ownership of clazz_ to it.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getClazzFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            // The superclass clears unknown fields. Each field here is then reset to the same
            // default the private ServiceInfo() constructor uses.
            super.clear();
            agentId_ = "";

            version_ = "";

            name_ = "";

            skey_ = "";

            // Without a field builder, the list goes back to the shared empty list and bit 0x10 is
            // cleared, because that list is no longer owned. With one, the field builder empties
            // itself.
            if (clazzBuilder_ == null) {
                clazz_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
            } else {
                clazzBuilder_.clear();
            }
            status_ = 0;

            akey_ = "";

            projectCode_ = "";

            projectEnv_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AgentRegistryProto.internal_static_registry_ServiceInfo_descriptor;
        }

        @Override
        public ServiceInfo getDefaultInstanceForType() {
            return ServiceInfo.getDefaultInstance();
        }

        @Override
        public ServiceInfo build() {
            // Builds without checks, then validates. isInitialized always returns true here, so
            // this never throws.
            ServiceInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ServiceInfo buildPartial() {
            // Field values are handed over directly. String fields pass the same String or
            // ByteString object, which is immutable, so sharing it is harmless.
            ServiceInfo result = new ServiceInfo(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            result.agentId_ = agentId_;
            result.version_ = version_;
            result.name_ = name_;
            result.skey_ = skey_;
            // When this builder owns a mutable clazz_, the list is wrapped read-only and the
            // ownership bit is cleared. A later edit in this builder then copies through
            // ensureClazzIsMutable and does not change the built message.
            if (clazzBuilder_ == null) {
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    clazz_ = Collections.unmodifiableList(clazz_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.clazz_ = clazz_;
            } else {
                // With a field builder active, it assembles an immutable list of built ClassInfo
                // messages for the result.
                result.clazz_ = clazzBuilder_.build();
            }
            result.status_ = status_;
            result.akey_ = akey_;
            result.projectCode_ = projectCode_;
            result.projectEnv_ = projectEnv_;
            // to_bitField0_ is still 0 at this point, so the built message's bitField0_ is 0.
            result.bitField0_ = to_bitField0_;
            // Tells the builder infrastructure that a message has been built from this builder's
            // current state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // The cast is safe because the superclass clone copies this object, whose runtime type
            // is Builder.
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Like the other reflective overrides that follow, this defers to the superclass and
            // only narrows the return type to Builder, so chained calls keep the concrete type.
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // Another ServiceInfo takes the typed path below. Any other Message is merged field by
            // field through reflection in the superclass.
            if (other instanceof ServiceInfo) {
                return mergeFrom((ServiceInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Non-empty strings and a non-zero status overwrite this builder's values, clazz elements
         * are appended, and unknown fields merge. For example, builder agentId "a" merged with
         * other agentId "" and status 3 keeps "a" and sets status to 3.
         */
        public Builder mergeFrom(ServiceInfo other) {
            // The default instance holds only defaults, which would change nothing, so it returns
            // early.
            if (other == ServiceInfo.getDefaultInstance()) return this;
            if (!other.getAgentId().isEmpty()) {
                // The raw field is copied, which may be a String or a ByteString, and that skips a
                // conversion.
                agentId_ = other.agentId_;
                onChanged();
            }
            if (!other.getVersion().isEmpty()) {
                version_ = other.version_;
                onChanged();
            }
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            if (!other.getSkey().isEmpty()) {
                skey_ = other.skey_;
                onChanged();
            }
            // Without a field builder, an empty clazz_ takes other's immutable list as a shared
            // reference and marks it not owned. Otherwise the list is made mutable and other's
            // elements appended.
            if (clazzBuilder_ == null) {
                if (!other.clazz_.isEmpty()) {
                    if (clazz_.isEmpty()) {
                        clazz_ = other.clazz_;
                        // Clearing the bit makes sure the first later edit copies the shared list
                        // instead of writing into other's list.
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else {
                        ensureClazzIsMutable();
                        clazz_.addAll(other.clazz_);
                    }
                    onChanged();
                }
            } else {
                if (!other.clazz_.isEmpty()) {
                    // An empty field builder is dropped in favour of sharing other's list
                    // directly. It is recreated right away only when alwaysUseFieldBuilders is
                    // set.
                    if (clazzBuilder_.isEmpty()) {
                        clazzBuilder_.dispose();
                        clazzBuilder_ = null;
                        clazz_ = other.clazz_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                        clazzBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getClazzFieldBuilder() : null;
                    } else {
                        // A non-empty field builder appends other's elements after its existing
                        // ones.
                        clazzBuilder_.addAllMessages(other.clazz_);
                    }
                }
            }
            if (other.getStatus() != 0) {
                // Goes through setStatus, which also calls onChanged. An incoming 0 is ignored, so
                // merging cannot clear a status.
                setStatus(other.getStatus());
            }
            if (!other.getAkey().isEmpty()) {
                akey_ = other.akey_;
                onChanged();
            }
            if (!other.getProjectCode().isEmpty()) {
                projectCode_ = other.projectCode_;
                onChanged();
            }
            if (!other.getProjectEnv().isEmpty()) {
                projectEnv_ = other.projectEnv_;
                onChanged();
            }
            // Unknown fields from other are combined with any this builder already has.
            this.mergeUnknownFields(other.unknownFields);
            // Runs even when nothing above changed anything, so a parent builder is always
            // notified.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so any builder state can be built.
            return true;
        }

        /**
         * Parses a complete message from the stream and then merges it into this builder with the
         * usual overwrite and append rules.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ServiceInfo parsedMessage = null;
            try {
                // Parses into a separate message first, so this builder's state only changes
                // through mergeFrom.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On malformed input, the fields read before the error are recovered from the
                // exception and still merged in the finally block. The builder is left partly
                // updated when the exception reaches the caller.
                parsedMessage = (ServiceInfo) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream instead of bad data.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x10 means clazz_ is a private ArrayList this builder owns and may change in place.
         * When it is clear, clazz_ may be shared with a built or merged message.
         */
        private int bitField0_;

        /**
         * Like the message's field, it holds a String or a ByteString and caches whichever form
         * was last asked for. It is not volatile, because a builder is not meant to be shared
         * across threads.
         */
        private Object agentId_ = "";
        /**
         * <code>string agentId = 1;</code>
         */
        public String getAgentId() {
            // Decodes a stored ByteString once and then keeps the String.
            Object ref = agentId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                agentId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string agentId = 1;</code>
         */
        public ByteString
        getAgentIdBytes() {
            // Encodes a stored String once and keeps the ByteString for later serialization.
            Object ref = agentId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                agentId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string agentId = 1;</code>
         */
        public Builder setAgentId(
                String value) {
            // A null value throws NullPointerException. Clearing is done with clearAgentId
            // instead.
            if (value == null) {
                throw new NullPointerException();
            }

            agentId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string agentId = 1;</code>
         */
        public Builder clearAgentId() {

            // Resets to the default instance's value, the empty string, which writeTo then leaves
            // off the wire.
            agentId_ = getDefaultInstance().getAgentId();
            onChanged();
            return this;
        }
        /**
         * <code>string agentId = 1;</code>
         */
        public Builder setAgentIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before storing them, so the string field can
            // always be decoded.
            checkByteStringIsUtf8(value);

            agentId_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds version with the same String-or-ByteString rules, null check and UTF-8 check as
         * agentId_.
         */
        private Object version_ = "";
        /**
         * <code>string version = 2;</code>
         */
        public String getVersion() {
            Object ref = version_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                version_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string version = 2;</code>
         */
        public ByteString
        getVersionBytes() {
            Object ref = version_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                version_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string version = 2;</code>
         */
        public Builder setVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            version_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string version = 2;</code>
         */
        public Builder clearVersion() {

            version_ = getDefaultInstance().getVersion();
            onChanged();
            return this;
        }
        /**
         * <code>string version = 2;</code>
         */
        public Builder setVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            version_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds name with the same String-or-ByteString rules, null check and UTF-8 check as
         * agentId_.
         */
        private Object name_ = "";
        /**
         * <code>string name = 3;</code>
         */
        public String getName() {
            Object ref = name_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string name = 3;</code>
         */
        public ByteString
        getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string name = 3;</code>
         */
        public Builder setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string name = 3;</code>
         */
        public Builder clearName() {

            name_ = getDefaultInstance().getName();
            onChanged();
            return this;
        }
        /**
         * <code>string name = 3;</code>
         */
        public Builder setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            name_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds skey with the same String-or-ByteString rules, null check and UTF-8 check as
         * agentId_.
         */
        private Object skey_ = "";
        /**
         * <code>string skey = 4;</code>
         */
        public String getSkey() {
            Object ref = skey_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                skey_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string skey = 4;</code>
         */
        public ByteString
        getSkeyBytes() {
            Object ref = skey_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                skey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string skey = 4;</code>
         */
        public Builder setSkey(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            skey_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string skey = 4;</code>
         */
        public Builder clearSkey() {

            skey_ = getDefaultInstance().getSkey();
            onChanged();
            return this;
        }
        /**
         * <code>string skey = 4;</code>
         */
        public Builder setSkeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            skey_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable empty list, with bit 0x10 clear, so the first add must
         * copy it.
         */
        private List<ClassInfo> clazz_ = Collections.emptyList();
        /**
         * Copy-on-write: the first change after sharing copies the list into a new ArrayList and
         * sets the bit, and later changes reuse that list. Without it, adding to the empty list
         * would throw, and changing a shared list would alter a built message.
         */
        private void ensureClazzIsMutable() {
            if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                clazz_ = new ArrayList<ClassInfo>(clazz_);
                bitField0_ |= 0x00000010;
            }
        }

        /**
         * Null until getClazzFieldBuilder creates it. After that it alone holds the elements and
         * clazz_ is null, which is why every clazz method checks it first.
         */
        private RepeatedFieldBuilderV3<
                ClassInfo, ClassInfo.Builder, ClassInfoOrBuilder> clazzBuilder_;

        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public List<ClassInfo> getClazzList() {
            if (clazzBuilder_ == null) {
                // Returns a read-only view, so callers cannot bypass ensureClazzIsMutable and the
                // onChanged notification.
                return Collections.unmodifiableList(clazz_);
            } else {
                return clazzBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public int getClazzCount() {
            if (clazzBuilder_ == null) {
                return clazz_.size();
            } else {
                return clazzBuilder_.getCount();
            }
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public ClassInfo getClazz(int index) {
            if (clazzBuilder_ == null) {
                return clazz_.get(index);
            } else {
                return clazzBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public Builder setClazz(
                int index, ClassInfo value) {
            // A null value is rejected on this path. In the other branch, the field builder
            // applies its own checks.
            if (clazzBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClazzIsMutable();
                // Replaces an existing element. An index outside the list size throws
                // IndexOutOfBoundsException.
                clazz_.set(index, value);
                onChanged();
            } else {
                clazzBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public Builder setClazz(
                int index, ClassInfo.Builder builderForValue) {
            if (clazzBuilder_ == null) {
                ensureClazzIsMutable();
                // The given builder is built at once, so later changes to it do not reach this
                // list.
                clazz_.set(index, builderForValue.build());
                onChanged();
            } else {
                clazzBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public Builder addClazz(ClassInfo value) {
            // Appends one element, first copying the list if it is still shared.
            if (clazzBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClazzIsMutable();
                clazz_.add(value);
                onChanged();
            } else {
                clazzBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public Builder addClazz(
                int index, ClassInfo value) {
            if (clazzBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureClazzIsMutable();
                // Inserts at index and moves later elements up by one. index may equal the current
                // size, which appends.
                clazz_.add(index, value);
                onChanged();
            } else {
                clazzBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public Builder addClazz(
                ClassInfo.Builder builderForValue) {
            if (clazzBuilder_ == null) {
                ensureClazzIsMutable();
                clazz_.add(builderForValue.build());
                onChanged();
            } else {
                clazzBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public Builder addClazz(
                int index, ClassInfo.Builder builderForValue) {
            if (clazzBuilder_ == null) {
                ensureClazzIsMutable();
                clazz_.add(index, builderForValue.build());
                onChanged();
            } else {
                clazzBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public Builder addAllClazz(
                Iterable<? extends ClassInfo> values) {
            if (clazzBuilder_ == null) {
                ensureClazzIsMutable();
                // Appends every element of values in iteration order. The library call checks the
                // elements for null as it adds them.
                AbstractMessageLite.Builder.addAll(
                        values, clazz_);
                onChanged();
            } else {
                clazzBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public Builder clearClazz() {
            // Goes back to the shared empty list without copying anything.
            if (clazzBuilder_ == null) {
                clazz_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                onChanged();
            } else {
                clazzBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public Builder removeClazz(int index) {
            if (clazzBuilder_ == null) {
                ensureClazzIsMutable();
                // Removes one element and moves later elements down by one.
                clazz_.remove(index);
                onChanged();
            } else {
                clazzBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public ClassInfo.Builder getClazzBuilder(
                int index) {
            // Asking for an element builder switches the whole field to clazzBuilder_ for the rest
            // of this builder's life.
            return getClazzFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public ClassInfoOrBuilder getClazzOrBuilder(
                int index) {
            if (clazzBuilder_ == null) {
                // Returns the stored message directly when no field builder is active.
                return clazz_.get(index);  } else {
                return clazzBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public List<? extends ClassInfoOrBuilder>
        getClazzOrBuilderList() {
            if (clazzBuilder_ != null) {
                return clazzBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(clazz_);
            }
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public ClassInfo.Builder addClazzBuilder() {
            // Appends a new element starting from ClassInfo's default instance and returns its
            // builder. Changes made to that builder show up in this one.
            return getClazzFieldBuilder().addBuilder(
                    ClassInfo.getDefaultInstance());
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public ClassInfo.Builder addClazzBuilder(
                int index) {
            // Like addClazzBuilder(), but inserts at index.
            return getClazzFieldBuilder().addBuilder(
                    index, ClassInfo.getDefaultInstance());
        }
        /**
         * <code>repeated .registry.ClassInfo clazz = 5;</code>
         */
        public List<ClassInfo.Builder>
        getClazzBuilderList() {
            // Returns builders for every element, which also switches the field to clazzBuilder_.
            return getClazzFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                ClassInfo, ClassInfo.Builder, ClassInfoOrBuilder>
        getClazzFieldBuilder() {
            // On first use, the current list and its ownership bit move to the field builder, so
            // it knows whether it may change the list in place or must copy it.
            if (clazzBuilder_ == null) {
                clazzBuilder_ = new RepeatedFieldBuilderV3<
                        ClassInfo, ClassInfo.Builder, ClassInfoOrBuilder>(
                        clazz_,
                        ((bitField0_ & 0x00000010) == 0x00000010),
                        getParentForChildren(),
                        isClean());
                // clazz_ is nulled so that only clazzBuilder_ holds the data from now on. Every
                // method branches on clazzBuilder_ and never touches the stale list.
                clazz_ = null;
            }
            return clazzBuilder_;
        }

        /**
         * A plain int with default 0, so it needs no String-or-ByteString caching.
         */
        private int status_ ;
        /**
         * <code>int32 status = 6;</code>
         */
        public int getStatus() {
            return status_;
        }
        /**
         * <code>int32 status = 6;</code>
         */
        public Builder setStatus(int value) {

            // Any int is accepted, including negatives. 0 behaves like unset when written.
            status_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 status = 6;</code>
         */
        public Builder clearStatus() {

            // Sets the default 0 directly; writeTo leaves it off the wire.
            status_ = 0;
            onChanged();
            return this;
        }

        /**
         * Holds akey with the same String-or-ByteString rules, null check and UTF-8 check as
         * agentId_.
         */
        private Object akey_ = "";
        /**
         * <code>string akey = 7;</code>
         */
        public String getAkey() {
            Object ref = akey_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                akey_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string akey = 7;</code>
         */
        public ByteString
        getAkeyBytes() {
            Object ref = akey_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                akey_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string akey = 7;</code>
         */
        public Builder setAkey(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            akey_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string akey = 7;</code>
         */
        public Builder clearAkey() {

            akey_ = getDefaultInstance().getAkey();
            onChanged();
            return this;
        }
        /**
         * <code>string akey = 7;</code>
         */
        public Builder setAkeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            akey_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds projectCode with the same String-or-ByteString rules, null check and UTF-8 check
         * as agentId_.
         */
        private Object projectCode_ = "";
        /**
         * <code>string projectCode = 8;</code>
         */
        public String getProjectCode() {
            Object ref = projectCode_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                projectCode_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string projectCode = 8;</code>
         */
        public ByteString
        getProjectCodeBytes() {
            Object ref = projectCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                projectCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string projectCode = 8;</code>
         */
        public Builder setProjectCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            projectCode_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string projectCode = 8;</code>
         */
        public Builder clearProjectCode() {

            projectCode_ = getDefaultInstance().getProjectCode();
            onChanged();
            return this;
        }
        /**
         * <code>string projectCode = 8;</code>
         */
        public Builder setProjectCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            projectCode_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds projectEnv with the same String-or-ByteString rules, null check and UTF-8 check as
         * agentId_.
         */
        private Object projectEnv_ = "";
        /**
         * <code>string projectEnv = 9;</code>
         */
        public String getProjectEnv() {
            Object ref = projectEnv_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                projectEnv_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string projectEnv = 9;</code>
         */
        public ByteString
        getProjectEnvBytes() {
            Object ref = projectEnv_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                projectEnv_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string projectEnv = 9;</code>
         */
        public Builder setProjectEnv(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            projectEnv_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string projectEnv = 9;</code>
         */
        public Builder clearProjectEnv() {

            projectEnv_ = getDefaultInstance().getProjectEnv();
            onChanged();
            return this;
        }
        /**
         * <code>string projectEnv = 9;</code>
         */
        public Builder setProjectEnvBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            projectEnv_ = value;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the builder's unknown fields using the superclass's proto3 setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges the given unknown fields into the existing ones. mergeFrom(ServiceInfo) calls
            // this for the other message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:registry.ServiceInfo)
    }

    // @@protoc_insertion_point(class_scope:registry.ServiceInfo)
    private static final ServiceInfo DEFAULT_INSTANCE;
    static {
        // Created once when the class loads, with every field at its default. getDefaultInstance,
        // toBuilder and the merge shortcut compare against this object by identity.
        DEFAULT_INSTANCE = new ServiceInfo();
    }

    /**
     * Always returns the same shared instance. It is immutable, so sharing it is harmless.
     */
    public static ServiceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ServiceInfo>
            PARSER = new AbstractParser<ServiceInfo>() {
        @Override
        public ServiceInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse goes through the private decoding constructor. The parser's other
            // methods build on this one.
            return new ServiceInfo(input, extensionRegistry);
        }
    };

    /**
     * Lets other messages, such as one with a ServiceInfo field, decode embedded ServiceInfo
     * values, in the way the constructor here uses ClassInfo.parser().
     */
    public static Parser<ServiceInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<ServiceInfo> getParserForType() {
        // Returns the same shared PARSER for any instance, so generic code can parse this type
        // without naming the class.
        return PARSER;
    }

    @Override
    public ServiceInfo getDefaultInstanceForType() {
        // Returns the shared default instance no matter which instance the call is made on.
        return DEFAULT_INSTANCE;
    }

}
