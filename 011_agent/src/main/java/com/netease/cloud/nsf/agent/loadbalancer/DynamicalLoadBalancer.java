/*
 * Runs a gRPC LoadBalancer that keeps one subchannel per resolved address group, tracks each
 * subchannel's connectivity state, and gives the channel a new picker whenever addresses or states
 * change. While any subchannel is READY, the picker is an NsfPicker over those ready subchannels
 * turned into agent endpoints. For each call it runs them through the filter chain and lets the
 * target service's balancer choose. Otherwise a fixed ResultPicker either holds calls while
 * something is connecting or fails them with the last error. The two maps change only in balancer
 * callbacks and subchannel state listeners, which gRPC runs in the channel's synchronization
 * context.
 */
package com.netease.cloud.nsf.agent.loadbalancer;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.constant.NsfGrpcConfigKeys;
import com.netease.cloud.nsf.agent.conversion.GrpcConverter;
import com.netease.cloud.nsf.agent.conversion.RetryPolicyConverter;
import com.netease.cloud.nsf.agent.core.dataflow.DataFlowFilterManager;
import com.netease.cloud.nsf.agent.core.loadbalancer.Loadbalancer;
import com.netease.cloud.nsf.agent.core.loadbalancer.LoadbalancerManager;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import io.grpc.ConnectivityState;
import io.grpc.ConnectivityStateInfo;
import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancer;
import io.grpc.Metadata;
import io.grpc.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * The "nsf" gRPC load balancer: keeps one subchannel per resolved address and, for each call, runs the
 * ready ones through the agent's filters (offline, router, colour, divide, zone priority) and lets the
 * target service's balancer of LoadbalancerManager pick one.
 */
public class DynamicalLoadBalancer extends LoadBalancer {
    private static final Logger logger = AgentLogFactory.getLogger(DynamicalLoadBalancer.class);

    /**
     * Set by gRPC on the second and later attempts of a retried call.
     */
    static final Metadata.Key<String> PREVIOUS_ATTEMPTS =
            Metadata.Key.of("grpc-previous-rpc-attempts", Metadata.ASCII_STRING_MARSHALLER);

    private final Helper helper;
    /**
     * Keyed by the whole group, attributes included, so identical addresses with different
     * metadata get separate subchannels.
     */
    private final Map<EquivalentAddressGroup, Subchannel> subchannels = new HashMap<>();
    /**
     * Holds exactly the live subchannels; a subchannel missing here has been shut down, and its
     * late state updates are ignored.
     */
    private final Map<Subchannel, ConnectivityState> states = new HashMap<>();
    /**
     * Reported by the failure picker. If the very first resolution has zero addresses, states is
     * empty and calls fail with "no address resolved", unless a resolution error has replaced it.
     */
    private Status lastError = Status.UNAVAILABLE.withDescription("no address resolved");

    public DynamicalLoadBalancer(Helper helper) {
        this.helper = helper;
    }

    @Override
    public void handleResolvedAddresses(ResolvedAddresses resolvedAddresses) {
        Map<EquivalentAddressGroup, Subchannel> current = new HashMap<>();
        for (EquivalentAddressGroup group : resolvedAddresses.getAddresses()) {
            // the group's attributes (instance metadata) are part of the key: changed metadata gives a new subchannel
            Subchannel subchannel = subchannels.remove(group);
            if (subchannel == null) {
                subchannel = createSubchannel(group);
            }
            current.put(group, subchannel);
        }
        for (Subchannel gone : subchannels.values()) {
            // Dropped from states before shutdown, so the subchannel's final SHUTDOWN update is
            // ignored by processSubchannelState.
            states.remove(gone);
            gone.shutdown();
        }
        subchannels.clear();
        subchannels.putAll(current);
        // Recomputed even when nothing changed, so the new picker reflects the current ready set.
        updateBalancingState();
    }

