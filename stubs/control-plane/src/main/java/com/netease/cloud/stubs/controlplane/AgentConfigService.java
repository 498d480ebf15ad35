// Stand-in (stubs/control-plane) for the agent's control plane; see the README.
package com.netease.cloud.stubs.controlplane;

import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.netease.cloud.nsf.common.proto.AgentConfigGrpc;
import com.netease.cloud.nsf.common.proto.AgentConfigInfo;

import io.grpc.stub.StreamObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the control plane's config.AgentConfig/SyncConfiguration stream: a full sync (configType "0") is
 * answered with every config map, a heartbeat ("1") with a heartbeat; the open streams get the maps again on each
 * change.
 */
class AgentConfigService extends AgentConfigGrpc.AgentConfigImplBase {

    static final String FULL_SYNC = "0";
    static final String HEARTBEAT = "1";

    private final Store store;
    /** agent id -> its open stream */
    private final Map<String, StreamObserver<AgentConfigInfo>> streams = new ConcurrentHashMap<>();

    AgentConfigService(Store store) {
        this.store = store;
    }

    /** True when the name is a config-map field of AgentConfigInfo, e.g. "routerConfig". */
    static boolean isSection(String name) {
        FieldDescriptor field = AgentConfigInfo.getDescriptor().findFieldByName(name);
        return field != null && field.getType() == FieldDescriptor.Type.MESSAGE;
    }

    @Override
    public StreamObserver<AgentConfigInfo> syncConfiguration(StreamObserver<AgentConfigInfo> responseObserver) {
        return new StreamObserver<AgentConfigInfo>() {
            private String agentId;

            @Override
            public void onNext(AgentConfigInfo request) {
                agentId = request.getAgentId();
                if (HEARTBEAT.equals(request.getConfigType())) {
                    send(responseObserver, AgentConfigInfo.newBuilder().setAgentId(agentId).setConfigType(HEARTBEAT).build());
                    return;
                }
                Store.Agent agent = store.agents.get(agentId);
                if (agent == null) {
                    ControlPlane.log("config sync from unregistered agent " + agentId);
                }
                streams.put(agentId, responseObserver);
                ControlPlane.log("full config sync of agent " + agentId);
                send(responseObserver, fullConfig(agentId));
            }

            @Override
            public void onError(Throwable t) {
                if (agentId != null) {
                    streams.remove(agentId, responseObserver);
                }
            }

            @Override
            public void onCompleted() {
                if (agentId != null) {
                    streams.remove(agentId, responseObserver);
                }
                responseObserver.onCompleted();
            }
        };
    }

    /** Sends the current config maps to every agent with an open stream. */
    void pushToAll() {
        for (Map.Entry<String, StreamObserver<AgentConfigInfo>> stream : streams.entrySet()) {
            ControlPlane.log("push config to agent " + stream.getKey());
            send(stream.getValue(), fullConfig(stream.getKey()));
        }
    }

    private void send(StreamObserver<AgentConfigInfo> observer, AgentConfigInfo info) {
        try {
            synchronized (observer) {
                observer.onNext(info);
            }
        } catch (RuntimeException e) {
            ControlPlane.log("stream of agent " + info.getAgentId() + " closed: " + e);
            streams.values().remove(observer);
        }
    }

    AgentConfigInfo fullConfig(String agentId) {
        AgentConfigInfo.Builder builder = AgentConfigInfo.newBuilder().setAgentId(agentId).setConfigType(FULL_SYNC);
        for (Map.Entry<String, Map<String, String>> section : store.config.entrySet()) {
            FieldDescriptor field = AgentConfigInfo.getDescriptor().findFieldByName(section.getKey());
            Message.Builder sectionBuilder = builder.getFieldBuilder(field);
            FieldDescriptor map = field.getMessageType().findFieldByName("config");
            for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
                Message.Builder pair = sectionBuilder.newBuilderForField(map);
                pair.setField(map.getMessageType().findFieldByName("key"), entry.getKey());
                pair.setField(map.getMessageType().findFieldByName("value"), entry.getValue());
                sectionBuilder.addRepeatedField(map, pair.build());
            }
        }
        return builder.build();
    }
}
