/*
 * Error thrown for a node a visitor cannot handle. The message carries the node's simple class
 * name, or the null node itself when none is given.
 */
package com.netease.cloud.nasl.translator;

import com.kxindot.goblin.Objects;

public class IllegalVisitNodeError extends Error {


    private static final long serialVersionUID = 2158062750426441341L;

    public IllegalVisitNodeError(final Object node) {
        super(Objects.stringFormat("illegal visit node : %s",
                                   Objects.isNull(node)
                                   ? node : node.getClass().getSimpleName()
             ));
    }
}
