/*
 * Chooses gRPC subchannels from one request parameter: its value selects every subchannel, only
 * the first, or none.
 */
package com.netease.cloud.nsf.agent.core.divide;

import io.grpc.LoadBalancer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParasDivideManager {

    public static List<LoadBalancer.Subchannel> getFilteredChannelList(String serviceName, Map<String, String> parasMap,
                                                                       List<LoadBalancer.Subchannel> allSubchannelsList) {
        List<LoadBalancer.Subchannel> resChannelList = new ArrayList<>();
        String methodName = "HelloRequest.name";
        // The key lookup is case-sensitive but the value check is not, so "ALL" and "all" both
        // copy the full list; "single" needs a non-empty list, and a missing or other value
        // returns an empty list.
        String returnName = parasMap.get(methodName);
        if (returnName != null) {
            if (returnName.equalsIgnoreCase("all")) {
                for (LoadBalancer.Subchannel channel : allSubchannelsList) {
                    resChannelList.add(channel);
                }
            } else if (returnName.equalsIgnoreCase("single")) {
                resChannelList.add(allSubchannelsList.get(0));
            }
        }
        return resChannelList;
    }
}
