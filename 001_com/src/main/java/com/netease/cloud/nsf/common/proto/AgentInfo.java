/*
 * Holds one agent record of fourteen string fields and two repeated sub-message lists, and turns
 * it into protobuf wire bytes and back. Incoming bytes reach PARSER, whose parsePartialFrom runs
 * the stream constructor; that constructor loops over tags, fills the fields, and freezes both
 * lists in a finally block. Each string field is an Object that holds either a String or a
 * ByteString, and a getter swaps it to whichever form it was last asked for. A built instance does
 * not change its values; edits go through the nested Builder, whose buildPartial hands its fields
 * to a new instance, while DEFAULT_INSTANCE backs empty builders and the string clear methods.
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
 * Protobuf type {@code registry.AgentInfo}
 */
public final class AgentInfo extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:registry.AgentInfo)
        AgentInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Written only in Builder.buildPartial, which stores zero; the message keeps no presence bits
     * for its lists.
     */
    private int bitField0_;

    // Use AgentInfo.newBuilder() to construct.
    private AgentInfo(GeneratedMessageV3.Builder<?> builder) {
        // No field is copied here; buildPartial assigns every field on the new instance right
        // after this call returns.
        super(builder);
    }

    private AgentInfo() {
        // Every string starts as the empty string and both lists as the shared immutable empty
        // list, which are the proto3 defaults; DEFAULT_INSTANCE and the parsing constructor both
        // start from this state.
        agentId_ = "";
        name_ = "";
        ip_ = "";
        port_ = "";
        version_ = "";
        skey_ = "";
        registryId_ = "";
        akey_ = "";
        tags_ = Collections.emptyList();
        type_ = "";
        containerInfos_ = Collections.emptyList();
        gitBranch_ = "";
        gitCommit_ = "";
        projectCode_ = "";
        projectEnv_ = "";
        config_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds tags this class has no case for; the parsing constructor fills it and writeTo
        // appends it last, so such fields survive a read and write.
        return this.unknownFields;
    }

    private AgentInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // this() sets every field to its default first, so a field missing from the input keeps
        // its empty value instead of null.
        this();
        // A null registry is refused before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local bits record which repeated list has already been replaced by a fresh ArrayList:
        // 0x100 marks tags and 0x400 marks containerInfos.
        int mutable_bitField0_ = 0;
        // Collects every tag with no matching case; it is built into unknownFields in the finally
        // block.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // The loop ends when readTag returns 0 at the end of input, or when the unknown-field
            // handler reports an end-group tag.
            while (!done) {
                int fieldTag = input.readTag();
                // Each tag is (field number << 3) | wire type, and every field here uses wire type
                // 2, length-delimited; so field 1 gives 10, field 9 gives 74, and field 16 gives
                // 128 + 2 = 130.
                switch (fieldTag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                        // InvalidProtocolBufferException, so every String stored by this loop is
                        // decoded text.
                        String s = input.readStringRequireUtf8();

                        // If the same string tag appears twice, the later value overwrites the
                        // earlier one, so the last occurrence in the stream wins.
                        agentId_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        // Tag 18 is field 2 with wire type 2.
                        name_ = s;
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        // Tag 26 is field 3; it is stored as text with no check of its format.
                        ip_ = s;
                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        // Tag 34 is field 4; the value stays a string, and nothing here parses it
                        // as a number.
                        port_ = s;
                        break;
                    }
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        version_ = s;
                        break;
                    }
                    case 50: {
                        String s = input.readStringRequireUtf8();

                        skey_ = s;
                        break;
                    }
                    case 58: {
                        String s = input.readStringRequireUtf8();

                        registryId_ = s;
                        break;
                    }
                    case 66: {
                        String s = input.readStringRequireUtf8();

                        akey_ = s;
                        break;
                    }
                    case 74: {
                        // The first tags entry replaces the shared immutable empty list with an
                        // ArrayList owned by this instance; later entries append to it, so stream
                        // order is kept.
                        if (!((mutable_bitField0_ & 0x00000100) ==
                                0x00000100)) {
                            tags_ = new ArrayList<tag>();
                            mutable_bitField0_ |= 0x00000100;
                        }
                        tags_.add(
                                input.readMessage(tag.parser(), extensionRegistry));
                        break;
                    }
                    case 82: {
                        String s = input.readStringRequireUtf8();

                        type_ = s;
                        break;
                    }
                    case 90: {
                        // Same lazy swap as tags, under bit 0x400, for the containerInfos list.
                        if (!((mutable_bitField0_ & 0x00000400) ==
                                0x00000400)) {
                            containerInfos_ = new ArrayList<containerInfo>();
                            mutable_bitField0_ |= 0x00000400;
                        }
                        containerInfos_.add(
                                input.readMessage(containerInfo.parser(), extensionRegistry));
                        break;
                    }
                    case 98: {
                        String s = input.readStringRequireUtf8();

                        gitBranch_ = s;
                        break;
                    }
                    case 106: {
                        String s = input.readStringRequireUtf8();

                        gitCommit_ = s;
                        break;
                    }
                    case 114: {
                        String s = input.readStringRequireUtf8();

                        projectCode_ = s;
                        break;
                    }
                    case 122: {
                        String s = input.readStringRequireUtf8();

                        projectEnv_ = s;
                        break;
                    }
                    case 130: {
                        // Tag 130 is the first here that takes two bytes as a varint; readTag
                        // returns the decoded int, so the switch is not affected.
                        String s = input.readStringRequireUtf8();

                        config_ = s;
                        break;
                    }
                    default: {
                        // Unknown tags are copied into unknownFields; parseUnknownFieldProto3
                        // returns false on an end-group tag, which stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, fieldTag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-filled instance lets a caller such as
            // Builder.mergeFrom(CodedInputStream) keep the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain I/O failure is wrapped the same way, so callers of this constructor see one
            // exception type with the partial message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message attached to an
            // exception has read-only lists and a built unknown-field set.
            if (((mutable_bitField0_ & 0x00000100) ==
                    0x00000100)) {
                tags_ = Collections.unmodifiableList(tags_);
            }
            if (((mutable_bitField0_ & 0x00000400) ==
                    0x00000400)) {
                containerInfos_ = Collections.unmodifiableList(containerInfos_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor comes from AgentRegistryProto; hashCode mixes its hash in first, and
        // reflective access resolves fields by it.
        return AgentRegistryProto.internal_static_registry_AgentInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the reflective accessors to this class and to
        // Builder on first use; the descriptor-based setField, clearField and addRepeatedField of
        // Builder go through this table.
        return AgentRegistryProto.internal_static_registry_AgentInfo_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        AgentInfo.class, Builder.class);
    }

    /**
     * Field numbers are also the salts mixed into hashCode and the numbers passed to writeString
     * and computeStringSize.
     */
    public static final int AGENTID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same text; it is volatile so that a form
     * cached by a getter on one thread is seen by others.
     */
    private volatile Object agentId_;

    /**
     * <code>string agentId = 1;</code>
     */
    public String getAgentId() {
        // If bytes are held, they are decoded once and the String is cached in their place, so
        // later calls do no decoding until getAgentIdBytes swaps the form back.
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
        // The reverse swap: a String is UTF-8 encoded once and the ByteString cached; writeTo and
        // getSerializedSize call this first, so serializing leaves the field in byte form.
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

    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Wire tag 18 = (2 << 3) | 2; stored in the same String-or-ByteString form as agentId_.
     */
    private volatile Object name_;

    /**
     * <code>string name = 2;</code>
     */
    public String getName() {
        // Decodes once and caches the String, like getAgentId.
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
     * <code>string name = 2;</code>
     */
    public ByteString
    getNameBytes() {
        // Encodes once and caches the ByteString that writeTo then reuses.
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

    public static final int IP_FIELD_NUMBER = 3;
    /**
     * Wire tag 26 = (3 << 3) | 2.
     */
    private volatile Object ip_;

    /**
     * <code>string ip = 3;</code>
     */
    public String getIp() {
        // An address is returned exactly as it was set or read; no format check takes place.
        Object ref = ip_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            ip_ = s;
            return s;
        }
    }

    /**
     * <code>string ip = 3;</code>
     */
    public ByteString
    getIpBytes() {
        Object ref = ip_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            ip_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PORT_FIELD_NUMBER = 4;
    /**
     * Wire tag 34 = (4 << 3) | 2; the port travels as text, not as an integer.
     */
    private volatile Object port_;

    /**
     * <code>string port = 4;</code>
     */
    public String getPort() {
        // Callers that need a number must parse the String themselves; an empty value means the
        // field was never set.
        Object ref = port_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            port_ = s;
            return s;
        }
    }

    /**
     * <code>string port = 4;</code>
     */
    public ByteString
    getPortBytes() {
        Object ref = port_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            port_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int VERSION_FIELD_NUMBER = 5;
    /**
     * Wire tag 42 = (5 << 3) | 2.
     */
    private volatile Object version_;

    /**
     * <code>string version = 5;</code>
     */
    public String getVersion() {
        // Same lazy String decoding as the other string getters.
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
     * <code>string version = 5;</code>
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

    public static final int SKEY_FIELD_NUMBER = 6;
    /**
     * Wire tag 50 = (6 << 3) | 2.
     */
    private volatile Object skey_;

    /**
     * <code>string skey = 6;</code>
     */
    public String getSkey() {
        // Returns the text as read or set; the empty string when absent.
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
     * <code>string skey = 6;</code>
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

    public static final int REGISTRYID_FIELD_NUMBER = 7;
    /**
     * Wire tag 58 = (7 << 3) | 2.
     */
    private volatile Object registryId_;

    /**
     * <code>string registryId = 7;</code>
     */
    public String getRegistryId() {
        // Decodes a held ByteString once and caches the result.
        Object ref = registryId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            registryId_ = s;
            return s;
        }
    }

    /**
     * <code>string registryId = 7;</code>
     */
    public ByteString
    getRegistryIdBytes() {
        Object ref = registryId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            registryId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int AKEY_FIELD_NUMBER = 8;
    /**
     * Wire tag 66 = (8 << 3) | 2.
     */
    private volatile Object akey_;

    /**
     * <code>string akey = 8;</code>
     */
    public String getAkey() {
        // Returns the empty string when the field was never set, never null.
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
     * <code>string akey = 8;</code>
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
     * Field 9 is the first list; each entry goes on the wire as its own record with tag 74.
     */
    public static final int TAGS_FIELD_NUMBER = 9;
    /**
     * After parsing or buildPartial this is either the shared immutable empty list or a list
     * wrapped read-only, so callers cannot change the message through the getters below.
     */
    private List<tag> tags_;

    /**
     * <code>repeated .registry.tag tags = 9;</code>
     */
    public List<tag> getTagsList() {
        // Returns the stored list itself, with no copy.
        return tags_;
    }

    /**
     * <code>repeated .registry.tag tags = 9;</code>
     */
    public List<? extends tagOrBuilder>
    getTagsOrBuilderList() {
        // The same list, typed as the read-only tagOrBuilder view.
        return tags_;
    }

    /**
     * <code>repeated .registry.tag tags = 9;</code>
     */
    public int getTagsCount() {
        // Zero when no tags entry was read or added; hashCode leaves the field out in that case.
        return tags_.size();
    }

    /**
     * <code>repeated .registry.tag tags = 9;</code>
     */
    public tag getTags(int index) {
        // An index outside 0 to count minus 1 throws IndexOutOfBoundsException from the list.
        return tags_.get(index);
    }

    /**
     * <code>repeated .registry.tag tags = 9;</code>
     */
    public tagOrBuilder getTagsOrBuilder(
            int index) {
        return tags_.get(index);
    }

    public static final int TYPE_FIELD_NUMBER = 10;
    /**
     * Wire tag 82 = (10 << 3) | 2; the field sits between the two lists in number order.
     */
    private volatile Object type_;

    /**
     * <code>string type = 10;</code>
     */
    public String getType() {
        // Same lazy decoding; the empty string when absent.
        Object ref = type_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            type_ = s;
            return s;
        }
    }

    /**
     * <code>string type = 10;</code>
     */
    public ByteString
    getTypeBytes() {
        Object ref = type_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            type_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int CONTAINERINFOS_FIELD_NUMBER = 11;
    /**
     * Field 11, tag 90; empty or read-only for the same reasons as tags_.
     */
    private List<containerInfo> containerInfos_;

    /**
     * <code>repeated .registry.containerInfo containerInfos = 11;</code>
     */
    public List<containerInfo> getContainerInfosList() {
        // Returns the stored list with no copy.
        return containerInfos_;
    }

    /**
     * <code>repeated .registry.containerInfo containerInfos = 11;</code>
     */
    public List<? extends containerInfoOrBuilder>
    getContainerInfosOrBuilderList() {
        return containerInfos_;
    }

    /**
     * <code>repeated .registry.containerInfo containerInfos = 11;</code>
     */
    public int getContainerInfosCount() {
        // Zero when no entry was read or added; hashCode skips the field then.
        return containerInfos_.size();
    }

    /**
     * <code>repeated .registry.containerInfo containerInfos = 11;</code>
     */
    public containerInfo getContainerInfos(int index) {
        // Index bounds are checked by the list and throw IndexOutOfBoundsException.
        return containerInfos_.get(index);
    }

    /**
     * <code>repeated .registry.containerInfo containerInfos = 11;</code>
     */
    public containerInfoOrBuilder getContainerInfosOrBuilder(
            int index) {
        return containerInfos_.get(index);
    }

    public static final int GITBRANCH_FIELD_NUMBER = 12;
    /**
     * Wire tag 98 = (12 << 3) | 2.
     */
    private volatile Object gitBranch_;

    /**
     * <code>string gitBranch = 12;</code>
     */
    public String getGitBranch() {
        // Returns the cached String, decoding held bytes at most once.
        Object ref = gitBranch_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            gitBranch_ = s;
            return s;
        }
    }

    /**
     * <code>string gitBranch = 12;</code>
     */
    public ByteString
    getGitBranchBytes() {
        Object ref = gitBranch_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            gitBranch_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int GITCOMMIT_FIELD_NUMBER = 13;
    /**
     * Wire tag 106 = (13 << 3) | 2.
     */
    private volatile Object gitCommit_;

    /**
     * <code>string gitCommit = 13;</code>
     */
    public String getGitCommit() {
        // Returns the text unchanged; no length or format check is made on it.
        Object ref = gitCommit_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            gitCommit_ = s;
            return s;
        }
    }

    /**
     * <code>string gitCommit = 13;</code>
     */
    public ByteString
    getGitCommitBytes() {
        Object ref = gitCommit_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            gitCommit_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PROJECTCODE_FIELD_NUMBER = 14;
    /**
     * Wire tag 114 = (14 << 3) | 2.
     */
    private volatile Object projectCode_;

    /**
     * <code>string projectCode = 14;</code>
     */
    public String getProjectCode() {
        // Same decode-and-cache path as the other string getters.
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
     * <code>string projectCode = 14;</code>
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

    public static final int PROJECTENV_FIELD_NUMBER = 15;
    /**
     * Wire tag 122 = (15 << 3) | 2, the last tag that fits in one varint byte.
     */
    private volatile Object projectEnv_;

    /**
     * <code>string projectEnv = 15;</code>
     */
    public String getProjectEnv() {
        // Returns the empty string when the field is absent.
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
     * <code>string projectEnv = 15;</code>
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

    public static final int CONFIG_FIELD_NUMBER = 16;
    /**
     * Wire tag 130 = (16 << 3) | 2, which needs two varint bytes, so this field costs one more
     * byte of overhead than the others.
     */
    private volatile Object config_;

    /**
     * <code>string config = 16;</code>
     */
    public String getConfig() {
        // Returns the text as a whole String; any inner structure is left to the caller.
        Object ref = config_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            config_ = s;
            return s;
        }
    }

    /**
     * <code>string config = 16;</code>
     */
    public ByteString
    getConfigBytes() {
        Object ref = config_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            config_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Memo of isInitialized: -1 not yet checked, 0 false, 1 true.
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

        // No field is required in this message, so the first call stores 1 and each later call
        // returns at once.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Proto3 leaves empty strings off the wire; the check converts the value to a ByteString
        // and caches it, so writeString then receives those cached bytes without encoding again.
        if (!getAgentIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, agentId_);
        }
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, name_);
        }
        if (!getIpBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, ip_);
        }
        if (!getPortBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, port_);
        }
        if (!getVersionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, version_);
        }
        if (!getSkeyBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, skey_);
        }
        if (!getRegistryIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, registryId_);
        }
        if (!getAkeyBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, akey_);
        }
        // Each tags entry is written as its own length-delimited record with field number 9; an
        // empty list writes nothing, and the lists keep their place in field-number order.
        for (int i = 0; i < tags_.size(); i++) {
            output.writeMessage(9, tags_.get(i));
        }
        if (!getTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 10, type_);
        }
        // Entries keep list order, each with field number 11.
        for (int i = 0; i < containerInfos_.size(); i++) {
            output.writeMessage(11, containerInfos_.get(i));
        }
        if (!getGitBranchBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, gitBranch_);
        }
        if (!getGitCommitBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 13, gitCommit_);
        }
        if (!getProjectCodeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 14, projectCode_);
        }
        if (!getProjectEnvBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 15, projectEnv_);
        }
        if (!getConfigBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 16, config_);
        }
        // Unknown fields go last, so bytes of tags this class does not know are passed through.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; since a built message's values do not change, the first total
        // is reused by every later call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes; for agentId
        // "a1" that is 1 + 1 + 2 = 4 bytes, and for config "x" it is 2 + 1 + 1 = 4.
        if (!getAgentIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, agentId_);
        }
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, name_);
        }
        if (!getIpBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, ip_);
        }
        if (!getPortBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, port_);
        }
        if (!getVersionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, version_);
        }
        if (!getSkeyBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, skey_);
        }
        if (!getRegistryIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, registryId_);
        }
        if (!getAkeyBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, akey_);
        }
        for (int i = 0; i < tags_.size(); i++) {
            // computeMessageSize adds the tag, the length prefix and the nested message's own size
            // for each entry.
            size += CodedOutputStream
                    .computeMessageSize(9, tags_.get(i));
        }
        if (!getTypeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(10, type_);
        }
        for (int i = 0; i < containerInfos_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(11, containerInfos_.get(i));
        }
        if (!getGitBranchBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(12, gitBranch_);
        }
        if (!getGitCommitBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(13, gitCommit_);
        }
        if (!getProjectCodeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(14, projectCode_);
        }
        if (!getProjectEnvBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(15, projectEnv_);
        }
        if (!getConfigBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(16, config_);
        }
        // Adding the unknown fields keeps this total equal to the number of bytes writeTo emits.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same instance is always equal to itself, with no field walk.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AgentInfo)) {
            // Any other class falls back to the parent's descriptor-based comparison.
            return super.equals(obj);
        }
        AgentInfo other = (AgentInfo) obj;

        // Strings are compared after decoding, so one instance holding bytes and the other a
        // String still match; the getters cache the decoded form as a side effect.
        boolean result = true;
        result = result && getAgentId()
                .equals(other.getAgentId());
        result = result && getName()
                .equals(other.getName());
        result = result && getIp()
                .equals(other.getIp());
        result = result && getPort()
                .equals(other.getPort());
        result = result && getVersion()
                .equals(other.getVersion());
        result = result && getSkey()
                .equals(other.getSkey());
        result = result && getRegistryId()
                .equals(other.getRegistryId());
        result = result && getAkey()
                .equals(other.getAkey());
        // Lists compare element by element in order, so the same tags in another order make the
        // messages unequal.
        result = result && getTagsList()
                .equals(other.getTagsList());
        result = result && getType()
                .equals(other.getType());
        result = result && getContainerInfosList()
                .equals(other.getContainerInfosList());
        result = result && getGitBranch()
                .equals(other.getGitBranch());
        result = result && getGitCommit()
                .equals(other.getGitCommit());
        result = result && getProjectCode()
                .equals(other.getProjectCode());
        result = result && getProjectEnv()
                .equals(other.getProjectEnv());
        result = result && getConfig()
                .equals(other.getConfig());
        // Unknown fields must match too, so two messages that differ only in unread tags are
        // unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed; a hash that happens to be 0 is worked out again on each
        // call but stays correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Seeds with 41 and mixes the descriptor with 19; each field then does hash = 37 * hash +
        // number, then hash = 53 * hash + value hash, so agentId adds 37 * hash + 1 before its
        // String hash, and int overflow simply wraps.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + AGENTID_FIELD_NUMBER;
        hash = (53 * hash) + getAgentId().hashCode();
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + IP_FIELD_NUMBER;
        hash = (53 * hash) + getIp().hashCode();
        hash = (37 * hash) + PORT_FIELD_NUMBER;
        hash = (53 * hash) + getPort().hashCode();
        hash = (37 * hash) + VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getVersion().hashCode();
        hash = (37 * hash) + SKEY_FIELD_NUMBER;
        hash = (53 * hash) + getSkey().hashCode();
        hash = (37 * hash) + REGISTRYID_FIELD_NUMBER;
        hash = (53 * hash) + getRegistryId().hashCode();
        hash = (37 * hash) + AKEY_FIELD_NUMBER;
        hash = (53 * hash) + getAkey().hashCode();
        // An empty list is left out entirely, while an empty string still adds its number and a
        // zero hash; this matches equals, because an empty list and an absent one are the same.
        if (getTagsCount() > 0) {
            hash = (37 * hash) + TAGS_FIELD_NUMBER;
            hash = (53 * hash) + getTagsList().hashCode();
        }
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getType().hashCode();
        if (getContainerInfosCount() > 0) {
            hash = (37 * hash) + CONTAINERINFOS_FIELD_NUMBER;
            hash = (53 * hash) + getContainerInfosList().hashCode();
        }
        hash = (37 * hash) + GITBRANCH_FIELD_NUMBER;
        hash = (53 * hash) + getGitBranch().hashCode();
        hash = (37 * hash) + GITCOMMIT_FIELD_NUMBER;
        hash = (53 * hash) + getGitCommit().hashCode();
        hash = (37 * hash) + PROJECTCODE_FIELD_NUMBER;
        hash = (53 * hash) + getProjectCode().hashCode();
        hash = (37 * hash) + PROJECTENV_FIELD_NUMBER;
        hash = (53 * hash) + getProjectEnv().hashCode();
        hash = (37 * hash) + CONFIG_FIELD_NUMBER;
        hash = (53 * hash) + getConfig().hashCode();
        // Unknown fields go in last with factor 29, keeping hashCode in step with equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static AgentInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload ends in PARSER, which runs the stream constructor; the
        // byte-array, ByteBuffer and ByteString forms report bad input as
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static AgentInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry is passed to the stream constructor, which refuses null.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AgentInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AgentInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AgentInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static AgentInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AgentInfo parseFrom(InputStream input)
            throws IOException {
        // Stream forms go through parseWithIOException, so an IOException from the stream reaches
        // the caller as itself rather than wrapped.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AgentInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AgentInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then parses just that many bytes, so several
        // messages can follow one another on a single stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static AgentInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static AgentInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        // Parses from the stream's current position to its end, or up to any limit the caller has
        // pushed on it.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static AgentInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the short branch and returns an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AgentInfo prototype) {
        // mergeFrom copies only the non-empty fields of prototype, which for an empty builder
        // gives an equal copy.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped; any other instance is
        // copied into the new builder field by field.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes upward through onChanged, which lets it be
        // nested inside another message builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code registry.AgentInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:registry.AgentInfo)
            AgentInfoOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor as the message, so reflective calls on either side resolve the same
            // fields.
            return AgentRegistryProto.internal_static_registry_AgentInfo_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return AgentRegistryProto.internal_static_registry_AgentInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            AgentInfo.class, Builder.class);
        }

        // Construct using AgentInfo.newBuilder()
        private Builder() {
            // Field builders for the lists are created lazily unless the flag below asks for them
            // up front.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a flag inherited from GeneratedMessageV3; when it is set,
            // both list field builders are created at construction instead of on first need.
            if (AgentInfo.alwaysUseFieldBuilders) {
                getTagsFieldBuilder();
                getContainerInfosFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            // super.clear drops unknown fields; each string goes back to the empty string.
            super.clear();
            agentId_ = "";

            name_ = "";

            ip_ = "";

            port_ = "";

            version_ = "";

            skey_ = "";

            registryId_ = "";

            akey_ = "";

            // With no field builder the list returns to the shared empty list and its ownership
            // bit is cleared; otherwise the field builder is emptied and stays in use, since tags_
            // is null from then on.
            if (tagsBuilder_ == null) {
                tags_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000100);
            } else {
                tagsBuilder_.clear();
            }
            type_ = "";

            // Same two-way reset for containerInfos under bit 0x400.
            if (containerInfosBuilder_ == null) {
                containerInfos_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000400);
            } else {
                containerInfosBuilder_.clear();
            }
            gitBranch_ = "";

            gitCommit_ = "";

            projectCode_ = "";

            projectEnv_ = "";

            config_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return AgentRegistryProto.internal_static_registry_AgentInfo_descriptor;
        }

        @Override
        public AgentInfo getDefaultInstanceForType() {
            return AgentInfo.getDefaultInstance();
        }

        @Override
        public AgentInfo build() {
            // isInitialized on the result always returns true for this type, so build never throws
            // here and behaves like buildPartial.
            AgentInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public AgentInfo buildPartial() {
            // String fields are handed over as they are, String or ByteString, with no copy; both
            // forms are immutable.
            AgentInfo result = new AgentInfo(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            result.agentId_ = agentId_;
            result.name_ = name_;
            result.ip_ = ip_;
            result.port_ = port_;
            result.version_ = version_;
            result.skey_ = skey_;
            result.registryId_ = registryId_;
            result.akey_ = akey_;
            if (tagsBuilder_ == null) {
                // When this builder owns a mutable list it is wrapped read-only and the bit
                // cleared, so the message and builder share one list; the next add in the builder
                // copies it through ensureTagsIsMutable and leaves the message untouched.
                if (((bitField0_ & 0x00000100) ==
                        0x00000100)) {
                    tags_ = Collections.unmodifiableList(tags_);
                    bitField0_ = (bitField0_ & ~0x00000100);
                }
                result.tags_ = tags_;
            } else {
                // With a field builder in use the message gets the field builder's built list of
                // entries.
                result.tags_ = tagsBuilder_.build();
            }
            result.type_ = type_;
            if (containerInfosBuilder_ == null) {
                if (((bitField0_ & 0x00000400) ==
                        0x00000400)) {
                    // Same hand-off for containerInfos: wrap read-only, drop bit 0x400, and share
                    // the list.
                    containerInfos_ = Collections.unmodifiableList(containerInfos_);
                    bitField0_ = (bitField0_ & ~0x00000400);
                }
                result.containerInfos_ = containerInfos_;
            } else {
                result.containerInfos_ = containerInfosBuilder_.build();
            }
            result.gitBranch_ = gitBranch_;
            result.gitCommit_ = gitCommit_;
            result.projectCode_ = projectCode_;
            result.projectEnv_ = projectEnv_;
            result.config_ = config_;
            // to_bitField0_ is never raised above zero, so the message's bit field ends at zero.
            result.bitField0_ = to_bitField0_;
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
            // These overrides only narrow the return type to Builder for chaining; the parent does
            // the work, finding the field through the accessor table.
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
            // The same type takes the typed merge below; any other message goes through the
            // parent's reflective merge, which compares descriptors.
            if (other instanceof AgentInfo) {
                return mergeFrom((AgentInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(AgentInfo other) {
            // Merging the default instance changes nothing, so it returns before walking the
            // fields.
            if (other == AgentInfo.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge: a non-empty string in other replaces this one, and an empty one leaves
            // it, so a merge can never clear a string; the raw field is copied in whatever form
            // other holds.
            if (!other.getAgentId().isEmpty()) {
                agentId_ = other.agentId_;
                onChanged();
            }
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            if (!other.getIp().isEmpty()) {
                ip_ = other.ip_;
                onChanged();
            }
            if (!other.getPort().isEmpty()) {
                port_ = other.port_;
                onChanged();
            }
            if (!other.getVersion().isEmpty()) {
                version_ = other.version_;
                onChanged();
            }
            if (!other.getSkey().isEmpty()) {
                skey_ = other.skey_;
                onChanged();
            }
            if (!other.getRegistryId().isEmpty()) {
                registryId_ = other.registryId_;
                onChanged();
            }
            if (!other.getAkey().isEmpty()) {
                akey_ = other.akey_;
                onChanged();
            }
            if (tagsBuilder_ == null) {
                // If this list is empty, other's list is shared without a copy and the bit
                // cleared, so any later change copies it first; otherwise a private copy is
                // ensured and other's entries are appended after the existing ones.
                if (!other.tags_.isEmpty()) {
                    if (tags_.isEmpty()) {
                        tags_ = other.tags_;
                        bitField0_ = (bitField0_ & ~0x00000100);
                    } else {
                        ensureTagsIsMutable();
                        tags_.addAll(other.tags_);
                    }
                    onChanged();
                }
            } else {
                if (!other.tags_.isEmpty()) {
                    // An empty field builder is dropped and other's list is shared in the same
                    // way, and a new field builder is made again only when alwaysUseFieldBuilders
                    // is set; a non-empty one appends other's entries.
                    if (tagsBuilder_.isEmpty()) {
                        tagsBuilder_.dispose();
                        tagsBuilder_ = null;
                        tags_ = other.tags_;
                        bitField0_ = (bitField0_ & ~0x00000100);
                        tagsBuilder_ =
                                AgentInfo.alwaysUseFieldBuilders ?
                                        getTagsFieldBuilder() : null;
                    } else {
                        tagsBuilder_.addAllMessages(other.tags_);
                    }
                }
            }
            if (!other.getType().isEmpty()) {
                type_ = other.type_;
                onChanged();
            }
            if (containerInfosBuilder_ == null) {
                // Same share-or-append rule for containerInfos; entries of this builder stay in
                // front of those from other.
                if (!other.containerInfos_.isEmpty()) {
                    if (containerInfos_.isEmpty()) {
                        containerInfos_ = other.containerInfos_;
                        bitField0_ = (bitField0_ & ~0x00000400);
                    } else {
                        ensureContainerInfosIsMutable();
                        containerInfos_.addAll(other.containerInfos_);
                    }
                    onChanged();
                }
            } else {
                if (!other.containerInfos_.isEmpty()) {
                    if (containerInfosBuilder_.isEmpty()) {
                        containerInfosBuilder_.dispose();
                        containerInfosBuilder_ = null;
                        containerInfos_ = other.containerInfos_;
                        bitField0_ = (bitField0_ & ~0x00000400);
                        containerInfosBuilder_ =
                                AgentInfo.alwaysUseFieldBuilders ?
                                        getContainerInfosFieldBuilder() : null;
                    } else {
                        containerInfosBuilder_.addAllMessages(other.containerInfos_);
                    }
                }
            }
            if (!other.getGitBranch().isEmpty()) {
                gitBranch_ = other.gitBranch_;
                onChanged();
            }
            if (!other.getGitCommit().isEmpty()) {
                gitCommit_ = other.gitCommit_;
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
            if (!other.getConfig().isEmpty()) {
                config_ = other.config_;
                onChanged();
            }
            // Unknown fields of both sides are merged rather than replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields, a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses into a separate message and then merges it in.
            AgentInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the message read so far is taken from the exception;
                // unwrapIOException rethrows an underlying IOException as itself.
                parsedMessage = (AgentInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs before the error propagates, so fields read before a failure still end up
                // in this builder.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bit 0x100 set means tags_ is an ArrayList owned by this builder and may be changed in
         * place; bit 0x400 means the same for containerInfos_. A clear bit means the list may be
         * shared or be the immutable empty list.
         */
        private int bitField0_;

        /**
         * Starts as the empty string and holds a String or ByteString, just like the message
         * field.
         */
        private Object agentId_ = "";

        /**
         * <code>string agentId = 1;</code>
         */
        public String getAgentId() {
            Object ref = agentId_;
            // Same lazy swap as the message getter, with the branches in the opposite order.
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
         * <code>string agentId = 1;</code>
         */
        public ByteString
        getAgentIdBytes() {
            // Encodes the String once and caches the ByteString for later byte reads.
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
            // null is refused with NullPointerException; to reset the field use clearAgentId.
            // onChanged tells a parent builder, if there is one, that this one has changed.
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

            // Takes the default instance's value, which is the empty string from the private
            // constructor.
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
            // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 with
            // IllegalArgumentException, so getAgentId can always decode what was set.
            checkByteStringIsUtf8(value);

            agentId_ = value;
            onChanged();
            return this;
        }

        private Object name_ = "";

        /**
         * <code>string name = 2;</code>
         */
        public String getName() {
            // Decodes a held ByteString once and keeps the String.
            Object ref = name_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string name = 2;</code>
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
         * <code>string name = 2;</code>
         */
        public Builder setName(
                String value) {
            // Setting the empty string has the same effect on the wire as clearName, since writeTo
            // skips empty strings.
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string name = 2;</code>
         */
        public Builder clearName() {

            // Resets to the empty default.
            name_ = getDefaultInstance().getName();
            onChanged();
            return this;
        }

        /**
         * <code>string name = 2;</code>
         */
        public Builder setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is refused before the field changes, so a failed call leaves the old
            // value in place.
            checkByteStringIsUtf8(value);

            name_ = value;
            onChanged();
            return this;
        }

        private Object ip_ = "";

        /**
         * <code>string ip = 3;</code>
         */
        public String getIp() {
            // Returns the cached String, decoding at most once.
            Object ref = ip_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                ip_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string ip = 3;</code>
         */
        public ByteString
        getIpBytes() {
            Object ref = ip_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ip_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string ip = 3;</code>
         */
        public Builder setIp(
                String value) {
            // No format check is done on the address; any non-null String is kept.
            if (value == null) {
                throw new NullPointerException();
            }

            ip_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string ip = 3;</code>
         */
        public Builder clearIp() {

            // Resets to the empty default, which also removes the field from the output.
            ip_ = getDefaultInstance().getIp();
            onChanged();
            return this;
        }

        /**
         * <code>string ip = 3;</code>
         */
        public Builder setIpBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check runs before assignment, so a failure leaves ip_ unchanged.
            checkByteStringIsUtf8(value);

            ip_ = value;
            onChanged();
            return this;
        }

        private Object port_ = "";

        /**
         * <code>string port = 4;</code>
         */
        public String getPort() {
            // Same lazy decode as the other builder getters.
            Object ref = port_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                port_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string port = 4;</code>
         */
        public ByteString
        getPortBytes() {
            Object ref = port_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                port_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string port = 4;</code>
         */
        public Builder setPort(
                String value) {
            // The port is kept as text; no numeric range is checked.
            if (value == null) {
                throw new NullPointerException();
            }

            port_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string port = 4;</code>
         */
        public Builder clearPort() {

            // Resets to the empty default.
            port_ = getDefaultInstance().getPort();
            onChanged();
            return this;
        }

        /**
         * <code>string port = 4;</code>
         */
        public Builder setPortBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes must be valid UTF-8 or IllegalArgumentException is thrown and nothing is
            // stored.
            checkByteStringIsUtf8(value);

            port_ = value;
            onChanged();
            return this;
        }

        private Object version_ = "";

        /**
         * <code>string version = 5;</code>
         */
        public String getVersion() {
            // Returns the decoded String and caches it.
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
         * <code>string version = 5;</code>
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
         * <code>string version = 5;</code>
         */
        public Builder setVersion(
                String value) {
            // null is refused; an empty String is accepted and then leaves the field off the wire.
            if (value == null) {
                throw new NullPointerException();
            }

            version_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string version = 5;</code>
         */
        public Builder clearVersion() {

            // Resets to the empty default.
            version_ = getDefaultInstance().getVersion();
            onChanged();
            return this;
        }

        /**
         * <code>string version = 5;</code>
         */
        public Builder setVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check comes before the store and the change notice.
            checkByteStringIsUtf8(value);

            version_ = value;
            onChanged();
            return this;
        }

        private Object skey_ = "";

        /**
         * <code>string skey = 6;</code>
         */
        public String getSkey() {
            // Same decode-and-cache path.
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
         * <code>string skey = 6;</code>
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
         * <code>string skey = 6;</code>
         */
        public Builder setSkey(
                String value) {
            // Any non-null String is stored as given.
            if (value == null) {
                throw new NullPointerException();
            }

            skey_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string skey = 6;</code>
         */
        public Builder clearSkey() {

            // Resets to the empty default.
            skey_ = getDefaultInstance().getSkey();
            onChanged();
            return this;
        }

        /**
         * <code>string skey = 6;</code>
         */
        public Builder setSkeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes are validated as UTF-8 before the store.
            checkByteStringIsUtf8(value);

            skey_ = value;
            onChanged();
            return this;
        }

        private Object registryId_ = "";

        /**
         * <code>string registryId = 7;</code>
         */
        public String getRegistryId() {
            // Decodes held bytes once.
            Object ref = registryId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                registryId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string registryId = 7;</code>
         */
        public ByteString
        getRegistryIdBytes() {
            Object ref = registryId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                registryId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string registryId = 7;</code>
         */
        public Builder setRegistryId(
                String value) {
            // null is refused with NullPointerException.
            if (value == null) {
                throw new NullPointerException();
            }

            registryId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string registryId = 7;</code>
         */
        public Builder clearRegistryId() {

            // Resets to the empty default.
            registryId_ = getDefaultInstance().getRegistryId();
            onChanged();
            return this;
        }

        /**
         * <code>string registryId = 7;</code>
         */
        public Builder setRegistryIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 stops the call before the field changes.
            checkByteStringIsUtf8(value);

            registryId_ = value;
            onChanged();
            return this;
        }

        private Object akey_ = "";

        /**
         * <code>string akey = 8;</code>
         */
        public String getAkey() {
            // Same decode-and-cache path as the other getters.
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
         * <code>string akey = 8;</code>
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
         * <code>string akey = 8;</code>
         */
        public Builder setAkey(
                String value) {
            // Stores the value as given after the null check.
            if (value == null) {
                throw new NullPointerException();
            }

            akey_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string akey = 8;</code>
         */
        public Builder clearAkey() {

            // Resets to the empty default.
            akey_ = getDefaultInstance().getAkey();
            onChanged();
            return this;
        }

        /**
         * <code>string akey = 8;</code>
         */
        public Builder setAkeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes are validated as UTF-8 before the store.
            checkByteStringIsUtf8(value);

            akey_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable empty list with bit 0x100 clear, so the first change
         * copies it.
         */
        private List<tag> tags_ =
                Collections.emptyList();

        /**
         * Copies into a new ArrayList only while the bit is clear: after mergeFrom has shared
         * another message's list, the first addTags copies it and sets 0x100, and later calls
         * change that copy in place.
         */
        private void ensureTagsIsMutable() {
            if (!((bitField0_ & 0x00000100) ==
                    0x00000100)) {
                tags_ = new ArrayList<tag>(tags_);
                bitField0_ |= 0x00000100;
            }
        }

        /**
         * null until getTagsFieldBuilder is first called; from then on tags_ is null and every
         * tags method must go through this field builder, which is why each of them branches on
         * it.
         */
        private RepeatedFieldBuilderV3<
                tag, tag.Builder, tagOrBuilder> tagsBuilder_;

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public List<tag> getTagsList() {
            if (tagsBuilder_ == null) {
                // Wrapped read-only so callers cannot get round ensureTagsIsMutable and change a
                // list that may be shared with a built message.
                return Collections.unmodifiableList(tags_);
            } else {
                return tagsBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public int getTagsCount() {
            // Counts from whichever side holds the data, the plain list or the field builder.
            if (tagsBuilder_ == null) {
                return tags_.size();
            } else {
                return tagsBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public tag getTags(int index) {
            if (tagsBuilder_ == null) {
                // An index outside the list throws IndexOutOfBoundsException.
                return tags_.get(index);
            } else {
                return tagsBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public Builder setTags(
                int index, tag value) {
            if (tagsBuilder_ == null) {
                // null is refused with NullPointerException before the list is made mutable.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTagsIsMutable();
                // Replaces the entry at index; the index must already exist, so this never grows
                // the list.
                tags_.set(index, value);
                onChanged();
            } else {
                tagsBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public Builder setTags(
                int index, tag.Builder builderForValue) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                // builderForValue.build() is called once and the snapshot stored; later edits to
                // that builder do not reach this list.
                tags_.set(index, builderForValue.build());
                onChanged();
            } else {
                tagsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public Builder addTags(tag value) {
            if (tagsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTagsIsMutable();
                // Appends at the end and keeps insertion order, which is also the order on the
                // wire.
                tags_.add(value);
                onChanged();
            } else {
                tagsBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public Builder addTags(
                int index, tag value) {
            if (tagsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTagsIsMutable();
                // Inserting at index shifts later entries right; index may equal the size, which
                // appends.
                tags_.add(index, value);
                onChanged();
            } else {
                tagsBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public Builder addTags(
                tag.Builder builderForValue) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                // The given builder is built at once; only its current state is added.
                tags_.add(builderForValue.build());
                onChanged();
            } else {
                tagsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public Builder addTags(
                int index, tag.Builder builderForValue) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                tags_.add(index, builderForValue.build());
                onChanged();
            } else {
                tagsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public Builder addAllTags(
                Iterable<? extends tag> values) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                // AbstractMessageLite.Builder.addAll appends every element of values in order and
                // refuses null elements with NullPointerException.
                AbstractMessageLite.Builder.addAll(
                        values, tags_);
                onChanged();
            } else {
                tagsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public Builder clearTags() {
            if (tagsBuilder_ == null) {
                // Drops back to the shared empty list and clears the ownership bit rather than
                // emptying a list that may be shared.
                tags_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000100);
                onChanged();
            } else {
                tagsBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public Builder removeTags(int index) {
            if (tagsBuilder_ == null) {
                ensureTagsIsMutable();
                // Removes the entry and shifts later ones left; an index outside the list throws.
                tags_.remove(index);
                onChanged();
            } else {
                tagsBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public tag.Builder getTagsBuilder(
                int index) {
            // Forces the switch to the field builder, after which tags_ is null; the returned
            // builder edits the entry in place.
            return getTagsFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public tagOrBuilder getTagsOrBuilder(
                int index) {
            // From the plain list this returns the message itself, and from the field builder it
            // may return a live builder.
            if (tagsBuilder_ == null) {
                return tags_.get(index);
            } else {
                return tagsBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public List<? extends tagOrBuilder>
        getTagsOrBuilderList() {
            // Read-only in both branches.
            if (tagsBuilder_ != null) {
                return tagsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(tags_);
            }
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public tag.Builder addTagsBuilder() {
            // Appends a default tag entry and returns its builder for the caller to fill in; the
            // entry stays in the list even if nothing is set.
            return getTagsFieldBuilder().addBuilder(
                    tag.getDefaultInstance());
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public tag.Builder addTagsBuilder(
                int index) {
            // Inserts the default entry at index, shifting later ones.
            return getTagsFieldBuilder().addBuilder(
                    index, tag.getDefaultInstance());
        }

        /**
         * <code>repeated .registry.tag tags = 9;</code>
         */
        public List<tag.Builder>
        getTagsBuilderList() {
            // Switches to the field builder and returns a builder for each entry.
            return getTagsFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                tag, tag.Builder, tagOrBuilder>
        getTagsFieldBuilder() {
            if (tagsBuilder_ == null) {
                // Hands the current list and its ownership bit to RepeatedFieldBuilderV3, which
                // changes the list in place only when that bit says it is owned and copies it
                // otherwise; tags_ is then set to null so only the field builder holds the data.
                tagsBuilder_ = new RepeatedFieldBuilderV3<
                        tag, tag.Builder, tagOrBuilder>(
                        tags_,
                        ((bitField0_ & 0x00000100) ==
                                0x00000100),
                        getParentForChildren(),
                        isClean());
                tags_ = null;
            }
            return tagsBuilder_;
        }

        /**
         * Starts empty, like each builder string.
         */
        private Object type_ = "";

        /**
         * <code>string type = 10;</code>
         */
        public String getType() {
            // Same lazy decode as the other builder getters.
            Object ref = type_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                type_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string type = 10;</code>
         */
        public ByteString
        getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string type = 10;</code>
         */
        public Builder setType(
                String value) {
            // null is refused; the empty String is accepted and drops the field from the output.
            if (value == null) {
                throw new NullPointerException();
            }

            type_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string type = 10;</code>
         */
        public Builder clearType() {

            // Resets to the empty default.
            type_ = getDefaultInstance().getType();
            onChanged();
            return this;
        }

        /**
         * <code>string type = 10;</code>
         */
        public Builder setTypeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // UTF-8 is checked before the store.
            checkByteStringIsUtf8(value);

            type_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty list with bit 0x400 clear.
         */
        private List<containerInfo> containerInfos_ =
                Collections.emptyList();

        /**
         * Copies into an owned ArrayList once and sets 0x400; while the bit is set, changes go
         * straight to the list.
         */
        private void ensureContainerInfosIsMutable() {
            if (!((bitField0_ & 0x00000400) ==
                    0x00000400)) {
                containerInfos_ = new ArrayList<containerInfo>(containerInfos_);
                bitField0_ |= 0x00000400;
            }
        }

        /**
         * null until getContainerInfosFieldBuilder runs; after that containerInfos_ is null and
         * all access goes through this field builder.
         */
        private RepeatedFieldBuilderV3<
                containerInfo, containerInfo.Builder, containerInfoOrBuilder> containerInfosBuilder_;

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public List<containerInfo> getContainerInfosList() {
            if (containerInfosBuilder_ == null) {
                // Returned read-only, so no caller can change a list that may be shared with a
                // built message.
                return Collections.unmodifiableList(containerInfos_);
            } else {
                return containerInfosBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public int getContainerInfosCount() {
            if (containerInfosBuilder_ == null) {
                // The size comes from whichever side currently holds the entries.
                return containerInfos_.size();
            } else {
                return containerInfosBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public containerInfo getContainerInfos(int index) {
            if (containerInfosBuilder_ == null) {
                // An out-of-range index throws IndexOutOfBoundsException.
                return containerInfos_.get(index);
            } else {
                return containerInfosBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public Builder setContainerInfos(
                int index, containerInfo value) {
            if (containerInfosBuilder_ == null) {
                // null is refused before ensureContainerInfosIsMutable copies anything.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureContainerInfosIsMutable();
                containerInfos_.set(index, value);
                onChanged();
            } else {
                containerInfosBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public Builder setContainerInfos(
                int index, containerInfo.Builder builderForValue) {
            if (containerInfosBuilder_ == null) {
                ensureContainerInfosIsMutable();
                // The builder is built once and the snapshot stored.
                containerInfos_.set(index, builderForValue.build());
                onChanged();
            } else {
                containerInfosBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public Builder addContainerInfos(containerInfo value) {
            if (containerInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureContainerInfosIsMutable();
                // Appends at the end, keeping the order used on the wire.
                containerInfos_.add(value);
                onChanged();
            } else {
                containerInfosBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public Builder addContainerInfos(
                int index, containerInfo value) {
            if (containerInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureContainerInfosIsMutable();
                // An index equal to the size appends; a larger one throws.
                containerInfos_.add(index, value);
                onChanged();
            } else {
                containerInfosBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public Builder addContainerInfos(
                containerInfo.Builder builderForValue) {
            if (containerInfosBuilder_ == null) {
                ensureContainerInfosIsMutable();
                // Only the builder's current state is added.
                containerInfos_.add(builderForValue.build());
                onChanged();
            } else {
                containerInfosBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public Builder addContainerInfos(
                int index, containerInfo.Builder builderForValue) {
            if (containerInfosBuilder_ == null) {
                ensureContainerInfosIsMutable();
                containerInfos_.add(index, builderForValue.build());
                onChanged();
            } else {
                containerInfosBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public Builder addAllContainerInfos(
                Iterable<? extends containerInfo> values) {
            if (containerInfosBuilder_ == null) {
                ensureContainerInfosIsMutable();
                // Appends all of values in order and refuses null elements.
                AbstractMessageLite.Builder.addAll(
                        values, containerInfos_);
                onChanged();
            } else {
                containerInfosBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public Builder clearContainerInfos() {
            if (containerInfosBuilder_ == null) {
                // Returns to the shared empty list and drops bit 0x400.
                containerInfos_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000400);
                onChanged();
            } else {
                containerInfosBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public Builder removeContainerInfos(int index) {
            if (containerInfosBuilder_ == null) {
                ensureContainerInfosIsMutable();
                // Later entries shift left after removal.
                containerInfos_.remove(index);
                onChanged();
            } else {
                containerInfosBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public containerInfo.Builder getContainerInfosBuilder(
                int index) {
            // Forces the switch to the field builder and returns a live builder for the entry.
            return getContainerInfosFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public containerInfoOrBuilder getContainerInfosOrBuilder(
                int index) {
            if (containerInfosBuilder_ == null) {
                // Returns the stored message or, with a field builder, possibly a live builder.
                return containerInfos_.get(index);
            } else {
                return containerInfosBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public List<? extends containerInfoOrBuilder>
        getContainerInfosOrBuilderList() {
            if (containerInfosBuilder_ != null) {
                // Read-only in both branches.
                return containerInfosBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(containerInfos_);
            }
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public containerInfo.Builder addContainerInfosBuilder() {
            // Appends a default entry and returns its builder; the entry stays in the list even if
            // left unchanged.
            return getContainerInfosFieldBuilder().addBuilder(
                    containerInfo.getDefaultInstance());
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public containerInfo.Builder addContainerInfosBuilder(
                int index) {
            // Inserts the default entry at index.
            return getContainerInfosFieldBuilder().addBuilder(
                    index, containerInfo.getDefaultInstance());
        }

        /**
         * <code>repeated .registry.containerInfo containerInfos = 11;</code>
         */
        public List<containerInfo.Builder>
        getContainerInfosBuilderList() {
            // Switches to the field builder and lists one builder for each entry.
            return getContainerInfosFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                containerInfo, containerInfo.Builder, containerInfoOrBuilder>
        getContainerInfosFieldBuilder() {
            if (containerInfosBuilder_ == null) {
                // Passes the list and its 0x400 ownership bit to the field builder, then nulls
                // containerInfos_ so the field builder is the one owner.
                containerInfosBuilder_ = new RepeatedFieldBuilderV3<
                        containerInfo, containerInfo.Builder, containerInfoOrBuilder>(
                        containerInfos_,
                        ((bitField0_ & 0x00000400) ==
                                0x00000400),
                        getParentForChildren(),
                        isClean());
                containerInfos_ = null;
            }
            return containerInfosBuilder_;
        }

        /**
         * Starts empty and holds a String or ByteString.
         */
        private Object gitBranch_ = "";

        /**
         * <code>string gitBranch = 12;</code>
         */
        public String getGitBranch() {
            // Decodes held bytes once and caches the String.
            Object ref = gitBranch_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                gitBranch_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string gitBranch = 12;</code>
         */
        public ByteString
        getGitBranchBytes() {
            Object ref = gitBranch_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                gitBranch_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string gitBranch = 12;</code>
         */
        public Builder setGitBranch(
                String value) {
            // null is refused with NullPointerException.
            if (value == null) {
                throw new NullPointerException();
            }

            gitBranch_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string gitBranch = 12;</code>
         */
        public Builder clearGitBranch() {

            // Resets to the empty default.
            gitBranch_ = getDefaultInstance().getGitBranch();
            onChanged();
            return this;
        }

        /**
         * <code>string gitBranch = 12;</code>
         */
        public Builder setGitBranchBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes must be valid UTF-8.
            checkByteStringIsUtf8(value);

            gitBranch_ = value;
            onChanged();
            return this;
        }

        private Object gitCommit_ = "";

        /**
         * <code>string gitCommit = 13;</code>
         */
        public String getGitCommit() {
            // Same decode-and-cache path.
            Object ref = gitCommit_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                gitCommit_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string gitCommit = 13;</code>
         */
        public ByteString
        getGitCommitBytes() {
            Object ref = gitCommit_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                gitCommit_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string gitCommit = 13;</code>
         */
        public Builder setGitCommit(
                String value) {
            // The value is stored as given; no length check is made.
            if (value == null) {
                throw new NullPointerException();
            }

            gitCommit_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string gitCommit = 13;</code>
         */
        public Builder clearGitCommit() {

            // Resets to the empty default.
            gitCommit_ = getDefaultInstance().getGitCommit();
            onChanged();
            return this;
        }

        /**
         * <code>string gitCommit = 13;</code>
         */
        public Builder setGitCommitBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes are validated before the store.
            checkByteStringIsUtf8(value);

            gitCommit_ = value;
            onChanged();
            return this;
        }

        private Object projectCode_ = "";

        /**
         * <code>string projectCode = 14;</code>
         */
        public String getProjectCode() {
            // Decodes held bytes at most once.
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
         * <code>string projectCode = 14;</code>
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
         * <code>string projectCode = 14;</code>
         */
        public Builder setProjectCode(
                String value) {
            // null is refused; the empty String is accepted.
            if (value == null) {
                throw new NullPointerException();
            }

            projectCode_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string projectCode = 14;</code>
         */
        public Builder clearProjectCode() {

            // Resets to the empty default.
            projectCode_ = getDefaultInstance().getProjectCode();
            onChanged();
            return this;
        }

        /**
         * <code>string projectCode = 14;</code>
         */
        public Builder setProjectCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 leaves the field unchanged.
            checkByteStringIsUtf8(value);

            projectCode_ = value;
            onChanged();
            return this;
        }

        private Object projectEnv_ = "";

        /**
         * <code>string projectEnv = 15;</code>
         */
        public String getProjectEnv() {
            // Same lazy decode.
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
         * <code>string projectEnv = 15;</code>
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
         * <code>string projectEnv = 15;</code>
         */
        public Builder setProjectEnv(
                String value) {
            // Stores any non-null String.
            if (value == null) {
                throw new NullPointerException();
            }

            projectEnv_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string projectEnv = 15;</code>
         */
        public Builder clearProjectEnv() {

            // Resets to the empty default.
            projectEnv_ = getDefaultInstance().getProjectEnv();
            onChanged();
            return this;
        }

        /**
         * <code>string projectEnv = 15;</code>
         */
        public Builder setProjectEnvBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // UTF-8 is checked before the store.
            checkByteStringIsUtf8(value);

            projectEnv_ = value;
            onChanged();
            return this;
        }

        private Object config_ = "";

        /**
         * <code>string config = 16;</code>
         */
        public String getConfig() {
            // Returns the whole text; any inner structure is left to the caller.
            Object ref = config_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                config_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string config = 16;</code>
         */
        public ByteString
        getConfigBytes() {
            Object ref = config_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                config_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string config = 16;</code>
         */
        public Builder setConfig(
                String value) {
            // null is refused; the text is kept without parsing.
            if (value == null) {
                throw new NullPointerException();
            }

            config_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string config = 16;</code>
         */
        public Builder clearConfig() {

            // Resets to the empty default, after which writeTo omits field 16.
            config_ = getDefaultInstance().getConfig();
            onChanged();
            return this;
        }

        /**
         * <code>string config = 16;</code>
         */
        public Builder setConfigBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes must be valid UTF-8 before they are stored.
            checkByteStringIsUtf8(value);

            config_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 form of setUnknownFields from the parent.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges the given unknown fields into those already held, rather than replacing them.
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:registry.AgentInfo)
    }

    // @@protoc_insertion_point(class_scope:registry.AgentInfo)
    private static final AgentInfo DEFAULT_INSTANCE;

    static {
        // Built once with the no-arg constructor, so all strings are empty and both lists are the
        // shared empty list; the string clear methods and toBuilder depend on this.
        DEFAULT_INSTANCE = new AgentInfo();
    }

    public static AgentInfo getDefaultInstance() {
        // Returns the one shared empty instance; mergeFrom(AgentInfo) compares against it by
        // identity.
        return DEFAULT_INSTANCE;
    }

    private static final Parser<AgentInfo>
            PARSER = new AbstractParser<AgentInfo>() {
        @Override
        public AgentInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // parsePartialFrom does no isInitialized check itself; that check is done by the
            // parseFrom paths, and always passes for this type.
            return new AgentInfo(input, extensionRegistry);
        }
    };

    public static Parser<AgentInfo> parser() {
        // The same PARSER backs every static parseFrom and the Builder's stream merge.
        return PARSER;
    }

    @Override
    public Parser<AgentInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public AgentInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
