/*
 * Extends CallLogic with a callee connection name. It overrides accept for call, statement,
 * logic-item, base-node, expression and pattern visitors so that each reaches visitCallConnector.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.CallVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

public class CallConnector extends CallLogic {

    /**
     * This is a plain string kept alongside the callee namespace and name that Call exposes. It is
     * null until it is set, and nothing here checks that it is non-empty.
     */
    private String calleeConnectionName;

    public String getCalleeConnectionName() {
        return calleeConnectionName;
    }

    public void setCalleeConnectionName(String calleeConnectionName) {
        this.calleeConnectionName = calleeConnectionName;
    }

    /**
     * Each override passes this concrete type, so visitors receive it through visitCallConnector
     * with its connection name available.
     */
    @Override
    public <T> T accept(CallVisitor<T> visitor) {
        return visitor.visitCallConnector(this);
    }

    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitCallConnector(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitCallConnector(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitCallConnector(this);
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitCallConnector(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitCallConnector(this);
    }
}
