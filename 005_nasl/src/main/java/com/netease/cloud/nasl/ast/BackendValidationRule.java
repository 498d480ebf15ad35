/*
 * Extends ValidationRule with a target expression. It overrides accept for call, statement,
 * logic-item, base-node, expression and pattern visitors, and each of the six sends the visitor to
 * visitBackendValidationRule.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.CallVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

public class BackendValidationRule extends ValidationRule {

    /**
     * Any Expression node may be stored here. The field is null until setTarget is called.
     */
    private Expression target;

    public Expression getTarget() {
        return target;
    }

    public void setTarget(Expression target) {
        this.target = target;
    }

    /**
     * Each override passes this concrete type, so visitors receive the subclass with its target
     * available.
     */
    @Override
    public <T> T accept(CallVisitor<T> visitor) {
        return visitor.visitBackendValidationRule(this);
    }

    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitBackendValidationRule(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitBackendValidationRule(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitBackendValidationRule(this);
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitBackendValidationRule(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitBackendValidationRule(this);
    }

}
