/*
 * Links a call uuid to its ClientCall, and that ClientCall to its request, in two static
 * concurrent maps filled by separate record calls. A later lookup by uuid follows both links,
 * removes both entries and turns the request into a field map.
 */
package com.netease.cloud.nsf.agent.conversion;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.ClientCall;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrpcCallInfoTransfer {
    /**
     * Once either map grows beyond this size, it is cleared wholesale.
     */
    private static Integer MAX_ALLOWED_MAP_LENGTH = 10000;

    public static ConcurrentHashMap<String, ClientCall> callUuidToClientCallMap = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<ClientCall, Object> clientCallToRequestMap = new ConcurrentHashMap<>();

    public static void recordCallRequest(ClientCall call, Object req) {
        clientCallToRequestMap.put(call, req);
    }

    public static void recordCallOption(String uuid, ClientCall clientCall) {
        callUuidToClientCallMap.put(uuid, clientCall);
    }

    /**
     * Looks up the recorded request of the call with the given uuid, removes the recorded
     * entries and returns the request fields as a plain map, or null if nothing was recorded.
     **/
    public static Map<String, String> getParaMapByCallOptions(String uuid) {
        ClientCall clientCall = callUuidToClientCallMap.get(uuid);
        if (clientCall == null) {
            return null;
        }
        // Removing the entry makes each lookup one-shot, so a second call with the same uuid
        // returns null.
        callUuidToClientCallMap.remove(uuid);

        Object req = clientCallToRequestMap.get(clientCall);
        if (req == null) {
            // The uuid entry has already been removed at this point, so a request recorded later
            // for the same call cannot be found.
            return null;
        }
        clientCallToRequestMap.remove(clientCall);
        // Both maps can lose entries that are still pending when they are cleared; that clearing
        // keeps the maps from growing without limit.
        removeMapWhenTooLarge();


        Map<Descriptors.FieldDescriptor, Object> fields =
                ((GeneratedMessageV3) req).getAllFields();
        Map<String, String> plainParaMap = new HashMap<>();
        for(Map.Entry<Descriptors.FieldDescriptor, Object> entry: fields.entrySet()) {
            plainParaMap.put(entry.getKey().getFullName(), entry.getValue().toString());
        }
        return plainParaMap;
    }


    private static void removeMapWhenTooLarge () {
        if (clientCallToRequestMap.size() > MAX_ALLOWED_MAP_LENGTH) {
            clientCallToRequestMap.clear();
        }
        if (callUuidToClientCallMap.size() > MAX_ALLOWED_MAP_LENGTH) {
            callUuidToClientCallMap.clear();
        }
    }
}
