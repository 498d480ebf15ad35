/*
 * Adds a list of Argument properties to ConnectorTriggerLauncher and overrides base-node dispatch
 * to call visitMsgTriggerLauncher.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class MsgTriggerLauncher extends ConnectorTriggerLauncher {
    private List<Argument> properties;

    public List<Argument> getProperties() {
        return properties;
    }

    public void setProperties(List<Argument> properties) {
        this.properties = properties;
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitMsgTriggerLauncher(this);
    }
}
