package com.netease.cloud.nsf.agent.http.base.filter;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.flowcolor.FlowColorInjecter;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.core.model.CallOption;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpHeaders;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.util.MultiValueMap;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * The servlet counterpart of WebFluxGlobalContextFilter: sets the flow colour of the request (from
 * its colour header or the colour rules) and its "nsf-biz-" headers in the global context of the
 * thread for the whole request, and clears it afterwards, as the thread serves other requests.
 */
public class ServletGlobalContextFilter implements Filter {

    @Override
    public void init(FilterConfig filterConfig) {
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain)
            throws IOException, ServletException {
        if (!(servletRequest instanceof HttpServletRequest)) {
            chain.doFilter(servletRequest, servletResponse);
            return;
        }
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        ServletServerHttpRequest httpRequest = new ServletServerHttpRequest(request);
        HttpHeaders headers = httpRequest.getHeaders();
        // query parameters only (a form body stays unread), the first value of each
        Map<String, String> params =
                UriComponentsBuilder.fromUri(httpRequest.getURI()).build().getQueryParams().toSingleValueMap();
        try {
            FlowColorInjecter.inject(headers.getFirst(NsfConfigKeys.FLOW_COLOR_HEADER),
                    new CallOption(params, (MultiValueMap) headers));
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().startsWith("nsf-biz-")) {
                    GlobalContext.setGlobalValue(entry.getKey(), entry.getValue().get(0));
                }
            }
            chain.doFilter(servletRequest, servletResponse);
        } finally {
            GlobalContext.remove();
        }
    }

    @Override
    public void destroy() {
    }
}
