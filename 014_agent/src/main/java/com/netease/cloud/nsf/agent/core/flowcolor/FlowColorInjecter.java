/*
 * Sets the current thread's flow color in GlobalContext for an incoming request. When a color key
 * arrives, inject accepts it only if this instance's service matchers allow it. With no key,
 * flowColorInject picks a color from configs whose entry service is this application and whose
 * divide matcher accepts the call. Both read the shared DataFlowFilterManager.flowColorMap and the
 * spring.application.name property.
 */
package com.netease.cloud.nsf.agent.core.flowcolor;

import com.netease.cloud.nsf.agent.config.ConfigUpdater;
import com.netease.cloud.nsf.agent.core.dataflow.DataFlowFilterManager;
import com.netease.cloud.nsf.agent.core.flowcolor.matcher.ServiceInstanceMatcher;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassloaderData;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.List;

import org.slf4j.Logger;

public class FlowColorInjecter {
    private static final Logger logger = AgentLogFactory.getLogger(FlowColorInjecter.class);


    /**
     * Among matching configs the one with the greatest update time wins. The flag starts at 0 and
     * the test is strict, so a config with update time 0 or less never sets a color, and the first
     * of equal times is kept; e.g. times 5, 9, 9 give the second config's color.
     */
    private static void flowColorInject(CallOption callOption){
        String serviceName = ConfigUpdater.getSystemProp("spring.application.name");
        long updateTimeFlag = 0;
        for(FlowColorConfig flowColorConfig: DataFlowFilterManager.flowColorMap.values()){
            if(serviceName.equals(flowColorConfig.getEntryService())){
                if(flowColorConfig.getiServerDivideMatcher() == null){
                    continue;
                }
                if(flowColorConfig.getiServerDivideMatcher().match(callOption)){
                    if(flowColorConfig.getUpdateTime() > updateTimeFlag){
                        GlobalContext.setFlowColor(flowColorConfig.getColor());
                        updateTimeFlag = flowColorConfig.getUpdateTime();
                    }
                }
            }
        }
    }

    public static void inject(String key, CallOption callOption){
        // Clears any color left on this thread by an earlier request before a new one is chosen.
        GlobalContext.remove();
        if(!StringUtils.isEmpty(key)){
            String serviceName = ConfigUpdater.getSystemProp("spring.application.name");
            Endpoint endpoint = new Endpoint(NsfCrossClassloaderData.getEurekaMetaInfo(), "", serviceName, "");
            boolean has = false;
            int count = 0;
            int mc = 0;
            for(FlowColorConfig flowColorConfig: DataFlowFilterManager.flowColorMap.values()){
                String c = flowColorConfig.getColor();
                List<ServiceInstanceMatcher> serviceInstanceMatchers = flowColorConfig.getServiceMatchers();
                for(ServiceInstanceMatcher matcher:serviceInstanceMatchers){
                    count = count+1;
                    // count tallies every matcher and mc tallies those that do not select this
                    // instance, while a match for another color adds to neither.
                    if(matcher.getServceName().equals(serviceName)){
                        if(matcher.match(endpoint)){
                            if(c.equals(key)){
                                has =true;
                                break;
                            }
                            continue;
                        }
                    }
                    mc = mc+1;
                }
                if(has){
                    break;
                }
            }
            // The key is kept when no matcher exists, when none selects this instance, or when one
            // of the key's own matchers does. E.g. an instance matched only by a "blue" matcher
            // gets null for key "green", since count 2 and mc 1 differ.
            if(count == 0 || (count != 0 && mc == count) || has){
                GlobalContext.setFlowColor(key);
            }else {
                logger.error("flow color 【{}】 into error instance, reset color to null", key);
                GlobalContext.setFlowColor(null);
            }


        }else {
            flowColorInject(callOption);
        }
        logger.debug("request in color: " + GlobalContext.getFlowColor());
    }

}
