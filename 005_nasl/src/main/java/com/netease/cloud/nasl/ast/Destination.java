/*
 * A Statement that also exposes a target and an anchor, with an extra accept overload for
 * DestinationVisitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.DestinationVisitor;

public interface Destination extends Statement {

    Target getTarget();

    Anchor getAnchor();

    <T> T accept(DestinationVisitor<T> visitor);

    /**
     * value() returns the lowercase string with its leading underscore; for example, _BLANK gives
     * "_blank".
     */
    enum Target implements Value<String> {
        _PARENT("_parent"),
        _BLANK("_blank"),
        _TOP("_top"),
        _SELF("_self");

        private String value;

        Target(String value) {
            this.value = value;
        }

        @Override
        public String value() {
            return this.value;
        }

    }

}
