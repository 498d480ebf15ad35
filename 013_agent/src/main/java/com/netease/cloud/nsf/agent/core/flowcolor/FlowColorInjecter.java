/*
 * Sets the current request's flow color in GlobalContext. inject clears it, then either checks an
 * incoming color against this service's chain matchers or, with no color, derives one from chains
 * entering at this service; both read DataFlowFilterManager.flowColorMap and the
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

    private final static Logger logger = AgentLogFactory.getLogger(FlowColorInjecter.class);



    /**
     * Among chains entering here whose divide matcher accepts the call, keeps the color with the
     * highest updateTime; ties keep the first seen and 0 never sets a color. Example: matches at 5
     * and 9 give 9's color.
     */
    private static void flowColorInject(final CallOption callOption) {
        String serviceName = ConfigUpdater.getSystemProp("spring.application.name");
        long updateTimeFlag = 0;
        for (FlowColorConfig flowColorConfig : DataFlowFilterManager.flowColorMap.values()) {
            if (serviceName.equals(flowColorConfig.getEntryService())
                    && flowColorConfig.getiServerDivideMatcher() != null
                    && flowColorConfig.getiServerDivideMatcher().match(callOption)) {
                if (flowColorConfig.getUpdateTime() > updateTimeFlag) {
                    GlobalContext.setFlowColor(flowColorConfig.getColor());
                    updateTimeFlag = flowColorConfig.getUpdateTime();
                }
            }
        }
    }

    public static void inject(final String color, final CallOption callOption) {
        // Clearing first means a request matching no rule ends with no color instead of a leftover
        // value.
        GlobalContext.remove();
        if (!StringUtils.isEmpty(color)) {
            String serviceName = ConfigUpdater.getSystemProp("spring.application.name");
            Endpoint  endpoint = new Endpoint(NsfCrossClassloaderData.getEurekaMetaInfo(), "", serviceName, "");
            // allMatches counts every matcher examined and noMatchCount those for another service
            // or not matching this endpoint; a matching matcher of another color counts in
            // neither.
            int allMatches = 0;
            int noMatchCount = 0;
            boolean flag = false;
            outer:
            for (FlowColorConfig flowColorConfig : DataFlowFilterManager.flowColorMap.values()) {
                String currentColor = flowColorConfig.getColor();
                List<ServiceInstanceMatcher> matchers = flowColorConfig.getServiceMatchers();
                for (ServiceInstanceMatcher matcher : matchers) {
                    allMatches++;
                    if (matcher.getServceName().equals(serviceName) && matcher.match(endpoint)) {
                        // 目前查找的当前服务的信息都是相同的 所以只要一个匹配， 需要进行验证当前区域下色链是都存在，如果存在放行
                        if (currentColor.equals(color)) {
                            flag = true;
                            break outer;
                        }
                    } else {
                        noMatchCount++;
                    }
                }
            }

            //如果色链列表当前服务全部不匹配，则认为当前服务没有创建该色链，袖手旁观
            if (allMatches != 0 && noMatchCount == allMatches || flag) {
                GlobalContext.setFlowColor(color);
            } else {
                logger.error("flow color 【{}】 into error instance, reset color to null",color);
                //如果与实际不匹配，且当前服务内存在该色链信息，则认为进入了错误的服务实例，需要重置为全局流量
                GlobalContext.setFlowColor(null);
            }

        } else {
            flowColorInject(callOption);
        }

        logger.debug("request in color: " + GlobalContext.getFlowColor());

    }
}
