/*
 * Extends Variable with a scope drawn from the nested Scope enum, whose constants carry string
 * values exposed through the Value interface. Its accept methods send statement, logic-item and
 * base-node visitors to visitBackendVariable.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

public class BackendVariable extends Variable {

    public enum Scope implements Value<String> {

        //请求作用域.
        REQUEST("request"),

        //应用作用域.
        APPLICAION("applicaion");


        /**
         * This is the string that each constant maps to, and value() returns it; for example,
         * REQUEST gives "request".
         */
        private String value;

        Scope(String value) {
            this.value = value;
        }

        @Override
        public String value() {
            return value;
        }
    }

    /**
     * This is null until it is set, because no default scope is chosen here.
     */
    private Scope scope;

    public Scope getScope() {
        return scope;
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    @Override
    public <T> T accept(StatementVisitor<T> visitor) {
        return visitor.visitBackendVariable(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitBackendVariable(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) { return visitor.visitBackendVariable(this); }

}
