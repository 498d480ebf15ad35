/*
 * Base contract for logic items, giving title, description, fold state, position, breakpoint state
 * and LogicItemVisitor dispatch.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;

public interface LogicItem extends BaseNode {
    /**
     * Each constant's value() returns text equal to its own name; for example, ENABLED gives
     * "ENABLED".
     */
    enum Breakpoint implements Value<String> {
        DISABLED("DISABLED"),
        ENABLED("ENABLED");

        private String value;

        Breakpoint(String value) {
            this.value = value;
        }

        @Override
        public String value() {
            return value;
        }
    }

    String getTitle();

    String getDescription();

    Boolean getFolded();

    Point getPosition();

    Breakpoint getBreakpoint();

    <T> T accept(LogicItemVisitor<T> visitor);
}
