/*
 * Visits the two trigger event kinds, message-based and interface-based, each producing a T
 * result.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.InterfaceTriggerEvent;
import com.netease.cloud.nasl.ast.MsgTriggerEvent;

public interface TriggerEventVisitor<T> {

    T visitMsgTriggerEvent(MsgTriggerEvent msgTriggerEvent);

    T visitInterfaceTriggerEvent(InterfaceTriggerEvent interfaceTriggerEvent);

}
