/*
 * Builds and holds the protobuf descriptors for a set of configuration messages, all inside one
 * static initializer that runs once when the class loads. The initializer passes the serialized
 * descriptor strings to the protobuf library, which calls back to store the finished file
 * descriptor. It then looks up 14 top-level message descriptors by index, plus one nested entry
 * type under each of the 13 messages after the first, and pairs each descriptor with a
 * FieldAccessorTable of camel-case field names. Package-level message classes read these static
 * fields, and getDescriptor exposes the file descriptor to any caller.
 */
package com.netease.cloud.nsf.common.proto;

/**
 * Static holder with no instances: every field is static and filled in the class's static block,
 * so the first access to any member triggers that block.
 */
@SuppressWarnings("all")
public final class AgentConfigProto {
	/**
	 * Private so no instance can be made; the class only carries static descriptor state.
	 */
	private AgentConfigProto() {
	}
	/**
	 * Empty body: no extensions are declared here, so nothing is added to the registry, but
	 * callers can still invoke it uniformly for every proto holder.
	 */
	public static void registerAllExtensions(
		com.google.protobuf.ExtensionRegistryLite registry) {
	}

	/**
	 * ExtensionRegistry extends ExtensionRegistryLite, so the cast below always succeeds; it is
	 * needed because without it overload resolution would pick this same method and recurse
	 * without end.
	 */
	public static void registerAllExtensions(
		com.google.protobuf.ExtensionRegistry registry) {
		registerAllExtensions(
			(com.google.protobuf.ExtensionRegistryLite) registry);
	}
	/**
	 * Descriptor of message type 0 in the file, assigned once in the static block; the next
	 * field's table builds on it, so it must be set first.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_AgentConfigInfo_descriptor;
	/**
	 * Maps each field of message type 0 to its accessor methods, which reflective access and text
	 * formatting rely on.
	 */
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_AgentConfigInfo_fieldAccessorTable;
	/**
	 * Descriptor of message type 1, whose only field is named Config and whose entries use the
	 * nested type below.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_HystrixConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_HystrixConfig_fieldAccessorTable;
	/**
	 * Nested type 0 of message type 1, looked up from its parent's descriptor rather than from the
	 * file, so the parent field must be assigned first.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_HystrixConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_HystrixConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 2; its table and nested entry type follow the same pattern as
	 * message type 1.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_FaultToleranceConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_FaultToleranceConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_FaultToleranceConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_FaultToleranceConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 3, again with a Config field and a nested entry type holding Key
	 * and Value.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_RateLimitConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_RateLimitConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_RateLimitConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_RateLimitConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 4.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_LoadBalancedConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_LoadBalancedConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_LoadBalancedConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_LoadBalancedConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 5.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_RouterConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_RouterConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_RouterConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_RouterConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 6.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_DivideConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_DivideConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_DivideConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_DivideConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 7.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_AuthenticationConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_AuthenticationConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_AuthenticationConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_AuthenticationConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 8.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_ServiceOnlineConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_ServiceOnlineConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_ServiceOnlineConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_ServiceOnlineConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 9.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_TurbineAddressConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_TurbineAddressConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_TurbineAddressConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_TurbineAddressConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 10.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_ApolloNamespaceConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_ApolloNamespaceConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_ApolloNamespaceConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_ApolloNamespaceConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 11.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_PriorityRouteConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_PriorityRouteConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_PriorityRouteConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_PriorityRouteConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 12.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_ColorChainConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_ColorChainConfig_fieldAccessorTable;
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_ColorChainConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_ColorChainConfig_ConfigEntry_fieldAccessorTable;
	/**
	 * Descriptor of message type 13, the last top-level type looked up in the static block.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_ArthasConfig_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_ArthasConfig_fieldAccessorTable;
	/**
	 * Nested entry type of message type 13; like every other entry type here, its accessor table
	 * lists exactly two names, Key and Value.
	 */
	static final com.google.protobuf.Descriptors.Descriptor
		internal_static_config_ArthasConfig_ConfigEntry_descriptor;
	static final
	com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
		internal_static_config_ArthasConfig_ConfigEntry_fieldAccessorTable;

