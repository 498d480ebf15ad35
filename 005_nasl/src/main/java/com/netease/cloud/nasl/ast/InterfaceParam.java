/*
 * Extends Param with a location tag whose value() yields a lowercase string; for example, BODY
 * gives "body". Visiting goes only through visitInterfaceParam.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

public class InterfaceParam extends Param {
    public enum In implements Value<String> {
        PATH("path"),
        QUERY("query"),
        COOKIE("cookie"),
        HEADER("header"),
        BODY("body");

        private String value;

        In(String value) {
            this.value = value;
        }

        @Override
        public String value() {
            return value;
        }
    }

    /**
     * Stays null until setIn is called; no default location is assigned.
     */
    private In in;

    public In getIn() {
        return in;
    }

    public void setIn(In in) {
        this.in = in;
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitInterfaceParam(this);
    }
}
