/*
 * Configures a micro app: its framework, a name, route and proxy prefixes, and three redirect
 * URLs, plus composedBy and changedTime metadata. Every field is a plain property with no checks
 * and no defaults. Only BaseNodeVisitor dispatch through visitMicroApp is provided.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class MicroApp implements BaseNode {
    /**
     * Each constant's value() returns the lowercase framework name; for example, QIANKUN gives
     * "qiankun".
     */
    public enum Framework implements Value<String> {
        ICESTARK("icestark"),
        QIANKUN("qiankun");

        private String value;

        Framework(String value) {
            this.value = value;
        }

        @Override
        public String value() {
            return value;
        }
    }

    /**
     * Null until setFramework is called; no framework is chosen by default.
     */
    private Framework framework;

    private String name;

    /**
     * Kept as a plain String; nothing here checks for a leading slash or any other format, and the
     * same holds for proxyPrefix.
     */
    private String routePrefix;

    private String proxyPrefix;

    /**
     * Like noAuthUrl and notFoundUrl, a raw String that may be null.
     */
    private String loginUrl;

    private String noAuthUrl;

    private String notFoundUrl;

    private List<String> composedBy;

    private Long changedTime;

    public Framework getFramework() {
        return framework;
    }

    public void setFramework(Framework framework) {
        this.framework = framework;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoutePrefix() {
        return routePrefix;
    }

    public void setRoutePrefix(String routePrefix) {
        this.routePrefix = routePrefix;
    }

    public String getProxyPrefix() {
        return proxyPrefix;
    }

    public void setProxyPrefix(String proxyPrefix) {
        this.proxyPrefix = proxyPrefix;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getNoAuthUrl() {
        return noAuthUrl;
    }

    public void setNoAuthUrl(String noAuthUrl) {
        this.noAuthUrl = noAuthUrl;
    }

    public String getNotFoundUrl() {
        return notFoundUrl;
    }

    public void setNotFoundUrl(String notFoundUrl) {
        this.notFoundUrl = notFoundUrl;
    }

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitMicroApp(this);
    }
}
