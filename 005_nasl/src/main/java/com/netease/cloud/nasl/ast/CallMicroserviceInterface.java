/*
 * Extends the interface-call node with one extra field, connectionInfo. It overrides six accept
 * overloads so that call, statement, logic item, base node, expression and pattern visitors reach
 * visitCallMicroserviceInterface for this subclass.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.CallVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

public class CallMicroserviceInterface extends CallInterface {
    /**
     * This field is null until setConnectionInfo is called, and no check is made on the value
     * passed.
     */
    private ConnectionInfo connectionInfo;

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    /**
     * Overriding each accept keeps a visitor from handling this node as its parent type. Any
     * accept overload not overridden here would dispatch the way the parent class does.
     */
    @Override
    public <T> T accept(CallVisitor<T> visitor) {
        return visitor.visitCallMicroserviceInterface(this);
    }

    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitCallMicroserviceInterface(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitCallMicroserviceInterface(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitCallMicroserviceInterface(this);
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitCallMicroserviceInterface(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitCallMicroserviceInterface(this);
    }
}
