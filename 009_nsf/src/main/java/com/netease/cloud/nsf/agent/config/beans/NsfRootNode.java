/*
 * Root data holder for the nsf configuration tree, with scalar settings such as type, version and
 * dual mode kept as strings and one nested node per feature section. Every field is public;
 * setters exist only for server, registry, config, authority and tunnel, so the other sections are
 * bound through direct field access.
 */
package com.netease.cloud.nsf.agent.config.beans;

public class NsfRootNode {
    public String dualmode;
    public String boot;
    public String type;
    public String version;
    public String nsfServer;
    public NsfApplicationNode application;
    public NsfServerNode server;
    public NsfRegistryNode registry;
    public NsfAuthorityNode authority;
    public NsfApolloConfig config;
    public NsfTunnelNode tunnel;
    public NsfManagerNode manager;
    public NsfRelationsNode relations;
    public NsfLogNode log;
    public NsfMetricNode metric;
    public NsfHttpClientNode httpclient;

    public void setServer(NsfServerNode server) {
        this.server = server;
    }

    public void setRegistry(NsfRegistryNode registry) {
        this.registry = registry;
    }

    public void setConfig(NsfApolloConfig config) {
        this.config = config;
    }

    public void setAuthority(NsfAuthorityNode authority) {
        this.authority = authority;
    }

    public void setTunnel(NsfTunnelNode tunnel) {
        this.tunnel = tunnel;
    }
}
