/*
 * Defines an immutable protobuf message holding an agent id, version, service name, a repeated
 * list of CallInfo entries, skey, akey, project code and project environment, together with its
 * mutable Builder. Bytes are read by the private parsing constructor, which PARSER and every
 * parseFrom overload reach; writeTo and getSerializedSize turn a message back into bytes in
 * field-number order. Builders start from DEFAULT_INSTANCE, are filled through setters or
 * mergeFrom, and are frozen into a new message by buildPartial. Each string field holds either a
 * String or a UTF-8 ByteString and converts lazily between the two. The repeated list is shared
 * copy-on-write between builders and messages, tracked by bit 0x00000008.
 */
package com.netease.cloud.nsf.common.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message is immutable once built or parsed, so its serialized size and hash code can be
 * cached in the memoized fields inherited from the superclass.
 */
public final class CallList extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:registry.CallList)
        CallListOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use CallList.newBuilder() to construct.
    private CallList(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its empty default: "" for strings and the shared immutable empty list
     * for callList_. DEFAULT_INSTANCE is built with it, and the parsing constructor calls it
     * first, so any field absent from the input keeps these values.
     */
    private CallList() {
        agentId_ = "";
        version_ = "";
        serviceName_ = "";
        callList_ = Collections.emptyList();
        skey_ = "";
        akey_ = "";
        projectCode_ = "";
        projectEnv_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Builds a message straight from a stream by reading tags until the input ends. It is reached
     * through PARSER.parsePartialFrom. On any read error it still leaves a consistent partial
     * message attached to the thrown exception.
     */
    private CallList(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is rejected before anything is read, so a null argument never consumes
        // input.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local flag, using the same 0x00000008 bit as the builder, that records whether callList_
        // has been swapped from the shared empty list to a private ArrayList during this parse.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type; readTag
                // returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tags that match no known field are copied into unknownFields so they survive
                    // a later writeTo. A false return, which the library gives for an end-group
                    // tag, also stops the loop.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 = (1 << 3) | 2, meaning field 1 in length-delimited form.
                    // readStringRequireUtf8 fails with InvalidProtocolBufferException on bytes
                    // that are not valid UTF-8. If the field appears twice, the later value
                    // overwrites the earlier one.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        agentId_ = s;
                        break;
                    }
                    // 18 = (2 << 3) | 2: field 2, the version string, decoded the same way as the
                    // agent id.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        version_ = s;
                        break;
                    }
                    // 26 = (3 << 3) | 2: field 3, the service name.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        serviceName_ = s;
                        break;
                    }
                    // 34 = (4 << 3) | 2: each occurrence of field 4 is one CallInfo, and every
                    // occurrence is appended rather than overwritten. The first one replaces the
                    // shared empty list with a new ArrayList, so the shared instance is never
                    // mutated.
                    case 34: {
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            callList_ = new ArrayList<CallInfo>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        callList_.add(
                                input.readMessage(CallInfo.parser(), extensionRegistry));
                        break;
                    }
                    // 42 = (5 << 3) | 2: field 5, skey.
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        skey_ = s;
                        break;
                    }
                    // 50 = (6 << 3) | 2: field 6, akey.
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        akey_ = s;
                        break;
                    }
                    // 58 = (7 << 3) | 2: field 7, the project code.
                    case 58: {
                        String s = input.readStringRequireUtf8();

                        projectCode_ = s;
                        break;
                    }
                    // 66 = (8 << 3) | 2: field 8, the project environment.
                    case 66: {
                        String s = input.readStringRequireUtf8();

                        projectEnv_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this object lets callers such as Builder.mergeFrom recover the fields read
            // before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are wrapped so every failure leaves the constructor as an
            // InvalidProtocolBufferException that carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. It freezes the list if one was allocated and
            // builds the unknown-field set, so even a partial message exposes no mutable state.
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                callList_ = Collections.unmodifiableList(callList_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Static schema descriptor taken from AgentRegistryProto; reflection-based APIs use it
     * together with the accessor table below.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return AgentRegistryProto.internal_static_registry_CallList_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is initialized lazily on first use and binds the descriptor's fields
        // to this class and its Builder for reflective get and set.
        return AgentRegistryProto.internal_static_registry_CallList_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CallList.class, CallList.Builder.class);
    }

    private int bitField0_;
    public static final int AGENTID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString, depending on which accessor last ran; parsing
     * stores a String. The field is volatile so a conversion written by one getter becomes visible
     * to other threads.
     */
    private volatile Object agentId_;

    /**
     * If the field currently holds a ByteString, it is decoded once and the String is cached back
     * into agentId_, so later calls return without decoding.
     */
    public String getAgentId() {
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
     * Mirror of getAgentId: a cached String is encoded to UTF-8 once and the ByteString stored
     * back. writeTo and getSerializedSize call this first, so the value they pass on is already in
     * encoded form.
     */
    public ByteString
    getAgentIdBytes() {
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
     * Same String/ByteString dual storage as agentId_, converted by the two accessors below.
     */
    private volatile Object version_;

    /**
     * Decodes and caches on first call when the field holds bytes; otherwise returns the stored
     * String.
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
     * Encodes and caches the UTF-8 form; alternating calls with getVersion switch the stored form
     * back and forth.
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

    public static final int SERVICENAME_FIELD_NUMBER = 3;
    /**
     * Same dual String/ByteString storage as the other string fields.
     */
    private volatile Object serviceName_;

    /**
     * Lazily decodes a ByteString value and keeps the String for later calls.
     */
    public String getServiceName() {
        Object ref = serviceName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            serviceName_ = s;
            return s;
        }
    }

    /**
     * Lazily encodes to UTF-8 and keeps the ByteString, which serialization then reuses.
     */
    public ByteString
    getServiceNameBytes() {
        Object ref = serviceName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            serviceName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CALLLIST_FIELD_NUMBER = 4;
    /**
     * Filled by the parsing constructor or by Builder.buildPartial, and both hand over a list the
     * caller cannot modify; the accessors below return it directly without copying.
     */
    private List<CallInfo> callList_;

    /**
     * Returns the stored list itself, so no copy is made per call; equals and hashCode use this
     * same list.
     */
    public List<CallInfo> getCallListList() {
        return callList_;
    }

    /**
     * Same list, typed as CallInfoOrBuilder for callers that accept either messages or builders.
     */
    public List<? extends CallInfoOrBuilder>
    getCallListOrBuilderList() {
        return callList_;
    }

    public int getCallListCount() {
        return callList_.size();
    }

    /**
     * Plain indexed access; an index outside 0 to count - 1 throws IndexOutOfBoundsException from
     * the list.
     */
    public CallInfo getCallList(int index) {
        return callList_.get(index);
    }

    public CallInfoOrBuilder getCallListOrBuilder(
            int index) {
        return callList_.get(index);
    }

    public static final int SKEY_FIELD_NUMBER = 5;
    /**
     * Same String/ByteString dual storage as agentId_.
     */
    private volatile Object skey_;

    /**
     * Decodes once on demand and caches the String in skey_.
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
     * Encodes once on demand and caches the ByteString in skey_.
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

    public static final int AKEY_FIELD_NUMBER = 6;
    /**
     * Same String/ByteString dual storage as agentId_.
     */
    private volatile Object akey_;

    /**
     * Lazily decodes and caches, like the other string getters.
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
     * Lazily encodes and caches, like the other byte getters.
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

    public static final int PROJECTCODE_FIELD_NUMBER = 7;
    /**
     * Same String/ByteString dual storage as agentId_.
     */
    private volatile Object projectCode_;

    /**
     * Returns the String form, decoding and caching a stored ByteString on first use.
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
     * Returns the UTF-8 form, encoding and caching a stored String on first use.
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

    public static final int PROJECTENV_FIELD_NUMBER = 8;
    /**
     * Same String/ByteString dual storage as agentId_.
     */
    private volatile Object projectEnv_;

    /**
     * Returns the String form, converting and caching as needed.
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
     * Returns the byte form, converting and caching as needed.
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
     * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // The message declares no required fields, so the first check stores 1 and every later
        // call takes the fast path.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in ascending field-number order, and empty strings are skipped
        // because an empty value is the field's default. For example, agentId "a" becomes three
        // bytes: tag 10, length 1 and the byte for 'a'.
        if (!getAgentIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, agentId_);
        }
        if (!getVersionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, version_);
        }
        if (!getServiceNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, serviceName_);
        }
        // Every element is written as its own field-4 record, tag, length and body, in list order.
        // An empty list writes nothing.
        for (int i = 0; i < callList_.size(); i++) {
            output.writeMessage(4, callList_.get(i));
        }
        if (!getSkeyBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, skey_);
        }
        if (!getAkeyBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, akey_);
        }
        if (!getProjectCodeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, projectCode_);
        }
        if (!getProjectEnvBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, projectEnv_);
        }
        // Unknown fields kept from parsing go out last, so a message passes through this code
        // without losing fields it does not know.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 and is set only here. The cache holds because the message
        // never changes after construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // The same conditions as writeTo must be applied here, or the reported size would disagree
        // with the bytes actually written.
        size = 0;
        if (!getAgentIdBytes().isEmpty()) {
            // computeStringSize counts tag, length prefix and UTF-8 bytes; for agentId "a" that is
            // 1 + 1 + 1 = 3.
            size += GeneratedMessageV3.computeStringSize(1, agentId_);
        }
        if (!getVersionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, version_);
        }
        if (!getServiceNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, serviceName_);
        }
        for (int i = 0; i < callList_.size(); i++) {
            // computeMessageSize includes the tag and the varint length prefix as well as the
            // nested CallInfo's own serialized size.
            size += CodedOutputStream
                    .computeMessageSize(4, callList_.get(i));
        }
        if (!getSkeyBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, skey_);
        }
        if (!getAkeyBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, akey_);
        }
        if (!getProjectCodeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, projectCode_);
        }
        if (!getProjectEnvBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, projectEnv_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // A reference to the same object is equal at once, skipping all field comparisons.
        if (obj == this) {
            return true;
        }
        // Any other type is handed to the superclass comparison instead of being cast.
        if (!(obj instanceof CallList)) {
            return super.equals(obj);
        }
        CallList other = (CallList) obj;

        boolean result = true;
        // Strings are compared through their getters, so one message holding a ByteString and
        // another holding the same text as a String still compare equal.
        result = result && getAgentId()
                .equals(other.getAgentId());
        result = result && getVersion()
                .equals(other.getVersion());
        result = result && getServiceName()
                .equals(other.getServiceName());
        // List equality is element-wise and order-sensitive, so the same calls in a different
        // order make the messages unequal.
        result = result && getCallListList()
                .equals(other.getCallListList());
        result = result && getSkey()
                .equals(other.getSkey());
        result = result && getAkey()
                .equals(other.getAkey());
        result = result && getProjectCode()
                .equals(other.getProjectCode());
        result = result && getProjectEnv()
                .equals(other.getProjectEnv());
        // Unknown fields take part in equality, so two messages differing only in fields this
        // class does not know are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 means "not computed"; a hash that happens to come out as 0 is therefore recomputed on
        // every call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starting from 41 and the descriptor's hash, each field mixes in its field number times
        // 37 and then its value times 53, so equal values in different fields give different
        // contributions.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + AGENTID_FIELD_NUMBER;
        hash = (53 * hash) + getAgentId().hashCode();
        hash = (37 * hash) + VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getVersion().hashCode();
        hash = (37 * hash) + SERVICENAME_FIELD_NUMBER;
        hash = (53 * hash) + getServiceName().hashCode();
        // An empty list adds nothing, so the hash still agrees with equals, which treats two empty
        // lists as equal.
        if (getCallListCount() > 0) {
            hash = (37 * hash) + CALLLIST_FIELD_NUMBER;
            hash = (53 * hash) + getCallListList().hashCode();
        }
        hash = (37 * hash) + SKEY_FIELD_NUMBER;
        hash = (53 * hash) + getSkey().hashCode();
        hash = (37 * hash) + AKEY_FIELD_NUMBER;
        hash = (53 * hash) + getAkey().hashCode();
        hash = (37 * hash) + PROJECTCODE_FIELD_NUMBER;
        hash = (53 * hash) + getProjectCode().hashCode();
        hash = (37 * hash) + PROJECTENV_FIELD_NUMBER;
        hash = (53 * hash) + getProjectEnv().hashCode();
        // Unknown fields are mixed in last, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER, which runs the parsing constructor on the
     * given input.
     */
    public static CallList parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The registry is passed through to the parsing constructor, which rejects a null registry.
     */
    public static CallList parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses from an immutable ByteString by way of PARSER.
     */
    public static CallList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CallList parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses a whole byte array, which must contain exactly one message.
     */
    public static CallList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CallList parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as one message. The helper rethrows a wrapped plain I/O failure
     * as the underlying IOException.
     */
    public static CallList parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CallList parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * sit back to back in one stream.
     */
    public static CallList parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static CallList parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Parses from a stream the caller has already opened as a CodedInputStream.
     */
    public static CallList parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CallList parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // Instance method for reflective creation; always returns a fresh builder, whatever the
        // state of this message.
        return newBuilder();
    }

    public static Builder newBuilder() {
        // toBuilder on DEFAULT_INSTANCE takes the branch that skips merging, so this yields an
        // empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CallList prototype) {
        // Only non-empty fields and list elements of the prototype are copied, as
        // mergeFrom(CallList) defines.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a plain new Builder is enough; any other
        // message is merged in.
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
     * Mutable counterpart of CallList. Its string fields use the same String/ByteString caching,
     * and its list lives either in callList_ or in callListBuilder_, never both at once.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:registry.CallList)
            CallListOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return AgentRegistryProto.internal_static_registry_CallList_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AgentRegistryProto.internal_static_registry_CallList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CallList.class, CallList.Builder.class);
        }

        // Construct using com.netease.cloud.nsf.common.proto.CallList.newBuilder()
        private Builder() {
            // Creates the repeated-field builder up front when the library flag asks for it;
            // otherwise the plain list is used until a nested builder is requested.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a library-wide switch; when set, nested list editing
            // always goes through RepeatedFieldBuilderV3.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getCallListFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            // The superclass clears unknown fields; each declared field is then reset here to the
            // same values the message's default constructor uses.
            super.clear();
            agentId_ = "";

            version_ = "";

            serviceName_ = "";

            // In list mode the shared empty list is restored and the mutable bit dropped, so the
            // next add copies; in builder mode the field builder empties itself instead.
            if (callListBuilder_ == null) {
                callList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
            } else {
                callListBuilder_.clear();
            }
            skey_ = "";

            akey_ = "";

            projectCode_ = "";

            projectEnv_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AgentRegistryProto.internal_static_registry_CallList_descriptor;
        }

        @Override
        public CallList getDefaultInstanceForType() {
            return CallList.getDefaultInstance();
        }

        @Override
        public CallList build() {
            CallList result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CallList buildPartial() {
            // The superclass constructor receives the builder, and string values, String or
            // ByteString, are shared by reference rather than copied.
            CallList result = new CallList(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            result.agentId_ = agentId_;
            result.version_ = version_;
            result.serviceName_ = serviceName_;
            if (callListBuilder_ == null) {
                // The list is wrapped unmodifiable and the mutable bit cleared, so the built
                // message and this builder can share it. The builder's next change copies into a
                // new ArrayList first, leaving the message untouched.
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    callList_ = Collections.unmodifiableList(callList_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.callList_ = callList_;
            } else {
                // In builder mode the field builder produces the list of built CallInfo messages
                // itself.
                result.callList_ = callListBuilder_.build();
            }
            result.skey_ = skey_;
            result.akey_ = akey_;
            result.projectCode_ = projectCode_;
            result.projectEnv_ = projectEnv_;
            // The message's own bit field is always 0; the list bit is only meaningful inside the
            // builder.
            result.bitField0_ = to_bitField0_;
            // Tells the superclass a message was built, so later edits notify the parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * The reflective setters below only narrow the superclass return type to Builder for
         * chaining.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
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
            // A CallList goes to the typed merge below; any other Message type is merged by the
            // superclass through reflection.
            if (other instanceof CallList) {
                return mergeFrom((CallList) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(CallList other) {
            // Merging the default instance changes nothing, so it returns at once without firing
            // onChanged.
            if (other == CallList.getDefaultInstance()) {
                return this;
            }
            // An empty string means the other message never set the field, so merging cannot clear
            // a value here; it only copies non-empty ones.
            if (!other.getAgentId().isEmpty()) {
                // The raw field is copied, whether it holds a String or a ByteString, so no
                // conversion happens during the merge.
                agentId_ = other.agentId_;
                onChanged();
            }
            if (!other.getVersion().isEmpty()) {
                version_ = other.version_;
                onChanged();
            }
            if (!other.getServiceName().isEmpty()) {
                serviceName_ = other.serviceName_;
                onChanged();
            }
            if (callListBuilder_ == null) {
                // The other message's list is appended after this builder's elements, so merging
                // [a] into [b] gives [b, a].
                if (!other.callList_.isEmpty()) {
                    // If this builder has nothing yet, it adopts the other's unmodifiable list
                    // without copying and clears the mutable bit, so a later add copies first. For
                    // example, adopting [a, b] and then adding c yields a new ArrayList [a, b, c].
                    if (callList_.isEmpty()) {
                        callList_ = other.callList_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensureCallListIsMutable();
                        callList_.addAll(other.callList_);
                    }
                    onChanged();
                }
            } else {
                if (!other.callList_.isEmpty()) {
                    // An empty field builder is discarded and replaced by the other list, again
                    // without copying. It is rebuilt at once only when the library flag forces
                    // field builders.
                    if (callListBuilder_.isEmpty()) {
                        callListBuilder_.dispose();
                        callListBuilder_ = null;
                        callList_ = other.callList_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                        callListBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getCallListFieldBuilder() : null;
                    } else {
                        // A non-empty field builder keeps its own entries and appends the other's
                        // messages after them.
                        callListBuilder_.addAllMessages(other.callList_);
                    }
                }
            }
            if (!other.getSkey().isEmpty()) {
                skey_ = other.skey_;
                onChanged();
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
            // Unknown fields are merged last; onChanged then fires even when only unknown fields
            // differed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder is always complete.
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            CallList parsedMessage = null;
            try {
                // Parses a whole message first and then merges it, so the builder changes only
                // after parsing ends or fails.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure the partly parsed message is taken from the exception before
                // rethrowing, so the fields read before the error are still merged in.
                parsedMessage = (CallList) e.getUnfinishedMessage();
                // unwrapIOException returns the plain IOException when the parse failure wrapped
                // one, keeping the original exception type for the caller.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure; the null check covers a failure that carried no
                // partial message.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bit 0x00000008 is set only while callList_ is a private ArrayList this builder may
         * modify.
         */
        private int bitField0_;

        /**
         * Same String/ByteString dual storage as in the message, but not volatile.
         */
        private Object agentId_ = "";

        /**
         * Decodes a stored ByteString once and caches the String, as in the message.
         */
        public String getAgentId() {
            Object ref = agentId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                agentId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * Encodes a stored String once and caches the ByteString, as in the message.
         */
        public ByteString
        getAgentIdBytes() {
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
         * Null is rejected; the empty string is the way to unset the field, since empty values are
         * skipped on write.
         */
        public Builder setAgentId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            agentId_ = value;
            onChanged();
            return this;
        }

        public Builder clearAgentId() {

            // The default instance's value is "", so this restores the proto3 default.
            agentId_ = getDefaultInstance().getAgentId();
            onChanged();
            return this;
        }

        /**
         * Besides the null check, bytes that are not valid UTF-8 are rejected here, which keeps
         * the later decoding in getAgentId from seeing malformed input.
         */
        public Builder setAgentIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            agentId_ = value;
            onChanged();
            return this;
        }

        /**
         * Same dual storage as agentId_ in this builder.
         */
        private Object version_ = "";

        /**
         * Converts and caches a stored ByteString, like getAgentId.
         */
        public String getVersion() {
            Object ref = version_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                version_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * Converts and caches a stored String, like getAgentIdBytes.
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
         * Rejects null; any other String, including "", is stored as given.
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
         * Resets to the default instance's value, which is "".
         */
        public Builder clearVersion() {

            version_ = getDefaultInstance().getVersion();
            onChanged();
            return this;
        }

        /**
         * Rejects null and bytes that are not valid UTF-8.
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
         * Same dual storage as agentId_ in this builder.
         */
        private Object serviceName_ = "";

        /**
         * Returns the String form and caches it.
         */
        public String getServiceName() {
            Object ref = serviceName_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                serviceName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * Returns the UTF-8 form and caches it.
         */
        public ByteString
        getServiceNameBytes() {
            Object ref = serviceName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                serviceName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Rejects null before storing the value.
         */
        public Builder setServiceName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            serviceName_ = value;
            onChanged();
            return this;
        }

        public Builder clearServiceName() {

            // Resets to the default "".
            serviceName_ = getDefaultInstance().getServiceName();
            onChanged();
            return this;
        }

        /**
         * Rejects null and bytes that are not valid UTF-8.
         */
        public Builder setServiceNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            serviceName_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable empty list; it is copied before the first change by
         * ensureCallListIsMutable.
         */
        private List<CallInfo> callList_ = Collections.emptyList();

        /**
         * Copy-on-write step: while the bit is clear the list may be shared with a built message
         * or another message, so it is copied into a new ArrayList and the bit set. Every list
         * mutator in plain-list mode calls this first.
         */
        private void ensureCallListIsMutable() {
            if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                callList_ = new ArrayList<CallInfo>(callList_);
                bitField0_ |= 0x00000008;
            }
        }

        /**
         * Once created, this replaces callList_, which is set to null, and every list accessor
         * must branch on whether it exists.
         */
        private RepeatedFieldBuilderV3<CallInfo, CallInfo.Builder, CallInfoOrBuilder> callListBuilder_;

        /**
         * In plain-list mode callers get an unmodifiable view, so the list can change only through
         * the builder's own methods.
         */
        public List<CallInfo> getCallListList() {
            if (callListBuilder_ == null) {
                return Collections.unmodifiableList(callList_);
            } else {
                return callListBuilder_.getMessageList();
            }
        }

        /**
         * Counts from whichever store is active.
         */
        public int getCallListCount() {
            if (callListBuilder_ == null) {
                return callList_.size();
            } else {
                return callListBuilder_.getCount();
            }
        }

        public CallInfo getCallList(int index) {
            if (callListBuilder_ == null) {
                return callList_.get(index);
            } else {
                return callListBuilder_.getMessage(index);
            }
        }

        /**
         * The index must already exist; set replaces an element and never extends the list.
         */
        public Builder setCallList(
                int index, CallInfo value) {
            if (callListBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCallListIsMutable();
                callList_.set(index, value);
                onChanged();
            } else {
                callListBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * The CallInfo builder is built at call time, so later edits to that builder are not
         * reflected in this list.
         */
        public Builder setCallList(
                int index, CallInfo.Builder builderForValue) {
            if (callListBuilder_ == null) {
                ensureCallListIsMutable();
                callList_.set(index, builderForValue.build());
                onChanged();
            } else {
                callListBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * A null element is rejected in plain-list mode before the list is copied for writing.
         */
        public Builder addCallList(CallInfo value) {
            if (callListBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCallListIsMutable();
                callList_.add(value);
                onChanged();
            } else {
                callListBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Inserts at index and shifts later entries right; index may equal the count, which
         * appends.
         */
        public Builder addCallList(
                int index, CallInfo value) {
            if (callListBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCallListIsMutable();
                callList_.add(index, value);
                onChanged();
            } else {
                callListBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * Stores a snapshot built from the given builder, appended at the end.
         */
        public Builder addCallList(
                CallInfo.Builder builderForValue) {
            if (callListBuilder_ == null) {
                ensureCallListIsMutable();
                callList_.add(builderForValue.build());
                onChanged();
            } else {
                callListBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * Builds the CallInfo and inserts it at index.
         */
        public Builder addCallList(
                int index, CallInfo.Builder builderForValue) {
            if (callListBuilder_ == null) {
                ensureCallListIsMutable();
                callList_.add(index, builderForValue.build());
                onChanged();
            } else {
                callListBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * The library helper appends each element of values to the now-private list.
         */
        public Builder addAllCallList(
                Iterable<? extends CallInfo> values) {
            if (callListBuilder_ == null) {
                ensureCallListIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, callList_);
                onChanged();
            } else {
                callListBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * Goes back to the shared empty list rather than clearing in place, so a list possibly
         * shared with a built message is left untouched.
         */
        public Builder clearCallList() {
            if (callListBuilder_ == null) {
                callList_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
            } else {
                callListBuilder_.clear();
            }
            return this;
        }

        /**
         * Copies first if the list is shared, then removes the entry and shifts later ones left.
         */
        public Builder removeCallList(int index) {
            if (callListBuilder_ == null) {
                ensureCallListIsMutable();
                callList_.remove(index);
                onChanged();
            } else {
                callListBuilder_.remove(index);
            }
            return this;
        }

        /**
         * Asking for a nested builder moves the builder into field-builder mode for good, since
         * callList_ is then set to null.
         */
        public CallInfo.Builder getCallListBuilder(
                int index) {
            return getCallListFieldBuilder().getBuilder(index);
        }

        /**
         * Returns the message or its live builder from whichever store is active.
         */
        public CallInfoOrBuilder getCallListOrBuilder(
                int index) {
            if (callListBuilder_ == null) {
                return callList_.get(index);
            } else {
                return callListBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * In builder mode the returned list may contain live builders instead of built messages.
         */
        public List<? extends CallInfoOrBuilder>
        getCallListOrBuilderList() {
            if (callListBuilder_ != null) {
                return callListBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(callList_);
            }
        }

        /**
         * Appends a builder seeded from the default CallInfo; edits to it show up when this
         * builder is built.
         */
        public CallInfo.Builder addCallListBuilder() {
            return getCallListFieldBuilder().addBuilder(
                    CallInfo.getDefaultInstance());
        }

        /**
         * Inserts a default-seeded CallInfo builder at index.
         */
        public CallInfo.Builder addCallListBuilder(
                int index) {
            return getCallListFieldBuilder().addBuilder(
                    index, CallInfo.getDefaultInstance());
        }

        /**
         * Switches to field-builder mode and returns the nested builders for in-place editing.
         */
        public List<CallInfo.Builder>
        getCallListBuilderList() {
            return getCallListFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<CallInfo, CallInfo.Builder, CallInfoOrBuilder>
        getCallListFieldBuilder() {
            if (callListBuilder_ == null) {
                // The current list, whether it is already private (the bit), the parent for change
                // notices and the clean state are handed over, so the field builder knows whether
                // it must copy before writing.
                callListBuilder_ = new RepeatedFieldBuilderV3<CallInfo, CallInfo.Builder, CallInfoOrBuilder>(
                        callList_,
                        ((bitField0_ & 0x00000008) == 0x00000008),
                        getParentForChildren(),
                        isClean());
                // Dropping the plain list makes the field builder the only store, which every
                // accessor above relies on.
                callList_ = null;
            }
            return callListBuilder_;
        }

        /**
         * Same dual storage as agentId_ in this builder.
         */
        private Object skey_ = "";

        /**
         * Converts and caches a stored ByteString.
         */
        public String getSkey() {
            Object ref = skey_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                skey_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * Converts and caches a stored String.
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
         * Rejects null before storing the value.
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

        public Builder clearSkey() {

            // Resets to the default "".
            skey_ = getDefaultInstance().getSkey();
            onChanged();
            return this;
        }

        /**
         * Rejects null and bytes that are not valid UTF-8.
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
         * Same dual storage as agentId_ in this builder.
         */
        private Object akey_ = "";

        /**
         * Converts and caches a stored ByteString.
         */
        public String getAkey() {
            Object ref = akey_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                akey_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * Converts and caches a stored String.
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
         * Rejects null before storing the value.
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

        public Builder clearAkey() {

            // Resets to the default "".
            akey_ = getDefaultInstance().getAkey();
            onChanged();
            return this;
        }

        /**
         * Rejects null and bytes that are not valid UTF-8.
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
         * Same dual storage as agentId_ in this builder.
         */
        private Object projectCode_ = "";

        /**
         * Converts and caches a stored ByteString.
         */
        public String getProjectCode() {
            Object ref = projectCode_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                projectCode_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * Converts and caches a stored String.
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
         * Rejects null before storing the value.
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

        public Builder clearProjectCode() {

            // Resets to the default "".
            projectCode_ = getDefaultInstance().getProjectCode();
            onChanged();
            return this;
        }

        /**
         * Rejects null and bytes that are not valid UTF-8.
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
         * Same dual storage as agentId_ in this builder.
         */
        private Object projectEnv_ = "";

        /**
         * Converts and caches a stored ByteString.
         */
        public String getProjectEnv() {
            Object ref = projectEnv_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                projectEnv_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * Converts and caches a stored String.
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
         * Rejects null before storing the value.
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

        public Builder clearProjectEnv() {

            // Resets to the default "".
            projectEnv_ = getDefaultInstance().getProjectEnv();
            onChanged();
            return this;
        }

        /**
         * Rejects null and bytes that are not valid UTF-8.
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
            // Routed to the proto3 variant of the superclass method, matching the proto3
            // unknown-field handling used when parsing.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges the given unknown fields into those the builder already holds.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message, built by the no-argument constructor when the class loads; newBuilder,
     * clearX and mergeFrom's shortcut all compare against or read from it.
     */
    private static final CallList DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CallList();
    }

    public static CallList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single stateless parser shared by all parseFrom overloads and by nested parsing of CallList
     * values in other messages.
     */
    private static final Parser<CallList>
            PARSER = new AbstractParser<CallList>() {
        @Override
        public CallList parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse creates a new message through the parsing constructor, which leaves
            // partial data on any exception it throws.
            return new CallList(input, extensionRegistry);
        }
    };

    /**
     * Static access to the same parser, for code that reads CallList values as nested fields.
     */
    public static Parser<CallList> parser() {
        return PARSER;
    }

    @Override
    public Parser<CallList> getParserForType() {
        // Instance access to the same parser, used by generic message code.
        return PARSER;
    }

    @Override
    public CallList getDefaultInstanceForType() {
        // Returns the shared empty message regardless of this instance's contents.
        return DEFAULT_INSTANCE;
    }

}