	/**
	 * Returns the file descriptor set by the assigner callback; because calling a static method
	 * runs the class's static initializer first, outside callers always see the value after it has
	 * been built.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}
	/**
	 * Not final because it is assigned from inside the anonymous assigner class, and a static
	 * final field cannot be assigned there.
	 */
	private static com.google.protobuf.Descriptors.FileDescriptor
		descriptor;
	static {
		// Serialized descriptor data split into several literals that Java joins at compile time
		// into one constant; the library reads each char as one byte, so the characters must not
		// be edited by hand.
		String[] descriptorData = {
			"\n\021agentconfig.proto\022\006config\"\221\006\n\017AgentCo" +
				"nfigInfo\022\017\n\007agentId\030\001 \001(\t\022\017\n\007version\030\002 \001" +
				"(\t\022,\n\rhystrixConfig\030\003 \001(\0132\025.config.Hystr" +
				"ixConfig\0220\n\017rateLimitConfig\030\004 \001(\0132\027.conf" +
				"ig.RateLimitConfig\022:\n\024faultToleranceConf" +
				"ig\030\005 \001(\0132\034.config.FaultToleranceConfig\0226\n" +
				"\022loadBalancedConfig\030\006 \001(\0132\032.config.LoadBa" +
				"lancedConfig\022*\n\014routerConfig\030\007 \001(\0132\024.con" +
				"fig.RouterConfig\022*\n\014divideConfig\030\010 \001(\0132\024" +
				".config.DivideConfig\022\022\n\nconfigType\030\t \001(\t" +
				"\022:\n\024authenticationConfig\030\n \001(\0132\034.config." +
				"AuthenticationConfig\0228\n\023serviceOnlineCon" +
				"fig\030\013 \001(\0132\033.config.ServiceOnlineConfig\022:\n" +
				"\024turbineAddressConfig\030\014 \001(\0132\034.config.Turb" +
				"ineAddressConfig\022<\n\025apolloNamespaceConfi" +
				"g\030\r \001(\0132\035.config.ApolloNamespaceConfig\0228\n" +
				"\023priorityRouteConfig\030\016 \001(\0132\033.config.Prior" +
				"ityRouteConfig\0222\n\020colorChainConfig\030\017 \001(\0132" +
				"\030.config.ColorChainConfig\022\022\n\nregistryId\030" +
				"\020 \001(\t\022*\n\farthasConfig\030\021 \001(\0132\024.config.Art" +
				"hasConfig\"q\n\rHystrixConfig\0221\n\006config\030\001 \003(" +
				"\0132!.config.HystrixConfig.ConfigEntry\032-\n\013C" +
				"onfigEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\002" +
				"8\001\"\177\n\024FaultToleranceConfig\0228\n\006config\030\001 \003" +
				"(\0132(.config.FaultToleranceConfig.ConfigEn" +
				"try\032-\n\013ConfigEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value" +
				"\030\002 \001(\t:\0028\001\"u\n\017RateLimitConfig\0223\n\006config\030" +
				"\001 \003(\0132#.config.RateLimitConfig.ConfigEntr" +
				"y\032-\n\013ConfigEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002" +
				" \001(\t:\0028\001\"{\n\022LoadBalancedConfig\0226\n\006config" +
				"\030\001 \003(\0132&.config.LoadBalancedConfig.Config" +
				"Entry\032-\n\013ConfigEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005valu" +
				"e\030\002 \001(\t:\0028\001\"o\n\014RouterConfig\0220\n\006config\030\001 " +
				"\003(\0132 .config.RouterConfig.ConfigEntry\032-\n" +
				"\013ConfigEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t" +
				":\0028\001\"o\n\014DivideConfig\0220\n\006config\030\001 \003(\0132 ." +
				"config.DivideConfig.ConfigEntry\032-\n\013Confi" +
				"gEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\177" +
				"\n\024AuthenticationConfig\0228\n\006config\030\001 \003(\0132(" +
				".config.AuthenticationConfig.ConfigEntry" +
				"\032-\n\013ConfigEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 " +
				"\001(\t:\0028\001\"}\n\023ServiceOnlineConfig\0227\n\006config" +
				"\030\001 \003(\0132\'.config.ServiceOnlineConfig.Conf" +
				"igEntry\032-\n\013ConfigEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005v" +
				"alue\030\002 \001(\t:\0028\001\"\177\n\024TurbineAddressConfig\0228\n" +
				"\006config\030\001 \003(\0132(.config.TurbineAddressConf" +
				"ig.ConfigEntry\032-\n\013ConfigEntry\022\013\n\003key\030\001 \001(" +
				"\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\201\001\n\025ApolloNamespace" +
				"Config\0229\n\006config\030\001 \003(\0132).config.ApolloNa" +
				"mespaceConfig.ConfigEntry\032-\n\013ConfigEntry" +
				"\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"}\n\023Prio" +
				"rityRouteConfig\0227\n\006config\030\001 \003(\0132\'.config" +
				".PriorityRouteConfig.ConfigEntry\032-\n\013Conf" +
				"igEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"w" +
				"\n\020ColorChainConfig\0224\n\006config\030\001 \003(\0132$.con" +
				"fig.ColorChainConfig.ConfigEntry\032-\n\013Conf" +
				"igEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"o" +
				"\n\014ArthasConfig\0220\n\006config\030\001 \003(\0132 .config." +
				"ArthasConfig.ConfigEntry\032-\n\013ConfigEntry\022" +
				"\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\0012Z\n\013Agent" +
				"Config\022K\n\021SyncConfiguration\022\027.config.Agen" +
				"tConfigInfo\032\027.config.AgentConfigInfo\"\000(\001" +
				"0\001BA\n\"com.netease.cloud.nsf.common.proto" +
				"B\020AgentConfigProtoP\001\242\002\006CONFIGb\006proto3"
		};
		// Callback that the protobuf library invokes once the file descriptor has been built from
		// descriptorData; it is the only place where the descriptor field gets its value.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
			new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
				public com.google.protobuf.ExtensionRegistry assignDescriptors(
					com.google.protobuf.Descriptors.FileDescriptor root) {
					// Must run before the lookups below, since each of them reads the descriptor
					// through getDescriptor and would otherwise get null.
					descriptor = root;
					// Returning null tells the library that no extension registry is needed to
					// re-parse the descriptor's options.
					return null;
				}
			};
		// Builds the file descriptor and calls the assigner; the empty array means no other file
		// descriptor is supplied, so all type references must resolve inside this data.
		com.google.protobuf.Descriptors.FileDescriptor
			.internalBuildGeneratedFileFrom(descriptorData,
				new com.google.protobuf.Descriptors.FileDescriptor[]{
				}, assigner);
		// Top-level message types are indexed in declaration order, 0 through 13 here; a wrong
		// index binds a message class to another type's fields.
		internal_static_config_AgentConfigInfo_descriptor =
			getDescriptor().getMessageTypes().get(0);
		// Seventeen names, matched by position to the 17 fields of message type 0; the library
		// derives accessor names from each entry, for example Version leads to getVersion and
		// setVersion. Adding, removing or reordering a name without changing the descriptor shifts
		// every later field onto the wrong accessors.
		internal_static_config_AgentConfigInfo_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_AgentConfigInfo_descriptor,
			new String[]{"AgentId", "Version", "HystrixConfig", "RateLimitConfig", "FaultToleranceConfig", "LoadBalancedConfig", "RouterConfig", "DivideConfig", "ConfigType", "AuthenticationConfig", "ServiceOnlineConfig", "TurbineAddressConfig", "ApolloNamespaceConfig", "PriorityRouteConfig", "ColorChainConfig", "RegistryId", "ArthasConfig",});
		// Index 1 follows index 0 in declaration order.
		internal_static_config_HystrixConfig_descriptor =
			getDescriptor().getMessageTypes().get(1);
		// One name, Config, for the single field of this message, which uses the nested entry
		// type.
		internal_static_config_HystrixConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_HystrixConfig_descriptor,
			new String[]{"Config",});
		// get(0) is the only nested type of message type 1, the entry type that holds the Config
		// field's key/value pairs.
		internal_static_config_HystrixConfig_ConfigEntry_descriptor =
			internal_static_config_HystrixConfig_descriptor.getNestedTypes().get(0);
		// Key and Value match the entry type's two fields in order, giving getKey and getValue.
		internal_static_config_HystrixConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_HystrixConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 2, paired below with the same single Config name.
		internal_static_config_FaultToleranceConfig_descriptor =
			getDescriptor().getMessageTypes().get(2);
		internal_static_config_FaultToleranceConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_FaultToleranceConfig_descriptor,
			new String[]{"Config",});
		// Nested type 0 of message type 2, resolved from its parent descriptor, so the line above
		// must run first.
		internal_static_config_FaultToleranceConfig_ConfigEntry_descriptor =
			internal_static_config_FaultToleranceConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_FaultToleranceConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_FaultToleranceConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 3.
		internal_static_config_RateLimitConfig_descriptor =
			getDescriptor().getMessageTypes().get(3);
		internal_static_config_RateLimitConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_RateLimitConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 3, with the same two-name table as every other entry type in
		// this block.
		internal_static_config_RateLimitConfig_ConfigEntry_descriptor =
			internal_static_config_RateLimitConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_RateLimitConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_RateLimitConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 4.
		internal_static_config_LoadBalancedConfig_descriptor =
			getDescriptor().getMessageTypes().get(4);
		internal_static_config_LoadBalancedConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_LoadBalancedConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 4.
		internal_static_config_LoadBalancedConfig_ConfigEntry_descriptor =
			internal_static_config_LoadBalancedConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_LoadBalancedConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_LoadBalancedConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 5.
		internal_static_config_RouterConfig_descriptor =
			getDescriptor().getMessageTypes().get(5);
		internal_static_config_RouterConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_RouterConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 5.
		internal_static_config_RouterConfig_ConfigEntry_descriptor =
			internal_static_config_RouterConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_RouterConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_RouterConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 6.
		internal_static_config_DivideConfig_descriptor =
			getDescriptor().getMessageTypes().get(6);
		internal_static_config_DivideConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_DivideConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 6.
		internal_static_config_DivideConfig_ConfigEntry_descriptor =
			internal_static_config_DivideConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_DivideConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_DivideConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 7.
		internal_static_config_AuthenticationConfig_descriptor =
			getDescriptor().getMessageTypes().get(7);
		internal_static_config_AuthenticationConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_AuthenticationConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 7.
		internal_static_config_AuthenticationConfig_ConfigEntry_descriptor =
			internal_static_config_AuthenticationConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_AuthenticationConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_AuthenticationConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 8.
		internal_static_config_ServiceOnlineConfig_descriptor =
			getDescriptor().getMessageTypes().get(8);
		internal_static_config_ServiceOnlineConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_ServiceOnlineConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 8.
		internal_static_config_ServiceOnlineConfig_ConfigEntry_descriptor =
			internal_static_config_ServiceOnlineConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_ServiceOnlineConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_ServiceOnlineConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 9.
		internal_static_config_TurbineAddressConfig_descriptor =
			getDescriptor().getMessageTypes().get(9);
		internal_static_config_TurbineAddressConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_TurbineAddressConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 9.
		internal_static_config_TurbineAddressConfig_ConfigEntry_descriptor =
			internal_static_config_TurbineAddressConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_TurbineAddressConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_TurbineAddressConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 10.
		internal_static_config_ApolloNamespaceConfig_descriptor =
			getDescriptor().getMessageTypes().get(10);
		internal_static_config_ApolloNamespaceConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_ApolloNamespaceConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 10.
		internal_static_config_ApolloNamespaceConfig_ConfigEntry_descriptor =
			internal_static_config_ApolloNamespaceConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_ApolloNamespaceConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_ApolloNamespaceConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 11.
		internal_static_config_PriorityRouteConfig_descriptor =
			getDescriptor().getMessageTypes().get(11);
		internal_static_config_PriorityRouteConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_PriorityRouteConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 11.
		internal_static_config_PriorityRouteConfig_ConfigEntry_descriptor =
			internal_static_config_PriorityRouteConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_PriorityRouteConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_PriorityRouteConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 12.
		internal_static_config_ColorChainConfig_descriptor =
			getDescriptor().getMessageTypes().get(12);
		internal_static_config_ColorChainConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_ColorChainConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 12.
		internal_static_config_ColorChainConfig_ConfigEntry_descriptor =
			internal_static_config_ColorChainConfig_descriptor.getNestedTypes().get(0);
		internal_static_config_ColorChainConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_ColorChainConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
		// Index 13, the last of the 14 top-level types; asking for index 14 would throw, since the
		// list has no such element.
		internal_static_config_ArthasConfig_descriptor =
			getDescriptor().getMessageTypes().get(13);
		internal_static_config_ArthasConfig_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_ArthasConfig_descriptor,
			new String[]{"Config",});
		// Entry type of message type 13, the final lookup in the static block.
		internal_static_config_ArthasConfig_ConfigEntry_descriptor =
			internal_static_config_ArthasConfig_descriptor.getNestedTypes().get(0);
		// Last table built; once it is assigned, class loading finishes and every static field of
		// the holder is non-null.
		internal_static_config_ArthasConfig_ConfigEntry_fieldAccessorTable = new
			com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
			internal_static_config_ArthasConfig_ConfigEntry_descriptor,
			new String[]{"Key", "Value",});
	}
}
