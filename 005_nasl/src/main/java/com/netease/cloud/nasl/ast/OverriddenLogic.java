/*
 * A BackendLogic that also records the module it overrides. Its three accept overloads, for logic,
 * annotatable and base-node visitors, all call visitOverriddenLogic.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AnnotatableVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.LogicVisitor;

public class OverriddenLogic extends BackendLogic {
    /**
     * A plain String that stays null until it is set.
     */
    private String overriddenModule;

    public String getOverriddenModule() {
        return overriddenModule;
    }

    public void setOverriddenModule(String overriddenModule) {
        this.overriddenModule = overriddenModule;
    }

    @Override
    public <T> T accept(LogicVisitor<T> visitor) {
        return visitor.visitOverriddenLogic(this);
    }

    @Override
    public <T> T accept(AnnotatableVisitor<T> visitor) {
        return visitor.visitOverriddenLogic(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitOverriddenLogic(this);
    }
}
