package com.netease.cloud.nsf.agent.mvc.configuration;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.http.base.filter.ServletGlobalContextFilter;

import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;

import org.slf4j.Logger;
import org.springframework.web.WebApplicationInitializer;

/**
 * Added by WebApplicationInitializerTransformer to the initializers that Spring's servlet container
 * initializer runs: registers the agent's servlet filters on every request path.
 */
public class MvcFilterInitializer implements WebApplicationInitializer {

    public static final String GLOBAL_CONTEXT_FILTER_NAME = "nsfGlobalContextFilter";

    private static final Logger logger = AgentLogFactory.getLogger(MvcFilterInitializer.class);

    @Override
    public void onStartup(ServletContext servletContext) {
        // null when a filter of that name is already registered
        FilterRegistration.Dynamic registration =
                servletContext.addFilter(GLOBAL_CONTEXT_FILTER_NAME, new ServletGlobalContextFilter());
        if (registration != null) {
            registration.setAsyncSupported(true);
            registration.addMappingForUrlPatterns(EnumSet.of(DispatcherType.REQUEST), false, "/*");
        }
        logger.info("nsf-agent: mvc filter registered: " + GLOBAL_CONTEXT_FILTER_NAME);
    }
}
