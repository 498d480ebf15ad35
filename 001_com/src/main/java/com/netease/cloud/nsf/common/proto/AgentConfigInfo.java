/*
 * Holds one immutable agent configuration record: four UTF-8 string fields and thirteen optional
 * nested configuration messages, numbered 1 to 17. The record is converted to and from the
 * protocol buffer wire format. Bytes come in through the static parseFrom and parseDelimitedFrom
 * methods, which all pass through PARSER to the private stream constructor; that constructor reads
 * tags until the input ends. Bytes go out through writeTo, and getSerializedSize predicts their
 * length under the same rules. New or changed records are assembled in the nested Builder, started
 * by newBuilder or toBuilder and finished by build or buildPartial, which copy the builder's state
 * into a new message. Both classes store each string as either a String or a ByteString and
 * convert between the two lazily, caching the converted form in the field.
 */
package com.netease.cloud.nsf.common.proto;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code config.AgentConfigInfo}
 */
public  final class AgentConfigInfo extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:config.AgentConfigInfo)
        AgentConfigInfoOrBuilder {
private static final long serialVersionUID = 0L;
  // Use AgentConfigInfo.newBuilder() to construct.
  private AgentConfigInfo(GeneratedMessageV3.Builder<?> builder) {
    // Reached only from Builder.buildPartial, which passes itself. The superclass constructor
    // takes over the builder's unknown fields, and buildPartial then assigns every declared field
    // directly.
    super(builder);
  }
  /**
   * Sets every string field to the empty String, the proto3 default, and leaves every nested
   * message null, which the has methods read as absent. DEFAULT_INSTANCE and the parsing
   * constructor both start from this state.
   */
  private AgentConfigInfo() {
    agentId_ = "";
    version_ = "";
    configType_ = "";
    registryId_ = "";
  }

  /**
   * Unknown fields are the ones read under tag numbers this message does not declare. They are
   * kept so that writeTo, getSerializedSize, equals and hashCode can carry them along with the
   * declared fields.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads one message until readTag returns 0 or an end-group tag stops it. Each declared field is
   * matched by its full tag, which is the field number shifted left three bits plus wire type 2
   * for length-delimited data: field 1 gives 8 + 2 = 10, and field 16 gives 128 + 2 = 130. A
   * string that appears twice keeps the last value. A nested message that appears twice is merged.
   */
  private AgentConfigInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any reading starts, because every nested readMessage call
    // below passes the registry on.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    int mutable_bitField0_ = 0;
    // Collects fields whose tags are not declared. It is built into this.unknownFields in the
    // finally block, so a message left partial by a failure still carries them.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted, and the case for 0 turns that into the
        // loop exit.
        int tag = input.readTag();
        // Case labels are matched by value, so placing default ahead of the numbered cases does
        // not change which branch a tag takes.
        switch (tag) {
          case 0:
            done = true;
          break;
          default: {
            // Keeps the undeclared field in unknownFields and returns true. A false result signals
            // an end-group tag, which ends this message. For example, tag 144 (field 18 with
            // varint wire type 0, 18 * 8 + 0) comes here and is kept as read.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
           // readStringRequireUtf8 fails the whole parse on invalid UTF-8, so a String stored here
           // came from valid UTF-8 bytes.
           String s = input.readStringRequireUtf8();

            agentId_ = s;
            break;
          }
          case 18: {
           String s = input.readStringRequireUtf8();

            // Field 2, tag 2 * 8 + 2 = 18. It is read the same way as field 1, and a later
            // occurrence replaces an earlier one.
            version_ = s;
            break;
          }
          case 26: {
            // Field 3, tag 3 * 8 + 2 = 26. When an earlier occurrence was already read, its
            // builder is taken first so the new occurrence is merged into it instead of replacing
            // it. With no earlier occurrence, the freshly read message is stored as it is.
            HystrixConfig.Builder subBuilder = null;
            if (hystrixConfig_ != null) {
              subBuilder = hystrixConfig_.toBuilder();
            }
            hystrixConfig_ = input.readMessage(HystrixConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              // Fields set in the later occurrence override those in the earlier one, and fields
              // the later occurrence leaves unset keep the earlier values.
              subBuilder.mergeFrom(hystrixConfig_);
              // buildPartial skips the initialization check that build would make, in keeping with
              // a parse that may still fail later.
              hystrixConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            // Field 4, tag 4 * 8 + 2 = 34, with the same merge-on-repeat handling as field 3.
            RateLimitConfig.Builder subBuilder = null;
            if (rateLimitConfig_ != null) {
              subBuilder = rateLimitConfig_.toBuilder();
            }
            rateLimitConfig_ = input.readMessage(RateLimitConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(rateLimitConfig_);
              rateLimitConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 42: {
            // Field 5, tag 5 * 8 + 2 = 42. A repeated occurrence merges into the
            // FaultToleranceConfig read earlier.
            FaultToleranceConfig.Builder subBuilder = null;
            if (faultToleranceConfig_ != null) {
              subBuilder = faultToleranceConfig_.toBuilder();
            }
            faultToleranceConfig_ = input.readMessage(FaultToleranceConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(faultToleranceConfig_);
              faultToleranceConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 50: {
            // Field 6, tag 6 * 8 + 2 = 50, handled with the same merge-on-repeat steps.
            LoadBalancedConfig.Builder subBuilder = null;
            if (loadBalancedConfig_ != null) {
              subBuilder = loadBalancedConfig_.toBuilder();
            }
            loadBalancedConfig_ = input.readMessage(LoadBalancedConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(loadBalancedConfig_);
              loadBalancedConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
            // Field 7, tag 7 * 8 + 2 = 58. An earlier RouterConfig is carried into the merge
            // through toBuilder.
            RouterConfig.Builder subBuilder = null;
            if (routerConfig_ != null) {
              subBuilder = routerConfig_.toBuilder();
            }
            routerConfig_ = input.readMessage(RouterConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(routerConfig_);
              routerConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 66: {
            // Field 8, tag 8 * 8 + 2 = 66, read and merged like the other nested messages.
            DivideConfig.Builder subBuilder = null;
            if (divideConfig_ != null) {
              subBuilder = divideConfig_.toBuilder();
            }
            divideConfig_ = input.readMessage(DivideConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(divideConfig_);
              divideConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 74: {
           // Field 9, tag 9 * 8 + 2 = 74. It is read like field 1, so a repeated occurrence simply
           // replaces the earlier string.
           String s = input.readStringRequireUtf8();

            configType_ = s;
            break;
          }
          case 82: {
            // Field 10, tag 10 * 8 + 2 = 82, the first nested field whose tag needs no more than
            // one varint byte despite a two-digit number.
            AuthenticationConfig.Builder subBuilder = null;
            if (authenticationConfig_ != null) {
              subBuilder = authenticationConfig_.toBuilder();
            }
            authenticationConfig_ = input.readMessage(AuthenticationConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(authenticationConfig_);
              authenticationConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 90: {
            // Field 11, tag 11 * 8 + 2 = 90, with merge-on-repeat into the earlier
            // ServiceOnlineConfig.
            ServiceOnlineConfig.Builder subBuilder = null;
            if (serviceOnlineConfig_ != null) {
              subBuilder = serviceOnlineConfig_.toBuilder();
            }
            serviceOnlineConfig_ = input.readMessage(ServiceOnlineConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(serviceOnlineConfig_);
              serviceOnlineConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 98: {
            // Field 12, tag 12 * 8 + 2 = 98.
            TurbineAddressConfig.Builder subBuilder = null;
            if (turbineAddressConfig_ != null) {
              subBuilder = turbineAddressConfig_.toBuilder();
            }
            turbineAddressConfig_ = input.readMessage(TurbineAddressConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(turbineAddressConfig_);
              turbineAddressConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 106: {
            // Field 13, tag 13 * 8 + 2 = 106.
            ApolloNamespaceConfig.Builder subBuilder = null;
            if (apolloNamespaceConfig_ != null) {
              subBuilder = apolloNamespaceConfig_.toBuilder();
            }
            apolloNamespaceConfig_ = input.readMessage(ApolloNamespaceConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(apolloNamespaceConfig_);
              apolloNamespaceConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 114: {
            // Field 14, tag 14 * 8 + 2 = 114.
            PriorityRouteConfig.Builder subBuilder = null;
            if (priorityRouteConfig_ != null) {
              subBuilder = priorityRouteConfig_.toBuilder();
            }
            priorityRouteConfig_ = input.readMessage(PriorityRouteConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(priorityRouteConfig_);
              priorityRouteConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 122: {
            // Field 15, tag 15 * 8 + 2 = 122, the last tag that fits in one varint byte (at most
            // 127).
            ColorChainConfig.Builder subBuilder = null;
            if (colorChainConfig_ != null) {
              subBuilder = colorChainConfig_.toBuilder();
            }
            colorChainConfig_ = input.readMessage(ColorChainConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(colorChainConfig_);
              colorChainConfig_ = subBuilder.buildPartial();
            }

            break;
          }
          case 130: {
           // Field 16, tag 16 * 8 + 2 = 130. This is above 127, so it is encoded as two varint
           // bytes on the wire, but readTag returns it decoded, so the case label is just the full
           // number.
           String s = input.readStringRequireUtf8();

            registryId_ = s;
            break;
          }
          case 138: {
            // Field 17, tag 17 * 8 + 2 = 138, also a two-byte tag on the wire, with the same
            // merge-on-repeat handling.
            ArthasConfig.Builder subBuilder = null;
            if (arthasConfig_ != null) {
              subBuilder = arthasConfig_.toBuilder();
            }
            arthasConfig_ = input.readMessage(ArthasConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(arthasConfig_);
              arthasConfig_ = subBuilder.buildPartial();
            }

            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this lets a caller recover what was read before the failure through
      // getUnfinishedMessage. Builder.mergeFrom(CodedInputStream, ExtensionRegistryLite) uses this
      // to keep a partial result.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped, so the constructor throws only one exception type and
      // still exposes the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so a partial message handed out with an exception
      // already has its unknown fields.
      this.unknownFields = unknownFields.build();
      // This is the library's finishing step for a parsed message. It sits in finally so that it
      // also runs when parsing fails.
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the descriptor held in AgentConfigProto. hashCode mixes in its hash, and
   * Builder.getDescriptorForType returns the same object.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return AgentConfigProto.internal_static_config_AgentConfigInfo_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and to Builder
    // before first use. The reflective setField, clearField and descriptor-based equality paths in
    // the superclass read fields through this table.
    return AgentConfigProto.internal_static_config_AgentConfigInfo_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AgentConfigInfo.class, Builder.class);
  }

  /**
   * The field numbers are exposed as constants. hashCode mixes each one in before the field's
   * value, so equal values in different fields contribute differently.
   */
  public static final int AGENTID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString of UTF-8 bytes. It is volatile so that a form cached by
   * one thread is seen whole by others. The constructors and the parser store a String here.
   */
  private volatile Object agentId_;
  /**
   * <code>string agentId = 1;</code>
   */
  public String getAgentId() {
    // A String is returned directly. A ByteString is decoded once and the String replaces it in
    // the field, so later calls skip the decoding.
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
    // This is the reverse conversion, used by writeTo and getSerializedSize. A String is encoded
    // to UTF-8 once and the ByteString is cached in its place. Alternating String and bytes calls
    // therefore swap which form the field holds.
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
   * Field 2 uses the same dual storage and lazy conversion as agentId.
   */
  public static final int VERSION_FIELD_NUMBER = 2;
  /**
   * Either a String or its UTF-8 ByteString; equals and hashCode go through getVersion, so they
   * see the decoded String.
   */
  private volatile Object version_;
  /**
   * <code>string version = 2;</code>
   */
  public String getVersion() {
    // Decodes and caches the same way as getAgentId.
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
    // Encodes and caches the same way as getAgentIdBytes. writeTo calls it to decide whether field
    // 2 is written at all.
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
   * hashCode mixes this field number in only when the field is present.
   */
  public static final int HYSTRIXCONFIG_FIELD_NUMBER = 3;
  /**
   * Presence is tracked by nullness alone. Null means field 3 is absent, and writeTo skips it.
   */
  private HystrixConfig hystrixConfig_;
  /**
   * <code>.config.HystrixConfig hystrixConfig = 3;</code>
   */
  public boolean hasHystrixConfig() {
    // True as soon as a HystrixConfig was parsed or set, even an empty one. This is the only way
    // to tell absence from an empty value, because the getter below returns a message in both
    // cases.
    return hystrixConfig_ != null;
  }
  /**
   * <code>.config.HystrixConfig hystrixConfig = 3;</code>
   */
  public HystrixConfig getHystrixConfig() {
    // Does not return null: an absent field reads as HystrixConfig's shared default instance.
    return hystrixConfig_ == null ? HystrixConfig.getDefaultInstance() : hystrixConfig_;
  }
  /**
   * <code>.config.HystrixConfig hystrixConfig = 3;</code>
   */
  public HystrixConfigOrBuilder getHystrixConfigOrBuilder() {
    // An immutable message has no nested builder, so the read-only view is just the message
    // itself.
    return getHystrixConfig();
  }

  public static final int RATELIMITCONFIG_FIELD_NUMBER = 4;
  /**
   * Null means field 4 is absent. writeTo emits it under tag 34 whenever it is non-null.
   */
  private RateLimitConfig rateLimitConfig_;
  /**
   * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
   */
  public boolean hasRateLimitConfig() {
    // Presence check for field 4. equals compares it on both sides before comparing values.
    return rateLimitConfig_ != null;
  }
  /**
   * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
   */
  public RateLimitConfig getRateLimitConfig() {
    // An absent field reads as RateLimitConfig.getDefaultInstance(), never as null.
    return rateLimitConfig_ == null ? RateLimitConfig.getDefaultInstance() : rateLimitConfig_;
  }
  /**
   * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
   */
  public RateLimitConfigOrBuilder getRateLimitConfigOrBuilder() {
    // Same as getRateLimitConfig on an immutable message.
    return getRateLimitConfig();
  }

  public static final int FAULTTOLERANCECONFIG_FIELD_NUMBER = 5;
  /**
   * Null means field 5 is absent. A non-null value is written under tag 42.
   */
  private FaultToleranceConfig faultToleranceConfig_;
  /**
   * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
   */
  public boolean hasFaultToleranceConfig() {
    // Presence test; an empty FaultToleranceConfig that was set still counts as present.
    return faultToleranceConfig_ != null;
  }
  /**
   * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
   */
  public FaultToleranceConfig getFaultToleranceConfig() {
    // Falls back to the shared default instance when the field is absent.
    return faultToleranceConfig_ == null ? FaultToleranceConfig.getDefaultInstance() : faultToleranceConfig_;
  }
  /**
   * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
   */
  public FaultToleranceConfigOrBuilder getFaultToleranceConfigOrBuilder() {
    return getFaultToleranceConfig();
  }

  public static final int LOADBALANCEDCONFIG_FIELD_NUMBER = 6;
  /**
   * Null means field 6 is absent. A non-null value is written under tag 50.
   */
  private LoadBalancedConfig loadBalancedConfig_;
  /**
   * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
   */
  public boolean hasLoadBalancedConfig() {
    // Presence for field 6, read by equals and hashCode before the value is used.
    return loadBalancedConfig_ != null;
  }
  /**
   * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
   */
  public LoadBalancedConfig getLoadBalancedConfig() {
    // Substitutes LoadBalancedConfig's default instance for an absent field.
    return loadBalancedConfig_ == null ? LoadBalancedConfig.getDefaultInstance() : loadBalancedConfig_;
  }
  /**
   * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
   */
  public LoadBalancedConfigOrBuilder getLoadBalancedConfigOrBuilder() {
    return getLoadBalancedConfig();
  }

  public static final int ROUTERCONFIG_FIELD_NUMBER = 7;
  /**
   * Null means field 7 is absent. A non-null value is written under tag 58.
   */
  private RouterConfig routerConfig_;
  /**
   * <code>.config.RouterConfig routerConfig = 7;</code>
   */
  public boolean hasRouterConfig() {
    // True only for a RouterConfig that was parsed or set.
    return routerConfig_ != null;
  }
  /**
   * <code>.config.RouterConfig routerConfig = 7;</code>
   */
  public RouterConfig getRouterConfig() {
    // An absent field reads as RouterConfig's default instance.
    return routerConfig_ == null ? RouterConfig.getDefaultInstance() : routerConfig_;
  }
  /**
   * <code>.config.RouterConfig routerConfig = 7;</code>
   */
  public RouterConfigOrBuilder getRouterConfigOrBuilder() {
    return getRouterConfig();
  }

  public static final int DIVIDECONFIG_FIELD_NUMBER = 8;
  /**
   * Null means field 8 is absent. A non-null value is written under tag 66.
   */
  private DivideConfig divideConfig_;
  /**
   * <code>.config.DivideConfig divideConfig = 8;</code>
   */
  public boolean hasDivideConfig() {
    // Presence for field 8.
    return divideConfig_ != null;
  }
  /**
   * <code>.config.DivideConfig divideConfig = 8;</code>
   */
  public DivideConfig getDivideConfig() {
    // An absent field reads as DivideConfig's default instance.
    return divideConfig_ == null ? DivideConfig.getDefaultInstance() : divideConfig_;
  }
  /**
   * <code>.config.DivideConfig divideConfig = 8;</code>
   */
  public DivideConfigOrBuilder getDivideConfigOrBuilder() {
    return getDivideConfig();
  }

  /**
   * Field 9 is a string, so hashCode mixes it in even when empty.
   */
  public static final int CONFIGTYPE_FIELD_NUMBER = 9;
  /**
   * Same String or ByteString storage as agentId_. It starts as the empty String.
   */
  private volatile Object configType_;
  /**
   * <code>string configType = 9;</code>
   */
  public String getConfigType() {
    // Decodes a cached ByteString once and keeps the String.
    Object ref = configType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      configType_ = s;
      return s;
    }
  }
  /**
   * <code>string configType = 9;</code>
   */
  public ByteString
      getConfigTypeBytes() {
    // Supplies the UTF-8 form for writeTo, where an empty result means field 9 is left out.
    Object ref = configType_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      configType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int AUTHENTICATIONCONFIG_FIELD_NUMBER = 10;
  /**
   * Null means field 10 is absent. A non-null value is written under tag 82.
   */
  private AuthenticationConfig authenticationConfig_;
  /**
   * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
   */
  public boolean hasAuthenticationConfig() {
    // Presence for field 10.
    return authenticationConfig_ != null;
  }
  /**
   * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
   */
  public AuthenticationConfig getAuthenticationConfig() {
    // An absent field reads as AuthenticationConfig's default instance.
    return authenticationConfig_ == null ? AuthenticationConfig.getDefaultInstance() : authenticationConfig_;
  }
  /**
   * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
   */
  public AuthenticationConfigOrBuilder getAuthenticationConfigOrBuilder() {
    return getAuthenticationConfig();
  }

  public static final int SERVICEONLINECONFIG_FIELD_NUMBER = 11;
  /**
   * Null means field 11 is absent. A non-null value is written under tag 90.
   */
  private ServiceOnlineConfig serviceOnlineConfig_;
  /**
   * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
   */
  public boolean hasServiceOnlineConfig() {
    // Presence for field 11.
    return serviceOnlineConfig_ != null;
  }
  /**
   * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
   */
  public ServiceOnlineConfig getServiceOnlineConfig() {
    // Default instance substituted when absent.
    return serviceOnlineConfig_ == null ? ServiceOnlineConfig.getDefaultInstance() : serviceOnlineConfig_;
  }
  /**
   * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
   */
  public ServiceOnlineConfigOrBuilder getServiceOnlineConfigOrBuilder() {
    return getServiceOnlineConfig();
  }

  public static final int TURBINEADDRESSCONFIG_FIELD_NUMBER = 12;
  /**
   * Null means field 12 is absent. A non-null value is written under tag 98.
   */
  private TurbineAddressConfig turbineAddressConfig_;
  /**
   * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
   */
  public boolean hasTurbineAddressConfig() {
    // Presence for field 12.
    return turbineAddressConfig_ != null;
  }
  /**
   * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
   */
  public TurbineAddressConfig getTurbineAddressConfig() {
    // Default instance substituted when absent.
    return turbineAddressConfig_ == null ? TurbineAddressConfig.getDefaultInstance() : turbineAddressConfig_;
  }
  /**
   * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
   */
  public TurbineAddressConfigOrBuilder getTurbineAddressConfigOrBuilder() {
    return getTurbineAddressConfig();
  }

  public static final int APOLLONAMESPACECONFIG_FIELD_NUMBER = 13;
  /**
   * Null means field 13 is absent. A non-null value is written under tag 106.
   */
  private ApolloNamespaceConfig apolloNamespaceConfig_;
  /**
   * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
   */
  public boolean hasApolloNamespaceConfig() {
    // Presence for field 13.
    return apolloNamespaceConfig_ != null;
  }
  /**
   * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
   */
  public ApolloNamespaceConfig getApolloNamespaceConfig() {
    // Default instance substituted when absent.
    return apolloNamespaceConfig_ == null ? ApolloNamespaceConfig.getDefaultInstance() : apolloNamespaceConfig_;
  }
  /**
   * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
   */
  public ApolloNamespaceConfigOrBuilder getApolloNamespaceConfigOrBuilder() {
    return getApolloNamespaceConfig();
  }

  public static final int PRIORITYROUTECONFIG_FIELD_NUMBER = 14;
  /**
   * Null means field 14 is absent. A non-null value is written under tag 114.
   */
  private PriorityRouteConfig priorityRouteConfig_;
  /**
   * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
   */
  public boolean hasPriorityRouteConfig() {
    // Presence for field 14.
    return priorityRouteConfig_ != null;
  }
  /**
   * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
   */
  public PriorityRouteConfig getPriorityRouteConfig() {
    // Default instance substituted when absent.
    return priorityRouteConfig_ == null ? PriorityRouteConfig.getDefaultInstance() : priorityRouteConfig_;
  }
  /**
   * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
   */
  public PriorityRouteConfigOrBuilder getPriorityRouteConfigOrBuilder() {
    return getPriorityRouteConfig();
  }

  public static final int COLORCHAINCONFIG_FIELD_NUMBER = 15;
  /**
   * Null means field 15 is absent. A non-null value is written under tag 122.
   */
  private ColorChainConfig colorChainConfig_;
  /**
   * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
   */
  public boolean hasColorChainConfig() {
    // Presence for field 15.
    return colorChainConfig_ != null;
  }
  /**
   * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
   */
  public ColorChainConfig getColorChainConfig() {
    // Default instance substituted when absent.
    return colorChainConfig_ == null ? ColorChainConfig.getDefaultInstance() : colorChainConfig_;
  }
  /**
   * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
   */
  public ColorChainConfigOrBuilder getColorChainConfigOrBuilder() {
    return getColorChainConfig();
  }

  /**
   * Field 16, whose tag 130 takes two bytes on the wire.
   */
  public static final int REGISTRYID_FIELD_NUMBER = 16;
  /**
   * Same dual String or ByteString storage as the other string fields. It starts empty.
   */
  private volatile Object registryId_;
  /**
   * <code>string registryId = 16;</code>
   */
  public String getRegistryId() {
    // Lazy decode with caching, as in getAgentId.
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
   * <code>string registryId = 16;</code>
   */
  public ByteString
      getRegistryIdBytes() {
    // Lazy encode with caching. An empty result keeps field 16 out of writeTo and
    // getSerializedSize.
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

  public static final int ARTHASCONFIG_FIELD_NUMBER = 17;
  /**
   * Null means field 17 is absent. A non-null value is written under tag 138, the highest declared
   * tag.
   */
  private ArthasConfig arthasConfig_;
  /**
   * <code>.config.ArthasConfig arthasConfig = 17;</code>
   */
  public boolean hasArthasConfig() {
    // Presence for field 17.
    return arthasConfig_ != null;
  }
  /**
   * <code>.config.ArthasConfig arthasConfig = 17;</code>
   */
  public ArthasConfig getArthasConfig() {
    // Default instance substituted when absent.
    return arthasConfig_ == null ? ArthasConfig.getDefaultInstance() : arthasConfig_;
  }
  /**
   * <code>.config.ArthasConfig arthasConfig = 17;</code>
   */
  public ArthasConfigOrBuilder getArthasConfigOrBuilder() {
    return getArthasConfig();
  }

  /**
   * Cached result of isInitialized: -1 means not computed yet, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field of this message is required, so the first call records 1. Nothing in this class
    // stores 0, so the method returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes the fields in ascending number order, 1 through 17, then the unknown fields. Strings
   * are written only when non-empty and messages only when present, since proto3 leaves default
   * values out. getSerializedSize applies the same conditions; if the two disagreed, the predicted
   * size would not match the bytes written.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // getAgentIdBytes leaves the UTF-8 form cached in agentId_, so writeString receives a
    // ByteString and does not encode a second time.
    if (!getAgentIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, agentId_);
    }
    if (!getVersionBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, version_);
    }
    // Checks the field directly, so a present but empty HystrixConfig is still written, as tag 26
    // followed by length 0.
    if (hystrixConfig_ != null) {
      output.writeMessage(3, getHystrixConfig());
    }
    if (rateLimitConfig_ != null) {
      output.writeMessage(4, getRateLimitConfig());
    }
    if (faultToleranceConfig_ != null) {
      output.writeMessage(5, getFaultToleranceConfig());
    }
    if (loadBalancedConfig_ != null) {
      output.writeMessage(6, getLoadBalancedConfig());
    }
    if (routerConfig_ != null) {
      output.writeMessage(7, getRouterConfig());
    }
    if (divideConfig_ != null) {
      output.writeMessage(8, getDivideConfig());
    }
    // Field 9 is written between the nested fields 8 and 10, keeping numeric order.
    if (!getConfigTypeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, configType_);
    }
    if (authenticationConfig_ != null) {
      output.writeMessage(10, getAuthenticationConfig());
    }
    if (serviceOnlineConfig_ != null) {
      output.writeMessage(11, getServiceOnlineConfig());
    }
    if (turbineAddressConfig_ != null) {
      output.writeMessage(12, getTurbineAddressConfig());
    }
    if (apolloNamespaceConfig_ != null) {
      output.writeMessage(13, getApolloNamespaceConfig());
    }
    if (priorityRouteConfig_ != null) {
      output.writeMessage(14, getPriorityRouteConfig());
    }
    if (colorChainConfig_ != null) {
      output.writeMessage(15, getColorChainConfig());
    }
    // Field 16 comes after field 15, again in numeric order, with its two-byte tag.
    if (!getRegistryIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 16, registryId_);
    }
    if (arthasConfig_ != null) {
      output.writeMessage(17, getArthasConfig());
    }
    // Unknown fields come last, after field 17. A round trip keeps them, but not their original
    // position among the declared fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. A message's contents do not change after
    // construction, so the cached size stays valid. Swapping a string between String and
    // ByteString form does not change its encoded length.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: agentId "ab" alone costs 1 byte of tag, 1 byte of length and 2 bytes of text, so
    // the size is 4 before any unknown fields.
    if (!getAgentIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, agentId_);
    }
    if (!getVersionBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, version_);
    }
    // computeMessageSize counts the tag, the length prefix and the nested message's own size. For
    // an empty present message that is 2 bytes.
    if (hystrixConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getHystrixConfig());
    }
    if (rateLimitConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getRateLimitConfig());
    }
    if (faultToleranceConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getFaultToleranceConfig());
    }
    if (loadBalancedConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getLoadBalancedConfig());
    }
    if (routerConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getRouterConfig());
    }
    if (divideConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, getDivideConfig());
    }
    if (!getConfigTypeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, configType_);
    }
    if (authenticationConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, getAuthenticationConfig());
    }
    if (serviceOnlineConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(11, getServiceOnlineConfig());
    }
    if (turbineAddressConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(12, getTurbineAddressConfig());
    }
    if (apolloNamespaceConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(13, getApolloNamespaceConfig());
    }
    if (priorityRouteConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(14, getPriorityRouteConfig());
    }
    if (colorChainConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(15, getColorChainConfig());
    }
    // Field 16 costs one byte more in tag than fields 1 to 15, because 130 needs two varint bytes;
    // computeStringSize already counts that.
    if (!getRegistryIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(16, registryId_);
    }
    if (arthasConfig_ != null) {
      size += CodedOutputStream
        .computeMessageSize(17, getArthasConfig());
    }
    // Unknown fields add their own encoded size, matching the final step of writeTo.
    size += unknownFields.getSerializedSize();
    // Stored so later writeTo calls, and the library's delimited writes, do not recompute it.
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field. Strings are compared by text. Nested messages are compared first by
   * presence and then by value. Unknown fields are compared last. A present but empty nested
   * message does not equal an absent one, because the presence comparison already fails.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any other object is left to the superclass, which compares descriptors and field values
    // rather than Java classes.
    if (!(obj instanceof AgentConfigInfo)) {
      return super.equals(obj);
    }
    AgentConfigInfo other = (AgentConfigInfo) obj;

    boolean result = true;
    // Strings have no presence, so an empty agentId equals an unset one: both read as "".
    result = result && getAgentId()
        .equals(other.getAgentId());
    result = result && getVersion()
        .equals(other.getVersion());
    // Both sides must agree on presence first. Once they do, checking hasHystrixConfig on this
    // side alone is enough to guard the value comparison.
    result = result && (hasHystrixConfig() == other.hasHystrixConfig());
    if (hasHystrixConfig()) {
      result = result && getHystrixConfig()
          .equals(other.getHystrixConfig());
    }
    result = result && (hasRateLimitConfig() == other.hasRateLimitConfig());
    if (hasRateLimitConfig()) {
      result = result && getRateLimitConfig()
          .equals(other.getRateLimitConfig());
    }
    result = result && (hasFaultToleranceConfig() == other.hasFaultToleranceConfig());
    if (hasFaultToleranceConfig()) {
      result = result && getFaultToleranceConfig()
          .equals(other.getFaultToleranceConfig());
    }
    result = result && (hasLoadBalancedConfig() == other.hasLoadBalancedConfig());
    if (hasLoadBalancedConfig()) {
      result = result && getLoadBalancedConfig()
          .equals(other.getLoadBalancedConfig());
    }
    result = result && (hasRouterConfig() == other.hasRouterConfig());
    if (hasRouterConfig()) {
      result = result && getRouterConfig()
          .equals(other.getRouterConfig());
    }
    result = result && (hasDivideConfig() == other.hasDivideConfig());
    if (hasDivideConfig()) {
      result = result && getDivideConfig()
          .equals(other.getDivideConfig());
    }
    result = result && getConfigType()
        .equals(other.getConfigType());
    result = result && (hasAuthenticationConfig() == other.hasAuthenticationConfig());
    if (hasAuthenticationConfig()) {
      result = result && getAuthenticationConfig()
          .equals(other.getAuthenticationConfig());
    }
    result = result && (hasServiceOnlineConfig() == other.hasServiceOnlineConfig());
    if (hasServiceOnlineConfig()) {
      result = result && getServiceOnlineConfig()
          .equals(other.getServiceOnlineConfig());
    }
    result = result && (hasTurbineAddressConfig() == other.hasTurbineAddressConfig());
    if (hasTurbineAddressConfig()) {
      result = result && getTurbineAddressConfig()
          .equals(other.getTurbineAddressConfig());
    }
    result = result && (hasApolloNamespaceConfig() == other.hasApolloNamespaceConfig());
    if (hasApolloNamespaceConfig()) {
      result = result && getApolloNamespaceConfig()
          .equals(other.getApolloNamespaceConfig());
    }
    result = result && (hasPriorityRouteConfig() == other.hasPriorityRouteConfig());
    if (hasPriorityRouteConfig()) {
      result = result && getPriorityRouteConfig()
          .equals(other.getPriorityRouteConfig());
    }
    result = result && (hasColorChainConfig() == other.hasColorChainConfig());
    if (hasColorChainConfig()) {
      result = result && getColorChainConfig()
          .equals(other.getColorChainConfig());
    }
    result = result && getRegistryId()
        .equals(other.getRegistryId());
    result = result && (hasArthasConfig() == other.hasArthasConfig());
    if (hasArthasConfig()) {
      result = result && getArthasConfig()
          .equals(other.getArthasConfig());
    }
    // Unknown fields take part in equality, so two messages with the same declared fields but
    // different unrecognized data are unequal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode of 0 means not computed yet. A hash that works out to exactly 0 is
    // therefore recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts at 41, folds in the descriptor hash with multiplier 19, then each field number with
    // 37 and each value with 53; unknown fields use 29. Example opening step: 41 * 19 = 779, plus
    // the descriptor's hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // String fields are mixed in unconditionally, in step with equals, which compares them without
    // a presence check.
    hash = (37 * hash) + AGENTID_FIELD_NUMBER;
    hash = (53 * hash) + getAgentId().hashCode();
    hash = (37 * hash) + VERSION_FIELD_NUMBER;
    hash = (53 * hash) + getVersion().hashCode();
    // Nested messages are mixed in only when present, so the presence difference that equals
    // checks also feeds the hash.
    if (hasHystrixConfig()) {
      hash = (37 * hash) + HYSTRIXCONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getHystrixConfig().hashCode();
    }
    if (hasRateLimitConfig()) {
      hash = (37 * hash) + RATELIMITCONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getRateLimitConfig().hashCode();
    }
    if (hasFaultToleranceConfig()) {
      hash = (37 * hash) + FAULTTOLERANCECONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getFaultToleranceConfig().hashCode();
    }
    if (hasLoadBalancedConfig()) {
      hash = (37 * hash) + LOADBALANCEDCONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getLoadBalancedConfig().hashCode();
    }
    if (hasRouterConfig()) {
      hash = (37 * hash) + ROUTERCONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getRouterConfig().hashCode();
    }
    if (hasDivideConfig()) {
      hash = (37 * hash) + DIVIDECONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getDivideConfig().hashCode();
    }
    hash = (37 * hash) + CONFIGTYPE_FIELD_NUMBER;
    hash = (53 * hash) + getConfigType().hashCode();
    if (hasAuthenticationConfig()) {
      hash = (37 * hash) + AUTHENTICATIONCONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getAuthenticationConfig().hashCode();
    }
    if (hasServiceOnlineConfig()) {
      hash = (37 * hash) + SERVICEONLINECONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getServiceOnlineConfig().hashCode();
    }
    if (hasTurbineAddressConfig()) {
      hash = (37 * hash) + TURBINEADDRESSCONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getTurbineAddressConfig().hashCode();
    }
    if (hasApolloNamespaceConfig()) {
      hash = (37 * hash) + APOLLONAMESPACECONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getApolloNamespaceConfig().hashCode();
    }
    if (hasPriorityRouteConfig()) {
      hash = (37 * hash) + PRIORITYROUTECONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getPriorityRouteConfig().hashCode();
    }
    if (hasColorChainConfig()) {
      hash = (37 * hash) + COLORCHAINCONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getColorChainConfig().hashCode();
    }
    hash = (37 * hash) + REGISTRYID_FIELD_NUMBER;
    hash = (53 * hash) + getRegistryId().hashCode();
    if (hasArthasConfig()) {
      hash = (37 * hash) + ARTHASCONFIG_FIELD_NUMBER;
      hash = (53 * hash) + getArthasConfig().hashCode();
    }
    // Unknown fields go in last, with multiplier 29, matching their place in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    // Cached on the instance; overflow during the multiplications simply wraps, as int arithmetic
    // does.
    memoizedHashCode = hash;
    return hash;
  }

  public static AgentConfigInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every byte-based parseFrom passes the data to PARSER, whose parsePartialFrom runs the stream
    // constructor. The library's parser then checks the result is initialized, which holds for
    // this message because isInitialized returns true.
    return PARSER.parseFrom(data);
  }
  public static AgentConfigInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Same as above, with the extension registry passed down to each nested readMessage call.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AgentConfigInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // ByteString input follows the same parser path.
    return PARSER.parseFrom(data);
  }
  public static AgentConfigInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AgentConfigInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    // Byte array input follows the same parser path; malformed bytes raise
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static AgentConfigInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AgentConfigInfo parseFrom(InputStream input)
      throws IOException {
    // Stream variants go through parseWithIOException, so read failures reach the caller as
    // IOException instead of being wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AgentConfigInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static AgentConfigInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several messages can be
    // read back to back from one stream. At end of stream the library returns null instead of a
    // message.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static AgentConfigInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Delimited read with an extension registry, otherwise identical to the method above.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AgentConfigInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    // Parses from a CodedInputStream the caller has already positioned; the message runs until
    // that stream ends or reaches its current limit.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static AgentConfigInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from DEFAULT_INSTANCE, which toBuilder turns into an empty Builder without merging
    // anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AgentConfigInfo prototype) {
    // Copies the prototype's non-default fields into a new Builder through
    // mergeFrom(AgentConfigInfo), so empty strings in the prototype are not copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets a bare Builder. Any other instance is
    // merged into an empty Builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used by the library when this message is edited as a field of an enclosing builder; the
    // parent receives this builder's change notifications.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code config.AgentConfigInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:config.AgentConfigInfo)
      AgentConfigInfoOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Builder reports the same descriptor as the message class, so reflective access sees one
      // type.
      return AgentConfigProto.internal_static_config_AgentConfigInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AgentConfigProto.internal_static_config_AgentConfigInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AgentConfigInfo.class, Builder.class);
    }

    // Construct using com.netease.cloud.nsf.common.proto.AgentConfigInfo.newBuilder()
    private Builder() {
      // Reached through toBuilder and newBuilder. The field initializers leave every string empty
      // and every nested message absent.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // With a parent, changes made here are reported upward through onChanged, so the enclosing
      // builder knows its cached state is out of date.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // No nested field builders are created here. Each is created on the first call to its
      // get...FieldBuilder method.
      if (AgentConfigInfo.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear resets the unknown fields. The steps below then return every declared field to
      // its default.
      super.clear();
      agentId_ = "";

      version_ = "";

      // Both branches null the plain field. When a nested builder exists it is dropped too, so
      // hasHystrixConfig reports false afterwards and any HystrixConfig.Builder handed out earlier
      // no longer feeds this one.
      if (hystrixConfigBuilder_ == null) {
        hystrixConfig_ = null;
      } else {
        hystrixConfig_ = null;
        hystrixConfigBuilder_ = null;
      }
      if (rateLimitConfigBuilder_ == null) {
        rateLimitConfig_ = null;
      } else {
        rateLimitConfig_ = null;
        rateLimitConfigBuilder_ = null;
      }
      if (faultToleranceConfigBuilder_ == null) {
        faultToleranceConfig_ = null;
      } else {
        faultToleranceConfig_ = null;
        faultToleranceConfigBuilder_ = null;
      }
      if (loadBalancedConfigBuilder_ == null) {
        loadBalancedConfig_ = null;
      } else {
        loadBalancedConfig_ = null;
        loadBalancedConfigBuilder_ = null;
      }
      if (routerConfigBuilder_ == null) {
        routerConfig_ = null;
      } else {
        routerConfig_ = null;
        routerConfigBuilder_ = null;
      }
      if (divideConfigBuilder_ == null) {
        divideConfig_ = null;
      } else {
        divideConfig_ = null;
        divideConfigBuilder_ = null;
      }
      configType_ = "";

      if (authenticationConfigBuilder_ == null) {
        authenticationConfig_ = null;
      } else {
        authenticationConfig_ = null;
        authenticationConfigBuilder_ = null;
      }
      if (serviceOnlineConfigBuilder_ == null) {
        serviceOnlineConfig_ = null;
      } else {
        serviceOnlineConfig_ = null;
        serviceOnlineConfigBuilder_ = null;
      }
      if (turbineAddressConfigBuilder_ == null) {
        turbineAddressConfig_ = null;
      } else {
        turbineAddressConfig_ = null;
        turbineAddressConfigBuilder_ = null;
      }
      if (apolloNamespaceConfigBuilder_ == null) {
        apolloNamespaceConfig_ = null;
      } else {
        apolloNamespaceConfig_ = null;
        apolloNamespaceConfigBuilder_ = null;
      }
      if (priorityRouteConfigBuilder_ == null) {
        priorityRouteConfig_ = null;
      } else {
        priorityRouteConfig_ = null;
        priorityRouteConfigBuilder_ = null;
      }
      if (colorChainConfigBuilder_ == null) {
        colorChainConfig_ = null;
      } else {
        colorChainConfig_ = null;
        colorChainConfigBuilder_ = null;
      }
      registryId_ = "";

      if (arthasConfigBuilder_ == null) {
        arthasConfig_ = null;
      } else {
        arthasConfig_ = null;
        arthasConfigBuilder_ = null;
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      // Same descriptor object as the message's static getDescriptor.
      return AgentConfigProto.internal_static_config_AgentConfigInfo_descriptor;
    }

    @Override
    public AgentConfigInfo getDefaultInstanceForType() {
      // The shared empty message; clearAgentId and the other string clear methods read their
      // defaults from it.
      return AgentConfigInfo.getDefaultInstance();
    }

    @Override
    public AgentConfigInfo build() {
      // buildPartial followed by the initialization check. Because the message's isInitialized
      // returns true, build does not throw for missing fields.
      AgentConfigInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AgentConfigInfo buildPartial() {
      // The new message takes the builder's unknown fields in its constructor, and each declared
      // field is then copied by assignment.
      AgentConfigInfo result = new AgentConfigInfo(this);
      // Strings are shared as they are, whether String or ByteString. Both forms are immutable,
      // and later setter calls replace the builder's reference, so they do not reach the built
      // message.
      result.agentId_ = agentId_;
      result.version_ = version_;
      // Without a nested builder, the current message reference is shared. With one, the nested
      // builder is built, so the result holds a snapshot of its current state.
      if (hystrixConfigBuilder_ == null) {
        result.hystrixConfig_ = hystrixConfig_;
      } else {
        result.hystrixConfig_ = hystrixConfigBuilder_.build();
      }
      if (rateLimitConfigBuilder_ == null) {
        result.rateLimitConfig_ = rateLimitConfig_;
      } else {
        result.rateLimitConfig_ = rateLimitConfigBuilder_.build();
      }
      if (faultToleranceConfigBuilder_ == null) {
        result.faultToleranceConfig_ = faultToleranceConfig_;
      } else {
        result.faultToleranceConfig_ = faultToleranceConfigBuilder_.build();
      }
      if (loadBalancedConfigBuilder_ == null) {
        result.loadBalancedConfig_ = loadBalancedConfig_;
      } else {
        result.loadBalancedConfig_ = loadBalancedConfigBuilder_.build();
      }
      if (routerConfigBuilder_ == null) {
        result.routerConfig_ = routerConfig_;
      } else {
        result.routerConfig_ = routerConfigBuilder_.build();
      }
      if (divideConfigBuilder_ == null) {
        result.divideConfig_ = divideConfig_;
      } else {
        result.divideConfig_ = divideConfigBuilder_.build();
      }
      result.configType_ = configType_;
      if (authenticationConfigBuilder_ == null) {
        result.authenticationConfig_ = authenticationConfig_;
      } else {
        result.authenticationConfig_ = authenticationConfigBuilder_.build();
      }
      if (serviceOnlineConfigBuilder_ == null) {
        result.serviceOnlineConfig_ = serviceOnlineConfig_;
      } else {
        result.serviceOnlineConfig_ = serviceOnlineConfigBuilder_.build();
      }
      if (turbineAddressConfigBuilder_ == null) {
        result.turbineAddressConfig_ = turbineAddressConfig_;
      } else {
        result.turbineAddressConfig_ = turbineAddressConfigBuilder_.build();
      }
      if (apolloNamespaceConfigBuilder_ == null) {
        result.apolloNamespaceConfig_ = apolloNamespaceConfig_;
      } else {
        result.apolloNamespaceConfig_ = apolloNamespaceConfigBuilder_.build();
      }
      if (priorityRouteConfigBuilder_ == null) {
        result.priorityRouteConfig_ = priorityRouteConfig_;
      } else {
        result.priorityRouteConfig_ = priorityRouteConfigBuilder_.build();
      }
      if (colorChainConfigBuilder_ == null) {
        result.colorChainConfig_ = colorChainConfig_;
      } else {
        result.colorChainConfig_ = colorChainConfigBuilder_.build();
      }
      result.registryId_ = registryId_;
      if (arthasConfigBuilder_ == null) {
        result.arthasConfig_ = arthasConfig_;
      } else {
        result.arthasConfig_ = arthasConfigBuilder_.build();
      }
      // onBuilt marks this builder clean when it has a parent, so the next change notifies the
      // parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // Returns a separate Builder with the same contents; later changes to either one do not
      // affect the other.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // The reflective field methods here only narrow the return type to Builder. The work is done
      // in the superclass through the accessor table from internalGetFieldAccessorTable.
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
      // Passed to the superclass unchanged, like the other reflective methods.
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index,
        Object value) {
      // Passed to the superclass unchanged; none of the seventeen declared fields is repeated.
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
      // Another AgentConfigInfo takes the typed merge below. Any other Message is merged
      // reflectively by the superclass, which matches fields by descriptor.
      if (other instanceof AgentConfigInfo) {
        return mergeFrom((AgentConfigInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Non-empty strings overwrite, present nested messages merge recursively, and unknown fields
     * are added. Example: with agentId "a" here, merging an other whose agentId is "" keeps "a",
     * and merging one with "b" gives "b". A merge therefore cannot reset a string to empty.
     */
    public Builder mergeFrom(AgentConfigInfo other) {
      // The default instance has nothing to contribute, so the merge returns early and onChanged
      // is not called.
      if (other == AgentConfigInfo.getDefaultInstance()) return this;
      if (!other.getAgentId().isEmpty()) {
        // Copies the stored reference, String or ByteString, rather than the decoded value, so no
        // conversion happens during the merge.
        agentId_ = other.agentId_;
        onChanged();
      }
      if (!other.getVersion().isEmpty()) {
        version_ = other.version_;
        onChanged();
      }
      if (other.hasHystrixConfig()) {
        // Delegates to mergeHystrixConfig, so a nested builder already in use receives the merge
        // as well.
        mergeHystrixConfig(other.getHystrixConfig());
      }
      if (other.hasRateLimitConfig()) {
        mergeRateLimitConfig(other.getRateLimitConfig());
      }
      if (other.hasFaultToleranceConfig()) {
        mergeFaultToleranceConfig(other.getFaultToleranceConfig());
      }
      if (other.hasLoadBalancedConfig()) {
        mergeLoadBalancedConfig(other.getLoadBalancedConfig());
      }
      if (other.hasRouterConfig()) {
        mergeRouterConfig(other.getRouterConfig());
      }
      if (other.hasDivideConfig()) {
        mergeDivideConfig(other.getDivideConfig());
      }
      if (!other.getConfigType().isEmpty()) {
        // Field 9 follows the same non-empty-only rule as field 1.
        configType_ = other.configType_;
        onChanged();
      }
      if (other.hasAuthenticationConfig()) {
        mergeAuthenticationConfig(other.getAuthenticationConfig());
      }
      if (other.hasServiceOnlineConfig()) {
        mergeServiceOnlineConfig(other.getServiceOnlineConfig());
      }
      if (other.hasTurbineAddressConfig()) {
        mergeTurbineAddressConfig(other.getTurbineAddressConfig());
      }
      if (other.hasApolloNamespaceConfig()) {
        mergeApolloNamespaceConfig(other.getApolloNamespaceConfig());
      }
      if (other.hasPriorityRouteConfig()) {
        mergePriorityRouteConfig(other.getPriorityRouteConfig());
      }
      if (other.hasColorChainConfig()) {
        mergeColorChainConfig(other.getColorChainConfig());
      }
      if (!other.getRegistryId().isEmpty()) {
        // Field 16 follows the same rule; an empty registryId in other leaves the current value.
        registryId_ = other.registryId_;
        onChanged();
      }
      if (other.hasArthasConfig()) {
        mergeArthasConfig(other.getArthasConfig());
      }
      // Unknown fields from other are merged into, not substituted for, the ones already here.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so any state of this builder can be built.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      AgentConfigInfo parsedMessage = null;
      try {
        // Parses a complete message first and then merges it, so data from the stream follows the
        // rules of mergeFrom(AgentConfigInfo).
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // If parsing fails, the partial message attached to the exception is recovered, and the
        // finally block still merges it before the exception leaves. The builder then holds every
        // field read before the error.
        parsedMessage = (AgentConfigInfo) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from I/O,
        // and otherwise the protocol exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same dual String or ByteString storage as the message's agentId_, starting as the empty
     * String. Unlike the message field, it is not volatile.
     */
    private Object agentId_ = "";
    /**
     * <code>string agentId = 1;</code>
     */
    public String getAgentId() {
      // Same lazy decoding as the message getter; the decoded String replaces the ByteString in
      // the builder field.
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
      // Lazy UTF-8 encoding with caching, as in the message class.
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
      // Null is rejected because the field has no null state; clearAgentId returns it to the empty
      // default. A String is stored as given, and encoding waits until getAgentIdBytes needs it.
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
      
      // Resets to the default instance's value, the empty String set by the private constructor.
      agentId_ = getDefaultInstance().getAgentId();
      onChanged();
      return this;
    }
    /**
     * <code>string agentId = 1;</code>
     */
    public Builder setAgentIdBytes(
        ByteString value) {
      // Null is rejected for the same reason as in setAgentId.
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, keeping the guarantee that parsing gives through
  // readStringRequireUtf8.
  checkByteStringIsUtf8(value);
      
      agentId_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder storage for field 2, starting as the empty String.
     */
    private Object version_ = "";
    /**
     * <code>string version = 2;</code>
     */
    public String getVersion() {
      // Lazy decode for field 2, as in getAgentId.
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
      // Lazy encode for field 2, as in getAgentIdBytes.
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
      // Rejects null; any String is accepted and encoded only when needed.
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
      
      // Resets field 2 to the default instance's empty String.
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
  // Rejects bytes that are not valid UTF-8 before storing them as field 2.
  checkByteStringIsUtf8(value);
      
      version_ = value;
      onChanged();
      return this;
    }

    /**
     * Plain storage for field 3 while no nested builder exists. Once getHystrixConfigFieldBuilder
     * creates hystrixConfigBuilder_, this field is set to null and the nested builder holds the
     * value. Every accessor below branches on which of the two is in use.
     */
    private HystrixConfig hystrixConfig_ = null;
    private SingleFieldBuilderV3<
        HystrixConfig, HystrixConfig.Builder, HystrixConfigOrBuilder> hystrixConfigBuilder_;
    /**
     * <code>.config.HystrixConfig hystrixConfig = 3;</code>
     */
    public boolean hasHystrixConfig() {
      // A nested builder counts as presence even if nothing was set on it, so calling
      // getHystrixConfigBuilder alone makes field 3 present in the built message.
      return hystrixConfigBuilder_ != null || hystrixConfig_ != null;
    }
    /**
     * <code>.config.HystrixConfig hystrixConfig = 3;</code>
     */
    public HystrixConfig getHystrixConfig() {
      // The plain path falls back to the default instance. The builder path builds the nested
      // builder's current state through getMessage.
      if (hystrixConfigBuilder_ == null) {
        return hystrixConfig_ == null ? HystrixConfig.getDefaultInstance() : hystrixConfig_;
      } else {
        return hystrixConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.HystrixConfig hystrixConfig = 3;</code>
     */
    public Builder setHystrixConfig(HystrixConfig value) {
      // With a nested builder in use, the value goes into that builder, so builders already handed
      // out stay linked. Only the plain path checks for null here.
      if (hystrixConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        hystrixConfig_ = value;
        onChanged();
      } else {
        hystrixConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.HystrixConfig hystrixConfig = 3;</code>
     */
    public Builder setHystrixConfig(
        HystrixConfig.Builder builderForValue) {
      // builderForValue is built at once, so edits made to it afterwards do not change this field.
      if (hystrixConfigBuilder_ == null) {
        hystrixConfig_ = builderForValue.build();
        onChanged();
      } else {
        hystrixConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.HystrixConfig hystrixConfig = 3;</code>
     */
    public Builder mergeHystrixConfig(HystrixConfig value) {
      // If a value is already present, it is combined with value through a temporary builder:
      // fields set in value win and the rest are kept. If no value is present, value is stored
      // directly. Example: an existing message with fields A and B set, merged with a value
      // setting only B, yields A kept and B taken from value.
      if (hystrixConfigBuilder_ == null) {
        if (hystrixConfig_ != null) {
          hystrixConfig_ =
            HystrixConfig.newBuilder(hystrixConfig_).mergeFrom(value).buildPartial();
        } else {
          hystrixConfig_ = value;
        }
        onChanged();
      } else {
        hystrixConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.HystrixConfig hystrixConfig = 3;</code>
     */
    public Builder clearHystrixConfig() {
      // Dropping the nested builder instead of clearing it detaches any HystrixConfig.Builder
      // obtained earlier, so later edits to that builder no longer reach this one.
      if (hystrixConfigBuilder_ == null) {
        hystrixConfig_ = null;
        onChanged();
      } else {
        hystrixConfig_ = null;
        hystrixConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.HystrixConfig hystrixConfig = 3;</code>
     */
    public HystrixConfig.Builder getHystrixConfigBuilder() {
      
      // onChanged runs first, because the returned builder is edited later, outside this class.
      // Field 3 counts as present from this call on.
      onChanged();
      return getHystrixConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.HystrixConfig hystrixConfig = 3;</code>
     */
    public HystrixConfigOrBuilder getHystrixConfigOrBuilder() {
      // Returns a live view without building anything: the nested builder's state if one exists,
      // otherwise the plain message or the default instance.
      if (hystrixConfigBuilder_ != null) {
        return hystrixConfigBuilder_.getMessageOrBuilder();
      } else {
        return hystrixConfig_ == null ?
            HystrixConfig.getDefaultInstance() : hystrixConfig_;
      }
    }
    /**
     * <code>.config.HystrixConfig hystrixConfig = 3;</code>
     */
    private SingleFieldBuilderV3<
        HystrixConfig, HystrixConfig.Builder, HystrixConfigOrBuilder>
        getHystrixConfigFieldBuilder() {
      // Created at most once until the field is cleared. It starts from the current value or the
      // default instance, reports changes through getParentForChildren, and takes isClean to know
      // whether the parent still needs notifying.
      if (hystrixConfigBuilder_ == null) {
        hystrixConfigBuilder_ = new SingleFieldBuilderV3<
            HystrixConfig, HystrixConfig.Builder, HystrixConfigOrBuilder>(
                getHystrixConfig(),
                getParentForChildren(),
                isClean());
        // Nulling the plain field leaves the nested builder as the only holder of field 3's value.
        hystrixConfig_ = null;
      }
      return hystrixConfigBuilder_;
    }

    /**
     * Plain storage for field 4, nulled once rateLimitConfigBuilder_ takes over, following the
     * same two-holder scheme as field 3.
     */
    private RateLimitConfig rateLimitConfig_ = null;
    private SingleFieldBuilderV3<
        RateLimitConfig, RateLimitConfig.Builder, RateLimitConfigOrBuilder> rateLimitConfigBuilder_;
    /**
     * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    public boolean hasRateLimitConfig() {
      // Presence for field 4; an unused nested builder still counts.
      return rateLimitConfigBuilder_ != null || rateLimitConfig_ != null;
    }
    /**
     * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    public RateLimitConfig getRateLimitConfig() {
      if (rateLimitConfigBuilder_ == null) {
        return rateLimitConfig_ == null ? RateLimitConfig.getDefaultInstance() : rateLimitConfig_;
      } else {
        return rateLimitConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    public Builder setRateLimitConfig(RateLimitConfig value) {
      // Plain path rejects null; the nested builder path hands the value to setMessage.
      if (rateLimitConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        rateLimitConfig_ = value;
        onChanged();
      } else {
        rateLimitConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    public Builder setRateLimitConfig(
        RateLimitConfig.Builder builderForValue) {
      // The passed builder is built immediately, so later edits to it are not seen.
      if (rateLimitConfigBuilder_ == null) {
        rateLimitConfig_ = builderForValue.build();
        onChanged();
      } else {
        rateLimitConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    public Builder mergeRateLimitConfig(RateLimitConfig value) {
      // Present value: merged through RateLimitConfig.newBuilder with the existing message, so
      // fields set in value win. Absent: value is stored as given.
      if (rateLimitConfigBuilder_ == null) {
        if (rateLimitConfig_ != null) {
          rateLimitConfig_ =
            RateLimitConfig.newBuilder(rateLimitConfig_).mergeFrom(value).buildPartial();
        } else {
          rateLimitConfig_ = value;
        }
        onChanged();
      } else {
        rateLimitConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    public Builder clearRateLimitConfig() {
      // Clearing also drops rateLimitConfigBuilder_, detaching builders handed out earlier.
      if (rateLimitConfigBuilder_ == null) {
        rateLimitConfig_ = null;
        onChanged();
      } else {
        rateLimitConfig_ = null;
        rateLimitConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    public RateLimitConfig.Builder getRateLimitConfigBuilder() {
      
      // Marks a change before returning the nested builder; field 4 becomes present.
      onChanged();
      return getRateLimitConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    public RateLimitConfigOrBuilder getRateLimitConfigOrBuilder() {
      if (rateLimitConfigBuilder_ != null) {
        return rateLimitConfigBuilder_.getMessageOrBuilder();
      } else {
        return rateLimitConfig_ == null ?
            RateLimitConfig.getDefaultInstance() : rateLimitConfig_;
      }
    }
    /**
     * <code>.config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    private SingleFieldBuilderV3<
        RateLimitConfig, RateLimitConfig.Builder, RateLimitConfigOrBuilder>
        getRateLimitConfigFieldBuilder() {
      // Seeds the nested builder with the current RateLimitConfig or its default, then nulls the
      // plain field.
      if (rateLimitConfigBuilder_ == null) {
        rateLimitConfigBuilder_ = new SingleFieldBuilderV3<
            RateLimitConfig, RateLimitConfig.Builder, RateLimitConfigOrBuilder>(
                getRateLimitConfig(),
                getParentForChildren(),
                isClean());
        rateLimitConfig_ = null;
      }
      return rateLimitConfigBuilder_;
    }

    /**
     * Plain storage for field 5, used until faultToleranceConfigBuilder_ exists.
     */
    private FaultToleranceConfig faultToleranceConfig_ = null;
    private SingleFieldBuilderV3<
        FaultToleranceConfig, FaultToleranceConfig.Builder, FaultToleranceConfigOrBuilder> faultToleranceConfigBuilder_;
    /**
     * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    public boolean hasFaultToleranceConfig() {
      // Presence for field 5, true for a plain value or any nested builder.
      return faultToleranceConfigBuilder_ != null || faultToleranceConfig_ != null;
    }
    /**
     * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    public FaultToleranceConfig getFaultToleranceConfig() {
      if (faultToleranceConfigBuilder_ == null) {
        return faultToleranceConfig_ == null ? FaultToleranceConfig.getDefaultInstance() : faultToleranceConfig_;
      } else {
        return faultToleranceConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    public Builder setFaultToleranceConfig(FaultToleranceConfig value) {
      // Plain path null check, or delegation to the nested builder.
      if (faultToleranceConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        faultToleranceConfig_ = value;
        onChanged();
      } else {
        faultToleranceConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    public Builder setFaultToleranceConfig(
        FaultToleranceConfig.Builder builderForValue) {
      // Takes a snapshot of builderForValue by building it now.
      if (faultToleranceConfigBuilder_ == null) {
        faultToleranceConfig_ = builderForValue.build();
        onChanged();
      } else {
        faultToleranceConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    public Builder mergeFaultToleranceConfig(FaultToleranceConfig value) {
      // Merges into an existing FaultToleranceConfig, or adopts value directly when none is
      // present.
      if (faultToleranceConfigBuilder_ == null) {
        if (faultToleranceConfig_ != null) {
          faultToleranceConfig_ =
            FaultToleranceConfig.newBuilder(faultToleranceConfig_).mergeFrom(value).buildPartial();
        } else {
          faultToleranceConfig_ = value;
        }
        onChanged();
      } else {
        faultToleranceConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    public Builder clearFaultToleranceConfig() {
      // Clears both holders, so hasFaultToleranceConfig turns false.
      if (faultToleranceConfigBuilder_ == null) {
        faultToleranceConfig_ = null;
        onChanged();
      } else {
        faultToleranceConfig_ = null;
        faultToleranceConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    public FaultToleranceConfig.Builder getFaultToleranceConfigBuilder() {
      
      // Returns an editable builder for field 5 and makes the field present.
      onChanged();
      return getFaultToleranceConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    public FaultToleranceConfigOrBuilder getFaultToleranceConfigOrBuilder() {
      if (faultToleranceConfigBuilder_ != null) {
        return faultToleranceConfigBuilder_.getMessageOrBuilder();
      } else {
        return faultToleranceConfig_ == null ?
            FaultToleranceConfig.getDefaultInstance() : faultToleranceConfig_;
      }
    }
    /**
     * <code>.config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    private SingleFieldBuilderV3<
        FaultToleranceConfig, FaultToleranceConfig.Builder, FaultToleranceConfigOrBuilder>
        getFaultToleranceConfigFieldBuilder() {
      // Creates the nested builder from the current value once, then leaves it as the only holder.
      if (faultToleranceConfigBuilder_ == null) {
        faultToleranceConfigBuilder_ = new SingleFieldBuilderV3<
            FaultToleranceConfig, FaultToleranceConfig.Builder, FaultToleranceConfigOrBuilder>(
                getFaultToleranceConfig(),
                getParentForChildren(),
                isClean());
        faultToleranceConfig_ = null;
      }
      return faultToleranceConfigBuilder_;
    }

    /**
     * Plain storage for field 6, used until loadBalancedConfigBuilder_ exists.
     */
    private LoadBalancedConfig loadBalancedConfig_ = null;
    private SingleFieldBuilderV3<
        LoadBalancedConfig, LoadBalancedConfig.Builder, LoadBalancedConfigOrBuilder> loadBalancedConfigBuilder_;
    /**
     * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    public boolean hasLoadBalancedConfig() {
      // Presence for field 6.
      return loadBalancedConfigBuilder_ != null || loadBalancedConfig_ != null;
    }
    /**
     * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    public LoadBalancedConfig getLoadBalancedConfig() {
      if (loadBalancedConfigBuilder_ == null) {
        return loadBalancedConfig_ == null ? LoadBalancedConfig.getDefaultInstance() : loadBalancedConfig_;
      } else {
        return loadBalancedConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    public Builder setLoadBalancedConfig(LoadBalancedConfig value) {
      // Null is checked only on the plain path.
      if (loadBalancedConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        loadBalancedConfig_ = value;
        onChanged();
      } else {
        loadBalancedConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    public Builder setLoadBalancedConfig(
        LoadBalancedConfig.Builder builderForValue) {
      // builderForValue is built now, as with the other nested fields.
      if (loadBalancedConfigBuilder_ == null) {
        loadBalancedConfig_ = builderForValue.build();
        onChanged();
      } else {
        loadBalancedConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    public Builder mergeLoadBalancedConfig(LoadBalancedConfig value) {
      // Present value: field-wise merge with value winning. Absent: value adopted as is.
      if (loadBalancedConfigBuilder_ == null) {
        if (loadBalancedConfig_ != null) {
          loadBalancedConfig_ =
            LoadBalancedConfig.newBuilder(loadBalancedConfig_).mergeFrom(value).buildPartial();
        } else {
          loadBalancedConfig_ = value;
        }
        onChanged();
      } else {
        loadBalancedConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    public Builder clearLoadBalancedConfig() {
      // Drops both holders for field 6.
      if (loadBalancedConfigBuilder_ == null) {
        loadBalancedConfig_ = null;
        onChanged();
      } else {
        loadBalancedConfig_ = null;
        loadBalancedConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    public LoadBalancedConfig.Builder getLoadBalancedConfigBuilder() {
      
      // Field 6 becomes present as soon as its builder is requested.
      onChanged();
      return getLoadBalancedConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    public LoadBalancedConfigOrBuilder getLoadBalancedConfigOrBuilder() {
      if (loadBalancedConfigBuilder_ != null) {
        return loadBalancedConfigBuilder_.getMessageOrBuilder();
      } else {
        return loadBalancedConfig_ == null ?
            LoadBalancedConfig.getDefaultInstance() : loadBalancedConfig_;
      }
    }
    /**
     * <code>.config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    private SingleFieldBuilderV3<
        LoadBalancedConfig, LoadBalancedConfig.Builder, LoadBalancedConfigOrBuilder>
        getLoadBalancedConfigFieldBuilder() {
      // Lazily creates the nested builder seeded with the current LoadBalancedConfig.
      if (loadBalancedConfigBuilder_ == null) {
        loadBalancedConfigBuilder_ = new SingleFieldBuilderV3<
            LoadBalancedConfig, LoadBalancedConfig.Builder, LoadBalancedConfigOrBuilder>(
                getLoadBalancedConfig(),
                getParentForChildren(),
                isClean());
        loadBalancedConfig_ = null;
      }
      return loadBalancedConfigBuilder_;
    }

    /**
     * Plain storage for field 7, used until routerConfigBuilder_ exists.
     */
    private RouterConfig routerConfig_ = null;
    private SingleFieldBuilderV3<
        RouterConfig, RouterConfig.Builder, RouterConfigOrBuilder> routerConfigBuilder_;
    /**
     * <code>.config.RouterConfig routerConfig = 7;</code>
     */
    public boolean hasRouterConfig() {
      // Presence for field 7.
      return routerConfigBuilder_ != null || routerConfig_ != null;
    }
    /**
     * <code>.config.RouterConfig routerConfig = 7;</code>
     */
    public RouterConfig getRouterConfig() {
      if (routerConfigBuilder_ == null) {
        return routerConfig_ == null ? RouterConfig.getDefaultInstance() : routerConfig_;
      } else {
        return routerConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.RouterConfig routerConfig = 7;</code>
     */
    public Builder setRouterConfig(RouterConfig value) {
      // Stores value on the plain path after a null check, otherwise passes it to the nested
      // builder.
      if (routerConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        routerConfig_ = value;
        onChanged();
      } else {
        routerConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.RouterConfig routerConfig = 7;</code>
     */
    public Builder setRouterConfig(
        RouterConfig.Builder builderForValue) {
      // Snapshots the given RouterConfig.Builder by building it.
      if (routerConfigBuilder_ == null) {
        routerConfig_ = builderForValue.build();
        onChanged();
      } else {
        routerConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.RouterConfig routerConfig = 7;</code>
     */
    public Builder mergeRouterConfig(RouterConfig value) {
      // Field-wise merge into an existing RouterConfig, or direct adoption when absent.
      if (routerConfigBuilder_ == null) {
        if (routerConfig_ != null) {
          routerConfig_ =
            RouterConfig.newBuilder(routerConfig_).mergeFrom(value).buildPartial();
        } else {
          routerConfig_ = value;
        }
        onChanged();
      } else {
        routerConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.RouterConfig routerConfig = 7;</code>
     */
    public Builder clearRouterConfig() {
      // Clears field 7 and detaches any nested builder handed out before.
      if (routerConfigBuilder_ == null) {
        routerConfig_ = null;
        onChanged();
      } else {
        routerConfig_ = null;
        routerConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.RouterConfig routerConfig = 7;</code>
     */
    public RouterConfig.Builder getRouterConfigBuilder() {
      
      // Notifies first, then returns the nested builder, creating it if needed.
      onChanged();
      return getRouterConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.RouterConfig routerConfig = 7;</code>
     */
    public RouterConfigOrBuilder getRouterConfigOrBuilder() {
      if (routerConfigBuilder_ != null) {
        return routerConfigBuilder_.getMessageOrBuilder();
      } else {
        return routerConfig_ == null ?
            RouterConfig.getDefaultInstance() : routerConfig_;
      }
    }
    /**
     * <code>.config.RouterConfig routerConfig = 7;</code>
     */
    private SingleFieldBuilderV3<
        RouterConfig, RouterConfig.Builder, RouterConfigOrBuilder>
        getRouterConfigFieldBuilder() {
      // Nested builder seeded from the current value; the plain field is nulled after.
      if (routerConfigBuilder_ == null) {
        routerConfigBuilder_ = new SingleFieldBuilderV3<
            RouterConfig, RouterConfig.Builder, RouterConfigOrBuilder>(
                getRouterConfig(),
                getParentForChildren(),
                isClean());
        routerConfig_ = null;
      }
      return routerConfigBuilder_;
    }

    /**
     * Plain storage for field 8, used until divideConfigBuilder_ exists.
     */
    private DivideConfig divideConfig_ = null;
    private SingleFieldBuilderV3<
        DivideConfig, DivideConfig.Builder, DivideConfigOrBuilder> divideConfigBuilder_;
    /**
     * <code>.config.DivideConfig divideConfig = 8;</code>
     */
    public boolean hasDivideConfig() {
      // Presence for field 8.
      return divideConfigBuilder_ != null || divideConfig_ != null;
    }
    /**
     * <code>.config.DivideConfig divideConfig = 8;</code>
     */
    public DivideConfig getDivideConfig() {
      if (divideConfigBuilder_ == null) {
        return divideConfig_ == null ? DivideConfig.getDefaultInstance() : divideConfig_;
      } else {
        return divideConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.DivideConfig divideConfig = 8;</code>
     */
    public Builder setDivideConfig(DivideConfig value) {
      // Null check on the plain path only.
      if (divideConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        divideConfig_ = value;
        onChanged();
      } else {
        divideConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.DivideConfig divideConfig = 8;</code>
     */
    public Builder setDivideConfig(
        DivideConfig.Builder builderForValue) {
      // Builds builderForValue immediately.
      if (divideConfigBuilder_ == null) {
        divideConfig_ = builderForValue.build();
        onChanged();
      } else {
        divideConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.DivideConfig divideConfig = 8;</code>
     */
    public Builder mergeDivideConfig(DivideConfig value) {
      // Merge with value's set fields winning, or adoption when field 8 is absent.
      if (divideConfigBuilder_ == null) {
        if (divideConfig_ != null) {
          divideConfig_ =
            DivideConfig.newBuilder(divideConfig_).mergeFrom(value).buildPartial();
        } else {
          divideConfig_ = value;
        }
        onChanged();
      } else {
        divideConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.DivideConfig divideConfig = 8;</code>
     */
    public Builder clearDivideConfig() {
      // Clears field 8 and drops its nested builder.
      if (divideConfigBuilder_ == null) {
        divideConfig_ = null;
        onChanged();
      } else {
        divideConfig_ = null;
        divideConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.DivideConfig divideConfig = 8;</code>
     */
    public DivideConfig.Builder getDivideConfigBuilder() {
      
      // Requesting the builder makes field 8 present.
      onChanged();
      return getDivideConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.DivideConfig divideConfig = 8;</code>
     */
    public DivideConfigOrBuilder getDivideConfigOrBuilder() {
      if (divideConfigBuilder_ != null) {
        return divideConfigBuilder_.getMessageOrBuilder();
      } else {
        return divideConfig_ == null ?
            DivideConfig.getDefaultInstance() : divideConfig_;
      }
    }
    /**
     * <code>.config.DivideConfig divideConfig = 8;</code>
     */
    private SingleFieldBuilderV3<
        DivideConfig, DivideConfig.Builder, DivideConfigOrBuilder>
        getDivideConfigFieldBuilder() {
      // Lazily creates the nested builder for field 8.
      if (divideConfigBuilder_ == null) {
        divideConfigBuilder_ = new SingleFieldBuilderV3<
            DivideConfig, DivideConfig.Builder, DivideConfigOrBuilder>(
                getDivideConfig(),
                getParentForChildren(),
                isClean());
        divideConfig_ = null;
      }
      return divideConfigBuilder_;
    }

    /**
     * Builder storage for field 9, the empty String until set.
     */
    private Object configType_ = "";
    /**
     * <code>string configType = 9;</code>
     */
    public String getConfigType() {
      // Lazy decode for field 9.
      Object ref = configType_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        configType_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string configType = 9;</code>
     */
    public ByteString
        getConfigTypeBytes() {
      // Lazy encode for field 9.
      Object ref = configType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        configType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string configType = 9;</code>
     */
    public Builder setConfigType(
        String value) {
      // Rejects null; clearConfigType restores the empty default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      configType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string configType = 9;</code>
     */
    public Builder clearConfigType() {
      
      // Resets field 9 to the default instance's empty String.
      configType_ = getDefaultInstance().getConfigType();
      onChanged();
      return this;
    }
    /**
     * <code>string configType = 9;</code>
     */
    public Builder setConfigTypeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before storing them as field 9.
  checkByteStringIsUtf8(value);
      
      configType_ = value;
      onChanged();
      return this;
    }

    /**
     * Plain storage for field 10, used until authenticationConfigBuilder_ exists.
     */
    private AuthenticationConfig authenticationConfig_ = null;
    private SingleFieldBuilderV3<
        AuthenticationConfig, AuthenticationConfig.Builder, AuthenticationConfigOrBuilder> authenticationConfigBuilder_;
    /**
     * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
     */
    public boolean hasAuthenticationConfig() {
      // Presence for field 10.
      return authenticationConfigBuilder_ != null || authenticationConfig_ != null;
    }
    /**
     * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
     */
    public AuthenticationConfig getAuthenticationConfig() {
      if (authenticationConfigBuilder_ == null) {
        return authenticationConfig_ == null ? AuthenticationConfig.getDefaultInstance() : authenticationConfig_;
      } else {
        return authenticationConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
     */
    public Builder setAuthenticationConfig(AuthenticationConfig value) {
      // Plain path null check, or delegation to the nested builder.
      if (authenticationConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        authenticationConfig_ = value;
        onChanged();
      } else {
        authenticationConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
     */
    public Builder setAuthenticationConfig(
        AuthenticationConfig.Builder builderForValue) {
      // Snapshot of builderForValue taken by building it.
      if (authenticationConfigBuilder_ == null) {
        authenticationConfig_ = builderForValue.build();
        onChanged();
      } else {
        authenticationConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
     */
    public Builder mergeAuthenticationConfig(AuthenticationConfig value) {
      // Merges into an existing AuthenticationConfig, or adopts value when none is present.
      if (authenticationConfigBuilder_ == null) {
        if (authenticationConfig_ != null) {
          authenticationConfig_ =
            AuthenticationConfig.newBuilder(authenticationConfig_).mergeFrom(value).buildPartial();
        } else {
          authenticationConfig_ = value;
        }
        onChanged();
      } else {
        authenticationConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
     */
    public Builder clearAuthenticationConfig() {
      // Clears field 10, including any nested builder.
      if (authenticationConfigBuilder_ == null) {
        authenticationConfig_ = null;
        onChanged();
      } else {
        authenticationConfig_ = null;
        authenticationConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
     */
    public AuthenticationConfig.Builder getAuthenticationConfigBuilder() {
      
      // Field 10 becomes present once its builder is requested.
      onChanged();
      return getAuthenticationConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
     */
    public AuthenticationConfigOrBuilder getAuthenticationConfigOrBuilder() {
      if (authenticationConfigBuilder_ != null) {
        return authenticationConfigBuilder_.getMessageOrBuilder();
      } else {
        return authenticationConfig_ == null ?
            AuthenticationConfig.getDefaultInstance() : authenticationConfig_;
      }
    }
    /**
     * <code>.config.AuthenticationConfig authenticationConfig = 10;</code>
     */
    private SingleFieldBuilderV3<
        AuthenticationConfig, AuthenticationConfig.Builder, AuthenticationConfigOrBuilder>
        getAuthenticationConfigFieldBuilder() {
      // Creates the nested builder from the current value and nulls the plain field.
      if (authenticationConfigBuilder_ == null) {
        authenticationConfigBuilder_ = new SingleFieldBuilderV3<
            AuthenticationConfig, AuthenticationConfig.Builder, AuthenticationConfigOrBuilder>(
                getAuthenticationConfig(),
                getParentForChildren(),
                isClean());
        authenticationConfig_ = null;
      }
      return authenticationConfigBuilder_;
    }

    /**
     * Plain storage for field 11, used until serviceOnlineConfigBuilder_ exists.
     */
    private ServiceOnlineConfig serviceOnlineConfig_ = null;
    private SingleFieldBuilderV3<
        ServiceOnlineConfig, ServiceOnlineConfig.Builder, ServiceOnlineConfigOrBuilder> serviceOnlineConfigBuilder_;
    /**
     * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
     */
    public boolean hasServiceOnlineConfig() {
      // Presence for field 11.
      return serviceOnlineConfigBuilder_ != null || serviceOnlineConfig_ != null;
    }
    /**
     * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
     */
    public ServiceOnlineConfig getServiceOnlineConfig() {
      if (serviceOnlineConfigBuilder_ == null) {
        return serviceOnlineConfig_ == null ? ServiceOnlineConfig.getDefaultInstance() : serviceOnlineConfig_;
      } else {
        return serviceOnlineConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
     */
    public Builder setServiceOnlineConfig(ServiceOnlineConfig value) {
      // Null is rejected on the plain path.
      if (serviceOnlineConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        serviceOnlineConfig_ = value;
        onChanged();
      } else {
        serviceOnlineConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
     */
    public Builder setServiceOnlineConfig(
        ServiceOnlineConfig.Builder builderForValue) {
      // Builds the given builder now.
      if (serviceOnlineConfigBuilder_ == null) {
        serviceOnlineConfig_ = builderForValue.build();
        onChanged();
      } else {
        serviceOnlineConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
     */
    public Builder mergeServiceOnlineConfig(ServiceOnlineConfig value) {
      // Field-wise merge or adoption for field 11.
      if (serviceOnlineConfigBuilder_ == null) {
        if (serviceOnlineConfig_ != null) {
          serviceOnlineConfig_ =
            ServiceOnlineConfig.newBuilder(serviceOnlineConfig_).mergeFrom(value).buildPartial();
        } else {
          serviceOnlineConfig_ = value;
        }
        onChanged();
      } else {
        serviceOnlineConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
     */
    public Builder clearServiceOnlineConfig() {
      // Clears field 11 and detaches earlier nested builders.
      if (serviceOnlineConfigBuilder_ == null) {
        serviceOnlineConfig_ = null;
        onChanged();
      } else {
        serviceOnlineConfig_ = null;
        serviceOnlineConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
     */
    public ServiceOnlineConfig.Builder getServiceOnlineConfigBuilder() {
      
      // Marks the change and hands out the nested builder for field 11.
      onChanged();
      return getServiceOnlineConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
     */
    public ServiceOnlineConfigOrBuilder getServiceOnlineConfigOrBuilder() {
      if (serviceOnlineConfigBuilder_ != null) {
        return serviceOnlineConfigBuilder_.getMessageOrBuilder();
      } else {
        return serviceOnlineConfig_ == null ?
            ServiceOnlineConfig.getDefaultInstance() : serviceOnlineConfig_;
      }
    }
    /**
     * <code>.config.ServiceOnlineConfig serviceOnlineConfig = 11;</code>
     */
    private SingleFieldBuilderV3<
        ServiceOnlineConfig, ServiceOnlineConfig.Builder, ServiceOnlineConfigOrBuilder>
        getServiceOnlineConfigFieldBuilder() {
      // Lazily creates the nested builder for field 11.
      if (serviceOnlineConfigBuilder_ == null) {
        serviceOnlineConfigBuilder_ = new SingleFieldBuilderV3<
            ServiceOnlineConfig, ServiceOnlineConfig.Builder, ServiceOnlineConfigOrBuilder>(
                getServiceOnlineConfig(),
                getParentForChildren(),
                isClean());
        serviceOnlineConfig_ = null;
      }
      return serviceOnlineConfigBuilder_;
    }

    /**
     * Plain storage for field 12, used until turbineAddressConfigBuilder_ exists.
     */
    private TurbineAddressConfig turbineAddressConfig_ = null;
    private SingleFieldBuilderV3<
        TurbineAddressConfig, TurbineAddressConfig.Builder, TurbineAddressConfigOrBuilder> turbineAddressConfigBuilder_;
    /**
     * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
     */
    public boolean hasTurbineAddressConfig() {
      // Presence for field 12.
      return turbineAddressConfigBuilder_ != null || turbineAddressConfig_ != null;
    }
    /**
     * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
     */
    public TurbineAddressConfig getTurbineAddressConfig() {
      if (turbineAddressConfigBuilder_ == null) {
        return turbineAddressConfig_ == null ? TurbineAddressConfig.getDefaultInstance() : turbineAddressConfig_;
      } else {
        return turbineAddressConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
     */
    public Builder setTurbineAddressConfig(TurbineAddressConfig value) {
      // Null check only on the plain path.
      if (turbineAddressConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        turbineAddressConfig_ = value;
        onChanged();
      } else {
        turbineAddressConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
     */
    public Builder setTurbineAddressConfig(
        TurbineAddressConfig.Builder builderForValue) {
      // Snapshot of builderForValue.
      if (turbineAddressConfigBuilder_ == null) {
        turbineAddressConfig_ = builderForValue.build();
        onChanged();
      } else {
        turbineAddressConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
     */
    public Builder mergeTurbineAddressConfig(TurbineAddressConfig value) {
      // Merge into an existing TurbineAddressConfig, or adoption.
      if (turbineAddressConfigBuilder_ == null) {
        if (turbineAddressConfig_ != null) {
          turbineAddressConfig_ =
            TurbineAddressConfig.newBuilder(turbineAddressConfig_).mergeFrom(value).buildPartial();
        } else {
          turbineAddressConfig_ = value;
        }
        onChanged();
      } else {
        turbineAddressConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
     */
    public Builder clearTurbineAddressConfig() {
      // Clears field 12 and its nested builder.
      if (turbineAddressConfigBuilder_ == null) {
        turbineAddressConfig_ = null;
        onChanged();
      } else {
        turbineAddressConfig_ = null;
        turbineAddressConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
     */
    public TurbineAddressConfig.Builder getTurbineAddressConfigBuilder() {
      
      // Requesting the builder makes field 12 present.
      onChanged();
      return getTurbineAddressConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
     */
    public TurbineAddressConfigOrBuilder getTurbineAddressConfigOrBuilder() {
      if (turbineAddressConfigBuilder_ != null) {
        return turbineAddressConfigBuilder_.getMessageOrBuilder();
      } else {
        return turbineAddressConfig_ == null ?
            TurbineAddressConfig.getDefaultInstance() : turbineAddressConfig_;
      }
    }
    /**
     * <code>.config.TurbineAddressConfig turbineAddressConfig = 12;</code>
     */
    private SingleFieldBuilderV3<
        TurbineAddressConfig, TurbineAddressConfig.Builder, TurbineAddressConfigOrBuilder>
        getTurbineAddressConfigFieldBuilder() {
      // Nested builder for field 12, seeded from the current value.
      if (turbineAddressConfigBuilder_ == null) {
        turbineAddressConfigBuilder_ = new SingleFieldBuilderV3<
            TurbineAddressConfig, TurbineAddressConfig.Builder, TurbineAddressConfigOrBuilder>(
                getTurbineAddressConfig(),
                getParentForChildren(),
                isClean());
        turbineAddressConfig_ = null;
      }
      return turbineAddressConfigBuilder_;
    }

    /**
     * Plain storage for field 13, used until apolloNamespaceConfigBuilder_ exists.
     */
    private ApolloNamespaceConfig apolloNamespaceConfig_ = null;
    private SingleFieldBuilderV3<
        ApolloNamespaceConfig, ApolloNamespaceConfig.Builder, ApolloNamespaceConfigOrBuilder> apolloNamespaceConfigBuilder_;
    /**
     * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
     */
    public boolean hasApolloNamespaceConfig() {
      // Presence for field 13.
      return apolloNamespaceConfigBuilder_ != null || apolloNamespaceConfig_ != null;
    }
    /**
     * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
     */
    public ApolloNamespaceConfig getApolloNamespaceConfig() {
      if (apolloNamespaceConfigBuilder_ == null) {
        return apolloNamespaceConfig_ == null ? ApolloNamespaceConfig.getDefaultInstance() : apolloNamespaceConfig_;
      } else {
        return apolloNamespaceConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
     */
    public Builder setApolloNamespaceConfig(ApolloNamespaceConfig value) {
      // Plain path null check, or delegation.
      if (apolloNamespaceConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        apolloNamespaceConfig_ = value;
        onChanged();
      } else {
        apolloNamespaceConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
     */
    public Builder setApolloNamespaceConfig(
        ApolloNamespaceConfig.Builder builderForValue) {
      // Builds builderForValue immediately.
      if (apolloNamespaceConfigBuilder_ == null) {
        apolloNamespaceConfig_ = builderForValue.build();
        onChanged();
      } else {
        apolloNamespaceConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
     */
    public Builder mergeApolloNamespaceConfig(ApolloNamespaceConfig value) {
      // Field-wise merge with value winning, or adoption when absent.
      if (apolloNamespaceConfigBuilder_ == null) {
        if (apolloNamespaceConfig_ != null) {
          apolloNamespaceConfig_ =
            ApolloNamespaceConfig.newBuilder(apolloNamespaceConfig_).mergeFrom(value).buildPartial();
        } else {
          apolloNamespaceConfig_ = value;
        }
        onChanged();
      } else {
        apolloNamespaceConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
     */
    public Builder clearApolloNamespaceConfig() {
      // Clears field 13 and detaches earlier nested builders.
      if (apolloNamespaceConfigBuilder_ == null) {
        apolloNamespaceConfig_ = null;
        onChanged();
      } else {
        apolloNamespaceConfig_ = null;
        apolloNamespaceConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
     */
    public ApolloNamespaceConfig.Builder getApolloNamespaceConfigBuilder() {
      
      // Field 13 becomes present once its builder is requested.
      onChanged();
      return getApolloNamespaceConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
     */
    public ApolloNamespaceConfigOrBuilder getApolloNamespaceConfigOrBuilder() {
      if (apolloNamespaceConfigBuilder_ != null) {
        return apolloNamespaceConfigBuilder_.getMessageOrBuilder();
      } else {
        return apolloNamespaceConfig_ == null ?
            ApolloNamespaceConfig.getDefaultInstance() : apolloNamespaceConfig_;
      }
    }
    /**
     * <code>.config.ApolloNamespaceConfig apolloNamespaceConfig = 13;</code>
     */
    private SingleFieldBuilderV3<
        ApolloNamespaceConfig, ApolloNamespaceConfig.Builder, ApolloNamespaceConfigOrBuilder>
        getApolloNamespaceConfigFieldBuilder() {
      // Lazily creates the nested builder for field 13.
      if (apolloNamespaceConfigBuilder_ == null) {
        apolloNamespaceConfigBuilder_ = new SingleFieldBuilderV3<
            ApolloNamespaceConfig, ApolloNamespaceConfig.Builder, ApolloNamespaceConfigOrBuilder>(
                getApolloNamespaceConfig(),
                getParentForChildren(),
                isClean());
        apolloNamespaceConfig_ = null;
      }
      return apolloNamespaceConfigBuilder_;
    }

    /**
     * Plain storage for field 14, used until priorityRouteConfigBuilder_ exists.
     */
    private PriorityRouteConfig priorityRouteConfig_ = null;
    private SingleFieldBuilderV3<
        PriorityRouteConfig, PriorityRouteConfig.Builder, PriorityRouteConfigOrBuilder> priorityRouteConfigBuilder_;
    /**
     * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
     */
    public boolean hasPriorityRouteConfig() {
      // Presence for field 14.
      return priorityRouteConfigBuilder_ != null || priorityRouteConfig_ != null;
    }
    /**
     * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
     */
    public PriorityRouteConfig getPriorityRouteConfig() {
      if (priorityRouteConfigBuilder_ == null) {
        return priorityRouteConfig_ == null ? PriorityRouteConfig.getDefaultInstance() : priorityRouteConfig_;
      } else {
        return priorityRouteConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
     */
    public Builder setPriorityRouteConfig(PriorityRouteConfig value) {
      // Null is rejected on the plain path.
      if (priorityRouteConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        priorityRouteConfig_ = value;
        onChanged();
      } else {
        priorityRouteConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
     */
    public Builder setPriorityRouteConfig(
        PriorityRouteConfig.Builder builderForValue) {
      // Snapshot of the given builder.
      if (priorityRouteConfigBuilder_ == null) {
        priorityRouteConfig_ = builderForValue.build();
        onChanged();
      } else {
        priorityRouteConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
     */
    public Builder mergePriorityRouteConfig(PriorityRouteConfig value) {
      // Merge into an existing PriorityRouteConfig, or adoption.
      if (priorityRouteConfigBuilder_ == null) {
        if (priorityRouteConfig_ != null) {
          priorityRouteConfig_ =
            PriorityRouteConfig.newBuilder(priorityRouteConfig_).mergeFrom(value).buildPartial();
        } else {
          priorityRouteConfig_ = value;
        }
        onChanged();
      } else {
        priorityRouteConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
     */
    public Builder clearPriorityRouteConfig() {
      // Clears field 14 and its nested builder.
      if (priorityRouteConfigBuilder_ == null) {
        priorityRouteConfig_ = null;
        onChanged();
      } else {
        priorityRouteConfig_ = null;
        priorityRouteConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
     */
    public PriorityRouteConfig.Builder getPriorityRouteConfigBuilder() {
      
      // Marks the change and returns the nested builder for field 14.
      onChanged();
      return getPriorityRouteConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
     */
    public PriorityRouteConfigOrBuilder getPriorityRouteConfigOrBuilder() {
      if (priorityRouteConfigBuilder_ != null) {
        return priorityRouteConfigBuilder_.getMessageOrBuilder();
      } else {
        return priorityRouteConfig_ == null ?
            PriorityRouteConfig.getDefaultInstance() : priorityRouteConfig_;
      }
    }
    /**
     * <code>.config.PriorityRouteConfig priorityRouteConfig = 14;</code>
     */
    private SingleFieldBuilderV3<
        PriorityRouteConfig, PriorityRouteConfig.Builder, PriorityRouteConfigOrBuilder>
        getPriorityRouteConfigFieldBuilder() {
      // Nested builder for field 14, seeded from the current value.
      if (priorityRouteConfigBuilder_ == null) {
        priorityRouteConfigBuilder_ = new SingleFieldBuilderV3<
            PriorityRouteConfig, PriorityRouteConfig.Builder, PriorityRouteConfigOrBuilder>(
                getPriorityRouteConfig(),
                getParentForChildren(),
                isClean());
        priorityRouteConfig_ = null;
      }
      return priorityRouteConfigBuilder_;
    }

    /**
     * Plain storage for field 15, used until colorChainConfigBuilder_ exists.
     */
    private ColorChainConfig colorChainConfig_ = null;
    private SingleFieldBuilderV3<
        ColorChainConfig, ColorChainConfig.Builder, ColorChainConfigOrBuilder> colorChainConfigBuilder_;
    /**
     * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
     */
    public boolean hasColorChainConfig() {
      // Presence for field 15.
      return colorChainConfigBuilder_ != null || colorChainConfig_ != null;
    }
    /**
     * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
     */
    public ColorChainConfig getColorChainConfig() {
      if (colorChainConfigBuilder_ == null) {
        return colorChainConfig_ == null ? ColorChainConfig.getDefaultInstance() : colorChainConfig_;
      } else {
        return colorChainConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
     */
    public Builder setColorChainConfig(ColorChainConfig value) {
      // Plain path null check, or delegation to the nested builder.
      if (colorChainConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        colorChainConfig_ = value;
        onChanged();
      } else {
        colorChainConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
     */
    public Builder setColorChainConfig(
        ColorChainConfig.Builder builderForValue) {
      // Builds builderForValue now.
      if (colorChainConfigBuilder_ == null) {
        colorChainConfig_ = builderForValue.build();
        onChanged();
      } else {
        colorChainConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
     */
    public Builder mergeColorChainConfig(ColorChainConfig value) {
      // Field-wise merge with value winning, or adoption.
      if (colorChainConfigBuilder_ == null) {
        if (colorChainConfig_ != null) {
          colorChainConfig_ =
            ColorChainConfig.newBuilder(colorChainConfig_).mergeFrom(value).buildPartial();
        } else {
          colorChainConfig_ = value;
        }
        onChanged();
      } else {
        colorChainConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
     */
    public Builder clearColorChainConfig() {
      // Clears field 15 and drops its nested builder.
      if (colorChainConfigBuilder_ == null) {
        colorChainConfig_ = null;
        onChanged();
      } else {
        colorChainConfig_ = null;
        colorChainConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
     */
    public ColorChainConfig.Builder getColorChainConfigBuilder() {
      
      // Requesting the builder makes field 15 present.
      onChanged();
      return getColorChainConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
     */
    public ColorChainConfigOrBuilder getColorChainConfigOrBuilder() {
      if (colorChainConfigBuilder_ != null) {
        return colorChainConfigBuilder_.getMessageOrBuilder();
      } else {
        return colorChainConfig_ == null ?
            ColorChainConfig.getDefaultInstance() : colorChainConfig_;
      }
    }
    /**
     * <code>.config.ColorChainConfig colorChainConfig = 15;</code>
     */
    private SingleFieldBuilderV3<
        ColorChainConfig, ColorChainConfig.Builder, ColorChainConfigOrBuilder>
        getColorChainConfigFieldBuilder() {
      // Lazily creates the nested builder for field 15.
      if (colorChainConfigBuilder_ == null) {
        colorChainConfigBuilder_ = new SingleFieldBuilderV3<
            ColorChainConfig, ColorChainConfig.Builder, ColorChainConfigOrBuilder>(
                getColorChainConfig(),
                getParentForChildren(),
                isClean());
        colorChainConfig_ = null;
      }
      return colorChainConfigBuilder_;
    }

    /**
     * Builder storage for field 16, the empty String until set.
     */
    private Object registryId_ = "";
    /**
     * <code>string registryId = 16;</code>
     */
    public String getRegistryId() {
      // Lazy decode for field 16.
      Object ref = registryId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        registryId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string registryId = 16;</code>
     */
    public ByteString
        getRegistryIdBytes() {
      // Lazy encode for field 16.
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
     * <code>string registryId = 16;</code>
     */
    public Builder setRegistryId(
        String value) {
      // Rejects null; clearRegistryId restores the empty default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      registryId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string registryId = 16;</code>
     */
    public Builder clearRegistryId() {
      
      // Resets field 16 to the default instance's empty String.
      registryId_ = getDefaultInstance().getRegistryId();
      onChanged();
      return this;
    }
    /**
     * <code>string registryId = 16;</code>
     */
    public Builder setRegistryIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before storing them as field 16.
  checkByteStringIsUtf8(value);
      
      registryId_ = value;
      onChanged();
      return this;
    }

    /**
     * Plain storage for field 17, used until arthasConfigBuilder_ exists.
     */
    private ArthasConfig arthasConfig_ = null;
    private SingleFieldBuilderV3<
        ArthasConfig, ArthasConfig.Builder, ArthasConfigOrBuilder> arthasConfigBuilder_;
    /**
     * <code>.config.ArthasConfig arthasConfig = 17;</code>
     */
    public boolean hasArthasConfig() {
      // Presence for field 17, the last declared field.
      return arthasConfigBuilder_ != null || arthasConfig_ != null;
    }
    /**
     * <code>.config.ArthasConfig arthasConfig = 17;</code>
     */
    public ArthasConfig getArthasConfig() {
      if (arthasConfigBuilder_ == null) {
        return arthasConfig_ == null ? ArthasConfig.getDefaultInstance() : arthasConfig_;
      } else {
        return arthasConfigBuilder_.getMessage();
      }
    }
    /**
     * <code>.config.ArthasConfig arthasConfig = 17;</code>
     */
    public Builder setArthasConfig(ArthasConfig value) {
      // Null check on the plain path only.
      if (arthasConfigBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        arthasConfig_ = value;
        onChanged();
      } else {
        arthasConfigBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.config.ArthasConfig arthasConfig = 17;</code>
     */
    public Builder setArthasConfig(
        ArthasConfig.Builder builderForValue) {
      // Snapshot of builderForValue by building it.
      if (arthasConfigBuilder_ == null) {
        arthasConfig_ = builderForValue.build();
        onChanged();
      } else {
        arthasConfigBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.config.ArthasConfig arthasConfig = 17;</code>
     */
    public Builder mergeArthasConfig(ArthasConfig value) {
      // Merges into an existing ArthasConfig, or adopts value when absent.
      if (arthasConfigBuilder_ == null) {
        if (arthasConfig_ != null) {
          arthasConfig_ =
            ArthasConfig.newBuilder(arthasConfig_).mergeFrom(value).buildPartial();
        } else {
          arthasConfig_ = value;
        }
        onChanged();
      } else {
        arthasConfigBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.config.ArthasConfig arthasConfig = 17;</code>
     */
    public Builder clearArthasConfig() {
      // Clears field 17 and detaches any nested builder handed out earlier.
      if (arthasConfigBuilder_ == null) {
        arthasConfig_ = null;
        onChanged();
      } else {
        arthasConfig_ = null;
        arthasConfigBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.config.ArthasConfig arthasConfig = 17;</code>
     */
    public ArthasConfig.Builder getArthasConfigBuilder() {
      
      // Field 17 becomes present as soon as its builder is requested.
      onChanged();
      return getArthasConfigFieldBuilder().getBuilder();
    }
    /**
     * <code>.config.ArthasConfig arthasConfig = 17;</code>
     */
    public ArthasConfigOrBuilder getArthasConfigOrBuilder() {
      if (arthasConfigBuilder_ != null) {
        return arthasConfigBuilder_.getMessageOrBuilder();
      } else {
        return arthasConfig_ == null ?
            ArthasConfig.getDefaultInstance() : arthasConfig_;
      }
    }
    /**
     * <code>.config.ArthasConfig arthasConfig = 17;</code>
     */
    private SingleFieldBuilderV3<
        ArthasConfig, ArthasConfig.Builder, ArthasConfigOrBuilder>
        getArthasConfigFieldBuilder() {
      // Creates the nested builder for field 17 once, seeded from the current value.
      if (arthasConfigBuilder_ == null) {
        arthasConfigBuilder_ = new SingleFieldBuilderV3<
            ArthasConfig, ArthasConfig.Builder, ArthasConfigOrBuilder>(
                getArthasConfig(),
                getParentForChildren(),
                isClean());
        arthasConfig_ = null;
      }
      return arthasConfigBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the unknown fields outright, through the proto3 variant of the superclass method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds to the existing unknown fields; mergeFrom(AgentConfigInfo) uses this for other's
      // unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:config.AgentConfigInfo)
  }

  // @@protoc_insertion_point(class_scope:config.AgentConfigInfo)
  private static final AgentConfigInfo DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every string is empty and every nested message
    // absent. This one shared object is what getDefaultInstance returns, and toBuilder and
    // mergeFrom recognize it by identity.
    DEFAULT_INSTANCE = new AgentConfigInfo();
  }

  public static AgentConfigInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<AgentConfigInfo>
      PARSER = new AbstractParser<AgentConfigInfo>() {
    @Override
    public AgentConfigInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Returns a complete message on success. On failure the constructor's exception carries the
      // partial message instead.
      return new AgentConfigInfo(input, extensionRegistry);
    }
  };

  public static Parser<AgentConfigInfo> parser() {
    // Exposes the shared parser so enclosing messages can read this type as a nested field.
    return PARSER;
  }

  @Override
  public Parser<AgentConfigInfo> getParserForType() {
    // Same parser as parser(), reached through the message instance.
    return PARSER;
  }

  @Override
  public AgentConfigInfo getDefaultInstanceForType() {
    // Same object as getDefaultInstance, reached through an instance.
    return DEFAULT_INSTANCE;
  }

}
