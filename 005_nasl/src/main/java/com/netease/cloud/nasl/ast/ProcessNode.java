package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ProcessNodeVisitor;

/**
 * Node of a process graph: the user tasks and gateways, plus service tasks and the process end.
 */
public interface ProcessNode extends AbstractProcessElement {
    <T> T accept(ProcessNodeVisitor<T> visitor);
}
