/*
 * Extends AuthLogic with a list of authParams. It overrides the same three accept methods again so
 * that dispatch reaches visitAuthLogicForCallInterface.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AnnotatableVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.LogicVisitor;

import java.util.List;

public class AuthLogicForCallInterface extends AuthLogic {

    private List<Param> authParams;

    public List<Param> getAuthParams() {
        return authParams;
    }

    public void setAuthParams(List<Param> authParams) {
        this.authParams = authParams;
    }

    /**
     * Without these overrides, the inherited AuthLogic versions would run and visitors would see
     * this node only through visitAuthLogic.
     */
    @Override
    public <T> T accept(LogicVisitor<T> visitor) {
        return visitor.visitAuthLogicForCallInterface(this);
    }

    @Override
    public <T> T accept(AnnotatableVisitor<T> visitor) {
        return visitor.visitAuthLogicForCallInterface(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitAuthLogicForCallInterface(this);
    }
}
