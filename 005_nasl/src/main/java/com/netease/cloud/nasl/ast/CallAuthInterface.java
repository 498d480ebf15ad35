/*
 * Extends CallInterface with a list of authArguments on top of the inherited call data. It
 * overrides accept for six visitor kinds (call, statement, logic-item, base-node, expression and
 * pattern), and each routes to visitCallAuthInterface.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.CallVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

import java.util.List;

public class CallAuthInterface extends CallInterface {

    /**
     * This is a separate field from the arguments that the Call interface exposes. The getter
     * returns this same list, and it is null until it is set.
     */
    private List<Argument> authArguments;

    public List<Argument> getAuthArguments() {
        return authArguments;
    }

    public void setAuthArguments(List<Argument> authArguments) {
        this.authArguments = authArguments;
    }

    /**
     * Each override names this class in the visitor call, so visitors receive the node with its
     * authArguments available.
     */
    @Override
    public <T> T accept(CallVisitor<T> visitor) {
        return visitor.visitCallAuthInterface(this);
    }

    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitCallAuthInterface(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitCallAuthInterface(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitCallAuthInterface(this);
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitCallAuthInterface(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitCallAuthInterface(this);
    }
}
