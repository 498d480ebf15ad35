// Stand-in (stubs/control-plane) for the agent's control plane; see the README.
package com.netease.cloud.stubs.controlplane;

import com.netease.cloud.nsf.common.proto.AgentInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The control-plane stand-in's state: registered agents and services, access keys, issued tokens, what the agents
 * reported, and the config maps pushed to them.
 */
public class Store {

    /** One registered agent (an instance of a service). */
    public static class Agent {
        public final String agentId;
        public volatile AgentInfo info;
        public volatile boolean online = true;
        public final List<String> reports = Collections.synchronizedList(new ArrayList<>());

        Agent(String agentId, AgentInfo info) {
            this.agentId = agentId;
            this.info = info;
        }
    }

    /** A service: its id and the key pair handed to its agents on registration. */
    public static class Service {
        public final long id;
        public final String name;
        public final String accessKey;

        Service(long id, String name, String accessKey) {
            this.id = id;
            this.name = name;
            this.accessKey = accessKey;
        }
    }

    static class Credential {
        final String secret;
        final String owner;

        Credential(String secret, String owner) {
            this.secret = secret;
            this.owner = owner;
        }
    }

    static class Token {
        final String owner;
        final long expiresAt;

        Token(String owner, long expiresAt) {
            this.owner = owner;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong serviceIds = new AtomicLong(100);
    private final long tokenTtlMillis;

    final Map<String, Agent> agents = new ConcurrentHashMap<>();
    final Map<String, Service> services = new ConcurrentHashMap<>();
    final Map<String, Credential> credentials = new ConcurrentHashMap<>();
    final Map<String, Token> tokens = new ConcurrentHashMap<>();
    /** section (AgentConfigInfo field name) -> config map */
    volatile Map<String, Map<String, String>> config = new TreeMap<>();

    Store(long tokenTtlMillis) {
        this.tokenTtlMillis = tokenTtlMillis;
    }

    public Map<String, Agent> getAgents() {
        return agents;
    }

    public Map<String, Service> getServices() {
        return services;
    }

    void addCredential(String accessKey, String secret, String owner) {
        credentials.put(accessKey, new Credential(secret, owner));
    }

    /** Registers or refreshes an agent; an agent without an id (its first start) gets a new one. */
    synchronized Agent register(AgentInfo info) {
        Agent agent = agents.get(info.getAgentId());
        if (agent == null) {
            String id = info.getAgentId().isEmpty() ? UUID.randomUUID().toString() : info.getAgentId();
            agent = new Agent(id, info);
            agents.put(id, agent);
        }
        agent.info = info;
        agent.online = true;
        serviceOf(info.getName());
        return agent;
    }

    synchronized Service serviceOf(String name) {
        Service service = services.get(name);
        if (service == null) {
            service = new Service(serviceIds.incrementAndGet(), name, "AK" + randomHex(8));
            services.put(name, service);
            addCredential(service.accessKey, randomHex(16), name);
        }
        return service;
    }

    String secretOf(Service service) {
        return credentials.get(service.accessKey).secret;
    }

    Service serviceById(String id) {
        for (Service service : services.values()) {
            if (String.valueOf(service.id).equals(id)) {
                return service;
            }
        }
        return null;
    }

    boolean isValidKey(String accessKey, String secret) {
        Credential credential = accessKey == null ? null : credentials.get(accessKey);
        return credential != null && credential.secret.equals(secret);
    }

    /** A new token for a known key pair, or null. */
    String issueToken(String accessKey, String secret) {
        if (!isValidKey(accessKey, secret)) {
            return null;
        }
        Credential credential = credentials.get(accessKey);
        String tokenId = randomHex(24);
        tokens.put(tokenId, new Token(credential.owner, System.currentTimeMillis() + tokenTtlMillis));
        return tokenId;
    }

    /** The token if it was issued here and has not expired (expired ones are dropped), else null. */
    Token validToken(String tokenId) {
        Token token = tokenId == null ? null : tokens.get(tokenId);
        if (token != null && token.expiresAt <= System.currentTimeMillis()) {
            tokens.remove(tokenId);
            return null;
        }
        return token;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