    private Subchannel createSubchannel(EquivalentAddressGroup group) {
        final Subchannel subchannel = helper.createSubchannel(CreateSubchannelArgs.newBuilder()
                .setAddresses(group).setAttributes(group.getAttributes()).build());
        // Recorded as IDLE before start, so updateBalancingState counts it as connecting until its
        // first real state arrives.
        states.put(subchannel, ConnectivityState.IDLE);
        subchannel.start(stateInfo -> processSubchannelState(subchannel, stateInfo));
        subchannel.requestConnection();
        return subchannel;
    }

    private void processSubchannelState(Subchannel subchannel, ConnectivityStateInfo stateInfo) {
        // Ignores updates from subchannels already removed by handleResolvedAddresses or shutdown.
        if (!states.containsKey(subchannel)) {
            return;
        }
        ConnectivityState state = stateInfo.getState();
        if (state == ConnectivityState.TRANSIENT_FAILURE || state == ConnectivityState.IDLE) {
            // A failed or idle subchannel triggers re-resolution, so address changes are picked up
            // without waiting for the periodic refresh.
            helper.refreshNameResolution();
        }
        if (state == ConnectivityState.IDLE) {
            // Reconnects at once on IDLE, so the subchannel goes back toward READY instead of
            // waiting for a call.
            subchannel.requestConnection();
        }
        if (state == ConnectivityState.TRANSIENT_FAILURE) {
            // Keeps the failure cause for the picker used when nothing is ready or connecting.
            lastError = stateInfo.getStatus();
        }
        states.put(subchannel, state);
        updateBalancingState();
    }

    private void updateBalancingState() {
        List<Subchannel> ready = new ArrayList<>();
        boolean connecting = false;
        // Example: {A READY, B TRANSIENT_FAILURE} gives READY with a picker over [A]; {A
        // CONNECTING, B TRANSIENT_FAILURE} gives CONNECTING; if every subchannel failed, the state
        // is TRANSIENT_FAILURE with lastError.
        for (Map.Entry<Subchannel, ConnectivityState> entry : states.entrySet()) {
            if (entry.getValue() == ConnectivityState.READY) {
                ready.add(entry.getKey());
            } else if (entry.getValue() == ConnectivityState.CONNECTING || entry.getValue() == ConnectivityState.IDLE) {
                connecting = true;
            }
        }
        if (!ready.isEmpty()) {
            helper.updateBalancingState(ConnectivityState.READY, new NsfPicker(ready));
        } else if (connecting) {
            // A pick with no result makes gRPC hold the call until a newer picker is installed.
            helper.updateBalancingState(ConnectivityState.CONNECTING, new ResultPicker(PickResult.withNoResult()));
        } else {
            helper.updateBalancingState(ConnectivityState.TRANSIENT_FAILURE, new ResultPicker(PickResult.withError(lastError)));
        }
    }

    @Override
    public void handleNameResolutionError(Status error) {
        lastError = error;
        // With subchannels present, the current picker stays and the error is only stored for a
        // later failure picker.
        if (subchannels.isEmpty()) {
            helper.updateBalancingState(ConnectivityState.TRANSIENT_FAILURE, new ResultPicker(PickResult.withError(error)));
        }
    }

    @Override
    public void shutdown() {
        // Subchannels are shut down and both maps emptied; nothing here sends a new balancing
        // state.
        for (Subchannel subchannel : subchannels.values()) {
            subchannel.shutdown();
        }
        subchannels.clear();
        states.clear();
    }

