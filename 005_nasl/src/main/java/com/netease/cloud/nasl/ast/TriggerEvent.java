/*
 * Declares a named trigger node that exposes its callback logic as a Type and can be visited by a
 * TriggerEventVisitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.TriggerEventVisitor;

/**
 * 被调用端中基于事件驱动的触发节点
 */
public interface TriggerEvent extends BaseNode
{
    String getName();

    Type getCallBackLogic();

    <T> T accept(TriggerEventVisitor<T> visitor);
}
