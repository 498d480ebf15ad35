/*
 * Contract for a process connection from a source reference to a target reference, with waypoints
 * and ProcessFlowVisitor dispatch.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ProcessFlowVisitor;

import java.util.List;

public interface ProcessFlow extends AbstractProcessElement {
    String getSourceRef();

    String getTargetRef();

    List<Point> getWaypoints();

    <T> T accept(ProcessFlowVisitor<T> visitor);
}