    /**
     * The agent's filter chain, in order: offline, router, colour, divide when the target service has
     * divide rules, then zone priority while its switch is on.
     */
    static List<Endpoint> filter(List<Endpoint> endpoints, String targetService, String color, CallOption callOption) {
        // In "half" dual mode the filters are bypassed and every given endpoint stays eligible.
        if ("half".equals(System.getProperty("nsf.dualmode"))) {
            return endpoints;
        }
        // Unset properties become empty strings for the router filter.
        String instanceId = System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID, "");
        String instanceIp = System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_IP, "");
        // Each filter takes the previous one's output, so an endpoint removed early is never seen
        // by later filters.
        List<Endpoint> servers = DataFlowFilterManager.offlineFilter(endpoints);
        servers = DataFlowFilterManager.routerFilter(servers, instanceId, instanceIp,
                NsfCrossClassloaderData.getInstanceMetaInfo());
        servers = DataFlowFilterManager.colorChainFilter(servers, targetService, color);
        // The divide filter runs only when the target service has a divide rule.
        if (!DataFlowFilterManager.isEmptyDivideMatcher(targetService)) {
            servers = DataFlowFilterManager.divideFilter(servers, targetService, callOption, true);
        }
        if (GlobalConfigManager.isPriorityRouterOpen()) {
            servers = DataFlowFilterManager.priorityRouterFilter(servers, NsfCrossClassloaderData.getEurekaMetaInfo());
        }
        logger.debug("{} servers after filters: {}", targetService, DataFlowFilterManager.toListString(servers));
        return servers;
    }

    static final class NsfPicker extends SubchannelPicker {
        private final List<Endpoint> endpoints;

        /**
         * Built in the balancer's synchronization context, where subchannel addresses may be read.
         */
        NsfPicker(List<Subchannel> ready) {
            // Converted once per picker, because pickSubchannel may run concurrently on call
            // threads outside the synchronization context.
            this.endpoints = GrpcConverter.subChannelListToEndpointList(ready);
        }

        @Override
        public PickResult pickSubchannel(PickSubchannelArgs args) {
            // A null conversion result fails every pick with UNAVAILABLE.
            if (endpoints == null) {
                return PickResult.withError(Status.UNAVAILABLE.withDescription("no ready subchannel"));
            }
            // The target service is read from the first endpoint; this list is never empty,
            // because the picker is only built from a non-empty ready list.
            String targetService = endpoints.get(0).getService();
            // the colour travels in the call options: a pick may run on another thread than the call
            String color = args.getCallOptions().getOption(NsfGrpcConfigKeys.NSF_GRPC_CALL_FLOW_COLOR);
            // Gives the divide filter the request fields that the client interceptor put into the
            // call options.
            CallOption callOption = GrpcConverter.callOptionToCallOption(args.getCallOptions());
            List<Endpoint> servers = filter(endpoints, targetService, color, callOption);
            // An empty filter result fails the call rather than falling back to the unfiltered
            // list.
            if (servers.isEmpty()) {
                return PickResult.withError(Status.UNAVAILABLE.withDescription(
                        "no instance of " + targetService + " is left by the agent's filters"));
            }
            // a retried call (gRPC retries) asks its balancer for the previous pick again while the policy allows it
            boolean isRetryPick = args.getHeaders().containsKey(PREVIOUS_ATTEMPTS)
                    && RetryPolicyConverter.getMaxAttempts(args.getMethodDescriptor()) > 0;
            Loadbalancer<Endpoint> loadbalancer = LoadbalancerManager.getLoaderbalancer(targetService);
            // The chosen endpoint's prototype is cast back to the Subchannel it was converted
            // from.
            Subchannel subchannel = (Subchannel) loadbalancer.select(servers, isRetryPick).getPrototype();
            // Records, per target service, the version of the instance actually picked.
            NsfCrossClassloaderData.addServiceCallInfo(targetService, GrpcConverter.getGrpcServiceVersion(subchannel));
            return PickResult.withSubchannel(subchannel);
        }
    }

    static final class ResultPicker extends SubchannelPicker {
        private final PickResult result;

        ResultPicker(PickResult result) {
            this.result = result;
        }

        @Override
        public PickResult pickSubchannel(PickSubchannelArgs args) {
            // The same fixed result is returned for every call until the balancer installs another
            // picker.
            return result;
        }
    }
}
