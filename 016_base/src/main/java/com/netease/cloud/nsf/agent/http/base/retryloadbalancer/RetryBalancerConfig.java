/*
 * Holds one service's retry settings: the on/off switch, same-instance and next-instance retry
 * counts, and the retryable status codes and HTTP methods. Codes and methods arrive as
 * comma-separated strings that their setters parse into lists, and retryableStatusCode and
 * retryableHttpMethod check those lists. update copies the counts and the switch into a Ribbon
 * load-balancer context and gives it a new retry handler.
 */
package com.netease.cloud.nsf.agent.http.base.retryloadbalancer;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netflix.client.DefaultLoadBalancerRetryHandler;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.springframework.cloud.netflix.ribbon.RibbonLoadBalancerContext;

public class RetryBalancerConfig {

    private final static Logger logger = AgentLogFactory.getLogger(RetryBalancerConfig.class);

    /**
     * Passed to DefaultLoadBalancerRetryHandler in update; off unless an NSF policy enables it.
     */
    private boolean retryEnabled = false;

    // 重试所有的接口无论是什么方式（get/post/put/delete）
    private boolean okToRetryOnAllOperations = false;

    // 相同实例的重试次数
    private int maxAutoRetries = 0;

    // 不同实例的重试次数
    private int maxAutoRetriesNextServer = 0;

    // 允许重试的HTTP Status Code
    private String retryableStatusCodes = "500";

    // 允许重试的HTTP Method
    private String okToRetryHttpMethodsByNsf = "get";

    /**
     * Filled only by setRetryableStatusCodes; until that runs it is empty, so retryableStatusCode
     * returns false for every code.
     */
    List<Integer> statusCodes = new ArrayList<Integer>();

    /**
     * Holds upper-cased method names, filled only by setOkToRetryHttpMethodsByNsf.
     */
    List<String> httpMethods = new ArrayList<String>(10);

    public boolean isOkToRetryOnAllOperations() {
        return okToRetryOnAllOperations;
    }

    public void setOkToRetryOnAllOperations(boolean okToRetryOnAllOperations) {
        this.okToRetryOnAllOperations = okToRetryOnAllOperations;
    }

    public int getMaxAutoRetries() {
        return maxAutoRetries;
    }

    public void setMaxAutoRetries(int maxAutoRetries) {
        this.maxAutoRetries = maxAutoRetries;
    }

    public int getMaxAutoRetriesNextServer() {
        return maxAutoRetriesNextServer;
    }

    public void setMaxAutoRetriesNextServer(int maxAutoRetriesNextServer) {
        this.maxAutoRetriesNextServer = maxAutoRetriesNextServer;
    }

    public String getRetryableStatusCodes() {
        return retryableStatusCodes;
    }

    public void setRetryableStatusCodes(String retryableStatusCodes) {
        // Null or empty input keeps the current string, which is parsed either way. Example:
        // "500,abc" adds 500 and logs a warning for "abc"; a space, as in "500, 503", makes " 503"
        // fail to parse as well.
        if (!(retryableStatusCodes == null || retryableStatusCodes.length() == 0)) {
            this.retryableStatusCodes = retryableStatusCodes;
        }
        String[] retryableStatusCodesArray = this.retryableStatusCodes.split(",");
        for (String code : retryableStatusCodesArray) {
            try {
                statusCodes.add(Integer.valueOf(code));
            } catch (NumberFormatException e) {
                logger.warn("We cant add the status code because the code [ " + code
                    + " ] could not be converted to an integer. ", code);
            }
        }
    }

    public boolean retryableStatusCode(int statusCode) {
        // The int is boxed, and List.contains compares Integer values by equals.
        return statusCodes.contains(statusCode);
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public String getOkToRetryHttpMethodsByNsf() {
        return okToRetryHttpMethodsByNsf;
    }

    public void setOkToRetryHttpMethodsByNsf(String okToRetryHttpMethodsByNsf) {
        if (!(okToRetryHttpMethodsByNsf == null || okToRetryHttpMethodsByNsf.length() == 0)) {
            this.okToRetryHttpMethodsByNsf = okToRetryHttpMethodsByNsf;
        }
        String[] methodArray = this.okToRetryHttpMethodsByNsf.split(",");
        for (String method : methodArray) {
            // Stored upper-cased so that matching ignores case: "get,post" stores GET and POST,
            // and "Post" then matches.
            httpMethods.add(method.toUpperCase());
        }
    }

    public boolean retryableHttpMethod(String httpMethod) {
        // httpMethod must not be null, because it is upper-cased before the lookup.
        return httpMethods.contains(httpMethod.toUpperCase());
    }

    /**
     * The retry handler is replaced with one built from the same counts plus the enable flag, so
     * the context and its handler agree.
     */
    public void update(RibbonLoadBalancerContext lbContext) {
        lbContext.setMaxAutoRetries(maxAutoRetries);
        lbContext.setMaxAutoRetriesNextServer(maxAutoRetriesNextServer);
        DefaultLoadBalancerRetryHandler retryHandler =
                new DefaultLoadBalancerRetryHandler(maxAutoRetries, maxAutoRetriesNextServer, retryEnabled);
        lbContext.setRetryHandler(retryHandler);
    }

}
