/*
 * Extends BackendLogic with a nullable isDefault flag. Its three accept overrides send logic,
 * annotatable and base-node visitors to visitAuthLogic.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AnnotatableVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.LogicVisitor;

public class AuthLogic extends BackendLogic {

    /**
     * This is a boxed Boolean, so it may be null as well as true or false, and callers that unbox
     * it must check it first.
     */
    private Boolean isDefault;

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public <T> T accept(LogicVisitor<T> visitor) {
        return visitor.visitAuthLogic(this);
    }

    @Override
    public <T> T accept(AnnotatableVisitor<T> visitor) {
        return visitor.visitAuthLogic(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitAuthLogic(this);
    }
}
