package com.netease.cloud.nsf.agent.transformer.mark;

/**
 * Marker class: the gRPC plug-in names it in nsf.register.marker and loads it once the application
 * is up, which triggers the agent's registration.
 */
public class GrpcFishMarker {
}
