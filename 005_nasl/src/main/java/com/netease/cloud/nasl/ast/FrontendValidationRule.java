/*
 * Extends ValidationRule with one flag, enableServerValidation, and overrides six accept
 * overloads. Each overload sends dispatch to visitFrontendValidationRule, so visitors handle this
 * subtype through its own visit method.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.CallVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

public class FrontendValidationRule extends ValidationRule{
    /**
     * A Boolean wrapper, where null means not set and is distinct from false.
     */
    private Boolean enableServerValidation;

    public Boolean getEnableServerValidation() {
        return enableServerValidation;
    }

    public void setEnableServerValidation(Boolean enableServerValidation) {
        this.enableServerValidation = enableServerValidation;
    }

    /**
     * The six overloads cover the call, statement, logic-item, base-node, expression and pattern
     * visitor interfaces. Removing one would let that visitor kind fall back to the accept
     * inherited from the supertypes.
     */
    @Override
    public <T> T accept(CallVisitor<T> visitor) {
        return visitor.visitFrontendValidationRule(this);
    }

    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitFrontendValidationRule(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitFrontendValidationRule(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitFrontendValidationRule(this);
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitFrontendValidationRule(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitFrontendValidationRule(this);
    }
}
