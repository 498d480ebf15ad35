/*
 * Tests whether a service instance fits a colored traffic rule. Each matcher stores a service
 * name, a color and a match value. Both guarded entry points check the service name before calling
 * the subclass's per-endpoint match.
 */
package com.netease.cloud.nsf.agent.core.flowcolor.matcher;

import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.util.StringUtils;

public abstract class ServiceInstanceMatcher {

    protected String servceName;
    protected String color;
    protected String matchValue;

    public  ServiceInstanceMatcher(String servceName,
                                  String color,
                                  String matchValue){
        this.servceName = servceName;
        this.color = color;
        this.matchValue = matchValue;
    }

    /**
     * 判断 service instance 与当前 matcher 匹配
     */
    abstract public boolean match(Endpoint endpoint);

    /**
     * Both the target service and the color must equal this matcher's. Neither argument may be
     * null, since equals is called on each.
     */
    public boolean match(Endpoint endpoint, String targetService,String color){
        if (!targetService.equals(this.servceName) || (!color.equals(this.color))) {
            return false;
        }
        return match(endpoint);
    }

    /**
     * Unlike match, a non-empty color equal to this matcher's rejects the endpoint. For a matcher
     * of color blue, filter(e, svc, "blue") is false, while "red" or an empty color falls through
     * to match(e).
     */
    public boolean filter(Endpoint endpoint, String targetService,String color){
        if(!targetService.equals(this.servceName)){
            return false;
        }else if(!StringUtils.isEmpty(color) && color.equals(this.color)){
            return false;
        }
        return match(endpoint);
    }

    public String getServceName(){
        return servceName;
    }

}
