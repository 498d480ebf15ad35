/*
 * Splits handling between internal and external destination nodes. LogicItemVisitor declares the
 * same two signatures, so one method can satisfy both.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.ExternalDestination;
import com.netease.cloud.nasl.ast.InternalDestination;

public interface DestinationVisitor<T> {

    T visitInternalDestination(InternalDestination destination);
    T visitExternalDestination(ExternalDestination destination);
}
