/*
 * Visitor over the three approval policy kinds (sequential, countersign and or-sign), with each
 * visit returning T.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.CountersignPolicy;
import com.netease.cloud.nasl.ast.OrSignPolicy;
import com.netease.cloud.nasl.ast.SequentialPolicy;

public interface ApprovalPolicyVisitor<T> {
    T visitSequentialPolicy(SequentialPolicy node);

    T visitCountersignPolicy(CountersignPolicy node);

    T visitOrSignPolicy(OrSignPolicy node);
}
