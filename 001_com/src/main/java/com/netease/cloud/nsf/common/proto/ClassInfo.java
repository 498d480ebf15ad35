/*
 * Defines an immutable protobuf message holding a package string, a name string, a repeated list
 * of MethodInfo messages and an int flag, plus a mutable Builder that assembles it. Bytes enter
 * through PARSER, which runs the private parsing constructor and freezes the list before
 * returning; writeTo and getSerializedSize turn the message back into bytes, skipping fields that
 * hold their default values. Builder keeps the list either as a plain list or inside a
 * RepeatedFieldBuilderV3, never both, and uses copy-on-write so a built message never shares a
 * mutable list with its builder. Each string field holds either a String or a ByteString and
 * converts lazily to whichever form is asked for.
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

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances are immutable after construction: scalar and string fields are only written by
 * constructors, buildPartial and the caching getters, and the list is frozen before any caller
 * sees it.
 */
public final class ClassInfo extends
        GeneratedMessageV3 implements
        ClassInfoOrBuilder {

    private static final long serialVersionUID = 0L;
    private int bitField0_;

    /**
     * Used only by Builder.buildPartial, which assigns every field straight after this call.
     */
    private ClassInfo(GeneratedMessageV3.Builder builder) {
        super(builder);
    }


    /**
     * Both DEFAULT_INSTANCE and the parsing constructor start here, so a field missing from the
     * input reads as "" or as the shared empty list; dubboFlag_ keeps Java's default 0.
     */
    private ClassInfo() {
        packege_ = "";
        name_ = "";
        methodInfo_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds the set assembled in the parsing constructor's finally block, or the one supplied
        // by a builder.
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownFieldProto3 reports
     * an end-group tag. Fields can come in any order, and a repeated scalar tag simply overwrites
     * the earlier value.
     */
    private ClassInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local ownership bit: 0x4 is set once methodInfo_ has been swapped for a fresh ArrayList
        // during this parse, so the finally block knows whether there is a list to freeze.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags with unrecognised numbers are kept in unknownFields, so writeTo can
                        // emit them again unchanged; a false return ends the loop.
                        if (!parseUnknownFieldProto3(
                                input,
                                unknownFields,
                                extensionRegistry,
                                tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 shifted left by three, or-ed with wire type 2
                    // (length-delimited). readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on invalid UTF-8 instead of storing damaged
                    // text.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        packege_ = s;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited; it is decoded the same way as the
                    // package field.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited. The first occurrence replaces the
                    // shared immutable empty list with an ArrayList, and each later one appends,
                    // so three entries on the wire give a three-element list in wire order.
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            methodInfo_ = new ArrayList<MethodInfo>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        methodInfo_.add(input.readMessage(MethodInfo.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 32 is field 4 with wire type 0, a varint.
                    case 32: {

                        dubboFlag_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partially filled message rides on the exception, which lets
            // Builder.mergeFrom(CodedInputStream, ...) keep the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on both success and failure, so even a partial message
            // carries an unmodifiable list and a built unknown-field set.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                methodInfo_ = Collections.unmodifiableList(methodInfo_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return AgentRegistryProto.internal_static_registry_ClassInfo_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return AgentRegistryProto.internal_static_registry_ClassInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ClassInfo.class, ClassInfo.Builder.class);
    }

    public static final int PACKEGE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. Each getter converts once and caches the result here;
     * volatile makes the cached form visible to other threads.
     */
    private volatile Object packege_;

    /**
     * Decodes the ByteString form as UTF-8 on the first call and caches the String, so later calls
     * skip decoding.
     */
    public String getPackege() {
        Object ref = packege_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            packege_ = s;
            return s;
        }
    }

    /**
     * Encodes the String form to UTF-8 bytes and caches them. writeTo and getSerializedSize call
     * this, so after serialization the field holds bytes until getPackege is called again.
     */
    public ByteString
		getPackegeBytes() {
        Object ref = packege_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            packege_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private volatile Object name_;

    /**
     * Same lazy String caching as getPackege, applied to name_.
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
     * Same lazy byte caching as getPackegeBytes; serialization also goes through this getter.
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

    public static final int METHODINFO_FIELD_NUMBER = 3;
    /**
     * Either the shared empty list or a list frozen by parsing or buildPartial; the getters below
     * hand it out without copying.
     */
    private List<MethodInfo> methodInfo_;

    public List<MethodInfo> getMethodInfoList() {
        return methodInfo_;
    }

    public List<? extends MethodInfoOrBuilder>
    getMethodInfoOrBuilderList() {
        return methodInfo_;
    }

    public int getMethodInfoCount() {
        return methodInfo_.size();
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to getMethodInfoCount() - 1.
     */
    public MethodInfo getMethodInfo(int index) {
        return methodInfo_.get(index);
    }

    public MethodInfoOrBuilder getMethodInfoOrBuilder(
            int index) {
        return methodInfo_.get(index);
    }

    public static final int DUBBOFLAG_FIELD_NUMBER = 4;
    /**
     * 0 is both the default and the value that is left off the wire.
     */
    private int dubboFlag_;

    public int getDubboFlag() {
        return dubboFlag_;
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false. No field here is required, so the
     * first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in number order. Empty strings and a zero flag are skipped, in line with
     * proto3 defaults, so a default-valued field costs no bytes. Each list element is written as
     * its own length-delimited field 3, and unknown fields come last.
     */
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        if (!getPackegeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, packege_);
        }
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, name_);
        }
        for (int i = 0; i < methodInfo_.size(); i++) {
            output.writeMessage(3, methodInfo_.get(i));
        }
        if (dubboFlag_ != 0) {
            output.writeInt32(4, dubboFlag_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Must apply exactly the same skip rules as writeTo, or length prefixes computed from it would
     * not match the bytes written. Example: packege "ab" costs 1 tag byte, 1 length byte and 2
     * data bytes, 4 in all; dubboFlag 5 adds 2 more, so the size is 6. The result is cached in
     * memoizedSize, with -1 meaning not yet computed; caching is only possible because the message
     * cannot change.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getPackegeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, packege_);
        }
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, name_);
        }
        for (int i = 0; i < methodInfo_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, methodInfo_.get(i));
        }
        if (dubboFlag_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(4, dubboFlag_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Any non-ClassInfo argument goes to the base class comparison. Otherwise the strings are
     * compared by value whatever their cached form, the lists element by element through
     * List.equals, then the flag and the unknown fields.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClassInfo)) {
            return super.equals(obj);
        }
        ClassInfo other = (ClassInfo) obj;

        boolean result = true;
        result = result && getPackege()
                .equals(other.getPackege());
        result = result && getName()
                .equals(other.getName());
        result = result && getMethodInfoList()
                .equals(other.getMethodInfoList());
        result = result && (getDubboFlag()
                == other.getDubboFlag());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not yet computed, so a hash that happens to be 0
     * is recomputed on every call. The list is folded in only when non-empty, and the same fields
     * as equals are used, so equal messages hash alike.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + PACKEGE_FIELD_NUMBER;
        hash = (53 * hash) + getPackege().hashCode();
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
        if (getMethodInfoCount() > 0) {
            hash = (37 * hash) + METHODINFO_FIELD_NUMBER;
            hash = (53 * hash) + getMethodInfoList().hashCode();
        }
        hash = (37 * hash) + DUBBOFLAG_FIELD_NUMBER;
        hash = (53 * hash) + getDubboFlag();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The byte-array, ByteString and ByteBuffer overloads throw InvalidProtocolBufferException.
     * The stream overloads below go through parseWithIOException, which rethrows the underlying
     * IOException instead.
     */
    public static ClassInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ClassInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClassInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ClassInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClassInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ClassInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ClassInfo parseFrom(InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ClassInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read back one after another from one stream.
     */
    public static ClassInfo parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ClassInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ClassInfo parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ClassInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder() always returns a fresh Builder with nothing merged in.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies only the prototype's non-default fields, following mergeFrom(ClassInfo).
     */
    public static Builder newBuilder(ClassInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to copy, so merging is skipped for it.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent builder is told of changes made through the returned builder.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Holds the repeated field in exactly one of two places: the plain list methodInfo_ while
     * methodInfoBuilder_ is null, or methodInfoBuilder_ once it has been created, at which point
     * methodInfo_ is set to null. Every list method branches on that test, so the two forms never
     * diverge.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ClassInfoOrBuilder {

        public static final Descriptors.Descriptor
        getDescriptor() {
            return AgentRegistryProto.internal_static_registry_ClassInfo_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AgentRegistryProto.internal_static_registry_ClassInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ClassInfo.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When the base-class flag alwaysUseFieldBuilders is on, the field builder is created at
         * once, so all list access goes through methodInfoBuilder_.
         */
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getMethodInfoFieldBuilder();
            }
        }
        /**
         * Puts back the shared empty list and drops the ownership bit, so the next edit copies the
         * list instead of writing into an immutable one.
         */
        public Builder clear() {
            super.clear();
            packege_ = "";

            name_ = "";

            if (methodInfoBuilder_ == null) {
                methodInfo_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
            } else {
                methodInfoBuilder_.clear();
            }
            dubboFlag_ = 0;

            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return AgentRegistryProto.internal_static_registry_ClassInfo_descriptor;
        }

        public ClassInfo
          getDefaultInstanceForType() {
            return ClassInfo.getDefaultInstance();
        }

        /**
         * isInitialized on the result always returns true, so this never throws and behaves like
         * buildPartial.
         */
        public ClassInfo build() {
            ClassInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Freezes the builder's own list and clears bit 0x4 before the message takes it, so
         * message and builder share only an unmodifiable list. Example: after adding two entries
         * and building, a further addMethodInfo copies the two into a new ArrayList first, and the
         * built message still sees two. to_bitField0_ is never changed, so the message's
         * bitField0_ is stored as 0.
         */
        public ClassInfo buildPartial() {
            ClassInfo result = new ClassInfo(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            result.packege_ = packege_;
            result.name_ = name_;
            if (methodInfoBuilder_ == null) {
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    methodInfo_ = Collections.unmodifiableList(methodInfo_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.methodInfo_ = methodInfo_;
            } else {
                result.methodInfo_ = methodInfoBuilder_.build();
            }
            result.dubboFlag_ = dubboFlag_;
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        public Builder clone() {
            return super.clone();
        }
        /**
         * This override and the ones up to addRepeatedField only narrow the base return type to
         * Builder, so calls can be chained.
         */
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * A ClassInfo takes the typed path below; any other message goes through the
         * descriptor-based merge in the base class.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof ClassInfo) {
                return mergeFrom((ClassInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge: a string or flag is copied only when the other message holds a non-default
         * value, lists are appended and unknown fields are merged. So merging can never reset a
         * field to "" or 0.
         */
        public Builder mergeFrom(ClassInfo other) {
            if (other == ClassInfo.getDefaultInstance()) {
                return this;
            }
            if (!other.getPackege().isEmpty()) {
                packege_ = other.packege_;
                onChanged();
            }
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            if (methodInfoBuilder_ == null) {
                if (!other.methodInfo_.isEmpty()) {
                    // An empty list here adopts the other message's unmodifiable list without
                    // copying, and the ownership bit is cleared so the next edit copies it. A
                    // non-empty one is copied if needed and then appended to: ours [a] merged with
                    // [b, c] gives [a, b, c].
                    if (methodInfo_.isEmpty()) {
                        methodInfo_ = other.methodInfo_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureMethodInfoIsMutable();
                        methodInfo_.addAll(other.methodInfo_);
                    }
                    onChanged();
                }
            } else {
                if (!other.methodInfo_.isEmpty()) {
                    // An empty field builder is discarded so the other list can be adopted without
                    // copying; it is recreated only when alwaysUseFieldBuilders requires it.
                    if (methodInfoBuilder_.isEmpty()) {
                        methodInfoBuilder_.dispose();
                        methodInfoBuilder_ = null;
                        methodInfo_ = other.methodInfo_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        methodInfoBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getMethodInfoFieldBuilder() : null;
                    } else {
                        methodInfoBuilder_.addAllMessages(other.methodInfo_);
                    }
                }
            }
            if (other.getDubboFlag() != 0) {
                setDubboFlag(other.getDubboFlag());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * On a parse failure the finally block still merges whatever was read before the error,
         * and then the unwrapped IOException is thrown, so the builder keeps those fields.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            ClassInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ClassInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x4 is set only while methodInfo_ is an ArrayList owned by this builder that may be
         * edited in place; when clear, the list may be shared and has to be copied before any
         * edit.
         */
        private int bitField0_;

        /**
         * Same String-or-ByteString caching as in the message class, starting from "".
         */
        private Object packege_ = "";
        public String getPackege() {
            Object ref = packege_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                packege_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        public ByteString
		getPackegeBytes() {
            Object ref = packege_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                packege_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * null is rejected with NullPointerException; onChanged tells any parent builder about the
         * edit.
         */
        public Builder setPackege(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            packege_ = value;
            onChanged();
            return this;
        }
        /**
         * Resets to the default instance's value, which is "".
         */
        public Builder clearPackege() {

            packege_ = getDefaultInstance().getPackege();
            onChanged();
            return this;
        }
        /**
         * checkByteStringIsUtf8 rejects invalid UTF-8 before storing; the bytes are stored
         * undecoded and getPackege decodes them on first use.
         */
        public Builder setPackegeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            packege_ = value;
            onChanged();
            return this;
        }

        private Object name_ = "";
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
         * Rejects null as setPackege does.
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
         * Resets to "", the default instance's value.
         */
        public Builder clearName() {

            name_ = getDefaultInstance().getName();
            onChanged();
            return this;
        }
        /**
         * Validates UTF-8 and stores the bytes undecoded, as setPackegeBytes does.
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
         * Starts as the shared immutable empty list, with ownership bit 0x4 clear.
         */
        private List<MethodInfo> methodInfo_ = Collections.emptyList();
        /**
         * Copy-on-write: the first edit copies the current list into a new ArrayList and sets bit
         * 0x4, and later edits then work in place.
         */
        private void ensureMethodInfoIsMutable() {
            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                methodInfo_ = new ArrayList<MethodInfo>(methodInfo_);
                bitField0_ |= 0x00000004;
            }
        }

        /**
         * Created lazily by getMethodInfoFieldBuilder; once it exists it holds the list for the
         * rest of the builder's life.
         */
        private RepeatedFieldBuilderV3<
                MethodInfo, MethodInfo.Builder, MethodInfoOrBuilder> methodInfoBuilder_;

        /**
         * Gives a read-only view in plain-list mode, so callers cannot skip the copy-on-write
         * step.
         */
        public List<MethodInfo> getMethodInfoList() {
            if (methodInfoBuilder_ == null) {
                return Collections.unmodifiableList(methodInfo_);
            } else {
                return methodInfoBuilder_.getMessageList();
            }
        }
        public int getMethodInfoCount() {
            if (methodInfoBuilder_ == null) {
                return methodInfo_.size();
            } else {
                return methodInfoBuilder_.getCount();
            }
        }
        public MethodInfo getMethodInfo(int index) {
            if (methodInfoBuilder_ == null) {
                return methodInfo_.get(index);
            } else {
                return methodInfoBuilder_.getMessage(index);
            }
        }
        /**
         * In plain-list mode a null value throws NullPointerException and an out-of-range index
         * throws from List.set; the list is copied first if it is still shared.
         */
        public Builder setMethodInfo(
                int index, MethodInfo value) {
            if (methodInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMethodInfoIsMutable();
                methodInfo_.set(index, value);
                onChanged();
            } else {
                methodInfoBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * The value is built at once, and the built message is what gets stored.
         */
        public Builder setMethodInfo(
                int index, MethodInfo.Builder builderForValue) {
            if (methodInfoBuilder_ == null) {
                ensureMethodInfoIsMutable();
                methodInfo_.set(index, builderForValue.build());
                onChanged();
            } else {
                methodInfoBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * Appends at the end of the list, after copying it if it is still shared; null is rejected
         * in plain-list mode.
         */
        public Builder addMethodInfo(MethodInfo value) {
            if (methodInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMethodInfoIsMutable();
                methodInfo_.add(value);
                onChanged();
            } else {
                methodInfoBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * Inserts at index and shifts later entries up; List.add throws when index is greater than
         * the current size.
         */
        public Builder addMethodInfo(
                int index, MethodInfo value) {
            if (methodInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMethodInfoIsMutable();
                methodInfo_.add(index, value);
                onChanged();
            } else {
                methodInfoBuilder_.addMessage(index, value);
            }
            return this;
        }
        public Builder addMethodInfo(
                MethodInfo.Builder builderForValue) {
            if (methodInfoBuilder_ == null) {
                ensureMethodInfoIsMutable();
                methodInfo_.add(builderForValue.build());
                onChanged();
            } else {
                methodInfoBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        public Builder addMethodInfo(
                int index, MethodInfo.Builder builderForValue) {
            if (methodInfoBuilder_ == null) {
                ensureMethodInfoIsMutable();
                methodInfo_.add(index, builderForValue.build());
                onChanged();
            } else {
                methodInfoBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * Appends every element of values in iteration order to an owned copy of the list.
         */
        public Builder addAllMethodInfo(
                Iterable<? extends MethodInfo> values) {
            if (methodInfoBuilder_ == null) {
                ensureMethodInfoIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, methodInfo_);
                onChanged();
            } else {
                methodInfoBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * Puts back the shared empty list instead of emptying the current one, since that one may
         * be shared with a built message.
         */
        public Builder clearMethodInfo() {
            if (methodInfoBuilder_ == null) {
                methodInfo_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
            } else {
                methodInfoBuilder_.clear();
            }
            return this;
        }
        /**
         * Copies first if the list is shared, so a built message never loses an entry.
         */
        public Builder removeMethodInfo(int index) {
            if (methodInfoBuilder_ == null) {
                ensureMethodInfoIsMutable();
                methodInfo_.remove(index);
                onChanged();
            } else {
                methodInfoBuilder_.remove(index);
            }
            return this;
        }
        /**
         * Switches to field-builder mode for good; edits made through the returned builder show up
         * in later build calls.
         */
        public MethodInfo.Builder getMethodInfoBuilder(
                int index) {
            return getMethodInfoFieldBuilder().getBuilder(index);
        }
        public MethodInfoOrBuilder getMethodInfoOrBuilder(
                int index) {
            if (methodInfoBuilder_ == null) {
                return methodInfo_.get(index);
            } else {
                return methodInfoBuilder_.getMessageOrBuilder(index);
            }
        }
        public List<? extends MethodInfoOrBuilder>
        getMethodInfoOrBuilderList() {
            if (methodInfoBuilder_ != null) {
                return methodInfoBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(methodInfo_);
            }
        }
        /**
         * Appends a default MethodInfo and returns its builder, which can then fill it in.
         */
        public MethodInfo.Builder addMethodInfoBuilder() {
            return getMethodInfoFieldBuilder().addBuilder(
                    MethodInfo.getDefaultInstance());
        }
        public MethodInfo.Builder addMethodInfoBuilder(
                int index) {
            return getMethodInfoFieldBuilder().addBuilder(
                    index, MethodInfo.getDefaultInstance());
        }
        public List<MethodInfo.Builder>
        getMethodInfoBuilderList() {
            return getMethodInfoFieldBuilder().getBuilderList();
        }
        /**
         * Passes the current list and its ownership bit to RepeatedFieldBuilderV3, so it knows
         * whether it may edit that list in place. methodInfo_ is then set to null, so no
         * plain-list branch can touch the old list again.
         */
        private RepeatedFieldBuilderV3<
                MethodInfo, MethodInfo.Builder, MethodInfoOrBuilder>
        getMethodInfoFieldBuilder() {
            if (methodInfoBuilder_ == null) {
                methodInfoBuilder_ = new RepeatedFieldBuilderV3<
                        MethodInfo, MethodInfo.Builder, MethodInfoOrBuilder>(
                        methodInfo_,
                        ((bitField0_ & 0x00000004) == 0x00000004),
                        getParentForChildren(),
                        isClean());
                methodInfo_ = null;
            }
            return methodInfoBuilder_;
        }

        private int dubboFlag_ ;
        public int getDubboFlag() {
            return dubboFlag_;
        }
        /**
         * Any int is accepted; 0 serializes the same as a cleared flag.
         */
        public Builder setDubboFlag(int value) {

            dubboFlag_ = value;
            onChanged();
            return this;
        }
        public Builder clearDubboFlag() {

            dubboFlag_ = 0;
            onChanged();
            return this;
        }
        /**
         * Uses the proto3 variant of the base-class setter.
         */
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges the given fields into the ones already held instead of replacing them.
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:registry.ClassInfo)
    }

    /**
     * Shared instance with all fields at their defaults; mergeFrom compares against it to return
     * early, and newBuilder starts from it.
     */
    private static final ClassInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ClassInfo();
    }

    public static ClassInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload ends here. parsePartialFrom runs the parsing constructor directly
     * and performs no initialization check.
     */
    private static final Parser<ClassInfo>
            PARSER = new AbstractParser<ClassInfo>() {
        public ClassInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ClassInfo(input, extensionRegistry);
        }
    };

    /**
     * Used by other messages, for example when a parent parses a nested ClassInfo with
     * readMessage.
     */
    public static Parser<ClassInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<ClassInfo> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the same shared empty instance as getDefaultInstance.
     */
    public ClassInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
