package com.netease.cloud.nsf.common.proto;

// @@protoc_insertion_point(interface_extends:config.AgentConfigInfo)
public interface AgentConfigInfoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:config.AgentConfigInfo)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * Agent Id
     * </pre>
     *
     * <code>optional string agentId = 1;</code>
     */
    String getAgentId();
    /**
     * <pre>
     * Agent Id
     * </pre>
     *
     * <code>optional string agentId = 1;</code>
     */
    com.google.protobuf.ByteString
        getAgentIdBytes();

    /**
     * <pre>
     * 版本号，全量请求时Agent填0，服务端返回全量配置的版本号；增量请求时，Agent填现有本地配置的版本号，服务端返回增量更新的版本号。
     * 用于判别是全量更新还是增量更新；
     * </pre>
     *
     * <code>optional string version = 2;</code>
     */
    String getVersion();
    /**
     * <pre>
     * 版本号，全量请求时Agent填0，服务端返回全量配置的版本号；增量请求时，Agent填现有本地配置的版本号，服务端返回增量更新的版本号。
     * 用于判别是全量更新还是增量更新；
     * </pre>
     *
     * <code>optional string version = 2;</code>
     */
    com.google.protobuf.ByteString
        getVersionBytes();

    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.HystrixConfig hystrixConfig = 3;</code>
     */
    boolean hasHystrixConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.HystrixConfig hystrixConfig = 3;</code>
     */
    HystrixConfig getHystrixConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.HystrixConfig hystrixConfig = 3;</code>
     */
    HystrixConfigOrBuilder getHystrixConfigOrBuilder();

    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    boolean hasRateLimitConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    RateLimitConfig getRateLimitConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.RateLimitConfig rateLimitConfig = 4;</code>
     */
    RateLimitConfigOrBuilder getRateLimitConfigOrBuilder();

    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    boolean hasFaultToleranceConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    FaultToleranceConfig getFaultToleranceConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.FaultToleranceConfig faultToleranceConfig = 5;</code>
     */
    FaultToleranceConfigOrBuilder getFaultToleranceConfigOrBuilder();

    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    boolean hasLoadBalancedConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    LoadBalancedConfig getLoadBalancedConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.LoadBalancedConfig loadBalancedConfig = 6;</code>
     */
    LoadBalancedConfigOrBuilder getLoadBalancedConfigOrBuilder();

    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.RouterConfig routerConfig = 7;</code>
     */
    boolean hasRouterConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.RouterConfig routerConfig = 7;</code>
     */
    RouterConfig getRouterConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.RouterConfig routerConfig = 7;</code>
     */
    RouterConfigOrBuilder getRouterConfigOrBuilder();

    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.DivideConfig divideConfig = 8;</code>
     */
    boolean hasDivideConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.DivideConfig divideConfig = 8;</code>
     */
    DivideConfig getDivideConfig();
    /**
     * <pre>
     * Agent 端只读
     * </pre>
     *
     * <code>optional .config.DivideConfig divideConfig = 8;</code>
     */
    DivideConfigOrBuilder getDivideConfigOrBuilder();

    /**
     * <pre>
     * rpc、consul、file，在插件层面被使用
     * </pre>
     *
     * <code>optional string configType = 10;</code>
     */
    String getConfigType();
    /**
     * <pre>
     * rpc、consul、file，在插件层面被使用
     * </pre>
     *
     * <code>optional string configType = 10;</code>
     */
    com.google.protobuf.ByteString
        getConfigTypeBytes();

    /**
     * <pre>
     * 鉴权配置
     * </pre>
     *
     * <code>optional .config.AuthenticationConfig authenticationConfig = 11;</code>
     */
    boolean hasAuthenticationConfig();
    /**
     * <pre>
     * 鉴权配置
     * </pre>
     *
     * <code>optional .config.AuthenticationConfig authenticationConfig = 11;</code>
     */
    AuthenticationConfig getAuthenticationConfig();
    /**
     * <pre>
     * 鉴权配置
     * </pre>
     *
     * <code>optional .config.AuthenticationConfig authenticationConfig = 11;</code>
     */
    AuthenticationConfigOrBuilder getAuthenticationConfigOrBuilder();

    /**
     * <pre>
     * service online
     * </pre>
     *
     * <code>optional .config.ServiceOnlineConfig serviceOnlineConfig = 12;</code>
     */
    boolean hasServiceOnlineConfig();
    /**
     * <pre>
     * service online
     * </pre>
     *
     * <code>optional .config.ServiceOnlineConfig serviceOnlineConfig = 12;</code>
     */
    ServiceOnlineConfig getServiceOnlineConfig();
    /**
     * <pre>
     * service online
     * </pre>
     *
     * <code>optional .config.ServiceOnlineConfig serviceOnlineConfig = 12;</code>
     */
    ServiceOnlineConfigOrBuilder getServiceOnlineConfigOrBuilder();

    /**
     * <code>optional .config.TurbineAddressConfig turbineAddressConfig = 13;</code>
     */
    boolean hasTurbineAddressConfig();
    /**
     * <code>optional .config.TurbineAddressConfig turbineAddressConfig = 13;</code>
     */
    TurbineAddressConfig getTurbineAddressConfig();
    /**
     * <code>optional .config.TurbineAddressConfig turbineAddressConfig = 13;</code>
     */
    TurbineAddressConfigOrBuilder getTurbineAddressConfigOrBuilder();

    /**
     * <pre>
     * apollo config
     * </pre>
     *
     * <code>optional .config.ApolloNamespaceConfig apolloNamespaceConfig = 14;</code>
     */
    boolean hasApolloNamespaceConfig();
    /**
     * <pre>
     * apollo config
     * </pre>
     *
     * <code>optional .config.ApolloNamespaceConfig apolloNamespaceConfig = 14;</code>
     */
    ApolloNamespaceConfig getApolloNamespaceConfig();
    /**
     * <pre>
     * apollo config
     * </pre>
     *
     * <code>optional .config.ApolloNamespaceConfig apolloNamespaceConfig = 14;</code>
     */
    ApolloNamespaceConfigOrBuilder getApolloNamespaceConfigOrBuilder();

    /**
     * <pre>
     * 流量路由(手动 向 正常+分流)
     * </pre>
     *
     * <code>optional .config.PriorityRouteConfig priorityRouteConfig = 15;</code>
     */
    boolean hasPriorityRouteConfig();
    /**
     * <pre>
     * 流量路由(手动 向 正常+分流)
     * </pre>
     *
     * <code>optional .config.PriorityRouteConfig priorityRouteConfig = 15;</code>
     */
    PriorityRouteConfig getPriorityRouteConfig();
    /**
     * <pre>
     * 流量路由(手动 向 正常+分流)
     * </pre>
     *
     * <code>optional .config.PriorityRouteConfig priorityRouteConfig = 15;</code>
     */
    PriorityRouteConfigOrBuilder getPriorityRouteConfigOrBuilder();

    /**
     * <pre>
     *全链路灰度配置
     * </pre>
     *
     * <code>optional .config.ColorChainConfig colorChainConfig = 16;</code>
     */
    boolean hasColorChainConfig();
    /**
     * <pre>
     *全链路灰度配置
     * </pre>
     *
     * <code>optional .config.ColorChainConfig colorChainConfig = 16;</code>
     */
    ColorChainConfig getColorChainConfig();
    /**
     * <pre>
     *全链路灰度配置
     * </pre>
     *
     * <code>optional .config.ColorChainConfig colorChainConfig = 16;</code>
     */
    ColorChainConfigOrBuilder getColorChainConfigOrBuilder();

    /**
     * <pre>
     * Response Only
     * </pre>
     *
     * <code>optional string registryId = 17;</code>
     */
    String getRegistryId();
    /**
     * <pre>
     * Response Only
     * </pre>
     *
     * <code>optional string registryId = 17;</code>
     */
    com.google.protobuf.ByteString
        getRegistryIdBytes();

    /**
     * <pre>
     * arthas配置
     * </pre>
     *
     * <code>optional .config.ArthasConfig arthasConfig = 18;</code>
     */
    boolean hasArthasConfig();
    /**
     * <pre>
     * arthas配置
     * </pre>
     *
     * <code>optional .config.ArthasConfig arthasConfig = 18;</code>
     */
    ArthasConfig getArthasConfig();
    /**
     * <pre>
     * arthas配置
     * </pre>
     *
     * <code>optional .config.ArthasConfig arthasConfig = 18;</code>
     */
    ArthasConfigOrBuilder getArthasConfigOrBuilder();
}
