/*
 * Runs for each WebFlux request before the rest of the chain to seed flow-color and business
 * context. It reads the flow-color header and passes it, with the query parameters and headers, to
 * FlowColorInjecter. It then copies each header whose name starts with nsf-biz- into
 * GlobalContext.
 */
package com.netease.cloud.nsf.agent.http.base.filter;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.flowcolor.FlowColorInjecter;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.springframework.http.HttpHeaders;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.util.MultiValueMap;
import org.springframework.web.server.ServerWebExchange;
import org.springframework.web.server.WebFilter;
import org.springframework.web.server.WebFilterChain;

import reactor.core.publisher.Mono;

/**
 * Set global context for the whole http request.
 */
public class WebFluxGlobalContextFilter implements WebFilter {

    private static final Logger logger = AgentLogFactory.getLogger(WebFluxGlobalContextFilter.class);

    @Override
    public Mono<Void> filter(ServerWebExchange serverWebExchange, WebFilterChain webFilterChain) {
        ServerHttpRequest serverHttpRequest = serverWebExchange.getRequest();

        String colorFlag = serverHttpRequest.getHeaders().getFirst(NsfConfigKeys.FLOW_COLOR_HEADER);

        // toSingleValueMap keeps only the first value of each query parameter; the headers are
        // passed through a raw MultiValueMap cast.
        FlowColorInjecter.inject(colorFlag, new CallOption(serverHttpRequest.getQueryParams().toSingleValueMap(), (MultiValueMap) serverHttpRequest.getHeaders()));

        // 当业务侧传入 nsf-biz 开头的 header 时，设置到 global context
        HttpHeaders headers = serverHttpRequest.getHeaders();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // The prefix match is case-sensitive on the name as stored, and only the first value
            // is kept, so nsf-biz-a with values x and y stores x.
            if (entry.getKey().startsWith("nsf-biz-")) {
                GlobalContext.setGlobalValue(entry.getKey(), entry.getValue().get(0));
            }
        }

        return webFilterChain.filter(serverWebExchange);
    }
}
