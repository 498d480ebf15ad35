// Stand-in (stubs/control-plane) for the agent's control plane; see the README.
package com.netease.cloud.stubs.controlplane;

import com.netease.cloud.nsf.common.proto.AgentCommonResponse;
import com.netease.cloud.nsf.common.proto.AgentInfo;
import com.netease.cloud.nsf.common.proto.AgentOfflineRequest;
import com.netease.cloud.nsf.common.proto.AgentRegistryGrpc;
import com.netease.cloud.nsf.common.proto.CallInfo;
import com.netease.cloud.nsf.common.proto.CallList;
import com.netease.cloud.nsf.common.proto.ClassInfo;
import com.netease.cloud.nsf.common.proto.LogInfo;
import com.netease.cloud.nsf.common.proto.LogList;
import com.netease.cloud.nsf.common.proto.ServiceInfo;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

/**
 * Stand-in for the control plane's registry.AgentRegistry service: registration, offline, and the service, call
 * and error-log reports of the agents (kept with the agent and logged).
 */
class AgentRegistryService extends AgentRegistryGrpc.AgentRegistryImplBase {

    private final Store store;

    AgentRegistryService(Store store) {
        this.store = store;
    }

    @Override
    public void regAgent(AgentInfo request, StreamObserver<AgentCommonResponse> responseObserver) {
        if (request.getName().isEmpty()) {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("agent name is empty").asRuntimeException());
            return;
        }
        Store.Agent agent = store.register(request);
        Store.Service service = store.serviceOf(request.getName());
        String projectCode = request.getProjectCode().isEmpty() ? "default" : request.getProjectCode();
        ControlPlane.log("registered agent " + agent.agentId + " of service " + service.name + " (" + request.getType()
                + ", " + request.getIp() + ":" + request.getPort() + ", version " + request.getVersion() + ")");
        responseObserver.onNext(AgentCommonResponse.newBuilder()
                .setAgentId(agent.agentId)
                .setCode(200)
                .setMsg("success")
                .setServiceId(service.id)
                .setServiceGroupId(service.id)
                .setServiceGroupName(service.name)
                .setProjectId("project-" + projectCode)
                .setProjectCode(projectCode)
                .setProjectEnv(request.getProjectEnv())
                .setInstanceName(service.name + "-" + request.getIp() + ":" + request.getPort())
                .setAccessKey(service.accessKey)
                .setAccessSecret(store.secretOf(service))
                .setIsAuthentication("0")
                .setTagInfo("success")
                .build());
        responseObserver.onCompleted();
    }

    @Override
    public void offlineAgent(AgentOfflineRequest request, StreamObserver<AgentCommonResponse> responseObserver) {
        Store.Agent agent = store.agents.get(request.getAgentId());
        if (agent == null) {
            reply(responseObserver, request.getAgentId(), 404, "unknown agent");
            return;
        }
        agent.online = false;
        ControlPlane.log("agent " + agent.agentId + " of service " + agent.info.getName() + " is offline");
        reply(responseObserver, agent.agentId, 200, "success");
    }

    @Override
    public void reportServiceInfo(ServiceInfo request, StreamObserver<AgentCommonResponse> responseObserver) {
        for (ClassInfo classInfo : request.getClazzList()) {
            record(request.getAgentId(), "service " + request.getName() + " class " + classInfo.getName()
                    + " methods " + classInfo.getMethodInfoCount() + " dubboFlag " + classInfo.getDubboFlag());
        }
        reply(responseObserver, request.getAgentId(), 200, "success");
    }

    @Override
    public void reportCallInfo(CallList request, StreamObserver<AgentCommonResponse> responseObserver) {
        for (CallInfo call : request.getCallListList()) {
            record(request.getAgentId(), "call " + call.getSourceService() + ":" + call.getSourceVersion() + " -> "
                    + call.getTargetService() + ":" + call.getTargetVersion() + " at " + call.getCallTime());
        }
        reply(responseObserver, request.getAgentId(), 200, "success");
    }

    @Override
    public void reportErrorLogInfo(LogList request, StreamObserver<AgentCommonResponse> responseObserver) {
        for (LogInfo log : request.getLogListList()) {
            record(request.getAgentId(), "error " + log.getType() + " " + log.getContent() + " first " + log.getFirst());
        }
        reply(responseObserver, request.getAgentId(), 200, "success");
    }

    private void record(String agentId, String report) {
        Store.Agent agent = store.agents.get(agentId);
        if (agent != null) {
            agent.reports.add(report);
        }
        ControlPlane.log("report from " + agentId + ": " + report);
    }

    private static void reply(StreamObserver<AgentCommonResponse> observer, String agentId, int code, String msg) {
        observer.onNext(AgentCommonResponse.newBuilder().setAgentId(agentId).setCode(code).setMsg(msg).build());
        observer.onCompleted();
    }
}
