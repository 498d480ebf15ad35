/*
 * Describes a process flow as an edge between two elements named by the sourceRef and targetRef
 * strings, with a list of waypoints and a name, title and description. Three accept overloads let
 * process-flow, process-element and plain-node visitors each reach visitConditionalFlow. Nothing
 * here resolves the refs or checks that the ends exist.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractProcessElementVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ProcessFlowVisitor;

import java.util.List;

/**
 * Flow between two process nodes; every accept overload calls visitConditionalFlow.
 */
public class ConditionalFlow implements ProcessFlow {

    /**
     * Reference strings only: a null or unknown ref is stored as given, and resolving it falls to
     * whatever reads the flow.
     */
    private String sourceRef;

    private String targetRef;

    /**
     * Ordered list of Point values, kept as given, so the order passed in is the order read back.
     */
    private List<Point> waypoints;

    private String name;

    private String title;

    private String description;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public String getSourceRef() {
        return sourceRef;
    }

    public void setSourceRef(String sourceRef) {
        this.sourceRef = sourceRef;
    }

    @Override
    public String getTargetRef() {
        return targetRef;
    }

    public void setTargetRef(String targetRef) {
        this.targetRef = targetRef;
    }

    @Override
    public List<Point> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<Point> waypoints) {
        this.waypoints = waypoints;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    /**
     * All three overloads pass this node on unchanged; which one runs depends on the declared
     * visitor type.
     */
    @Override
    public <T> T accept(ProcessFlowVisitor<T> visitor) {
        return visitor.visitConditionalFlow(this);
    }

    @Override
    public <T> T accept(AbstractProcessElementVisitor<T> visitor) {
        return visitor.visitConditionalFlow(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitConditionalFlow(this);
    }
}
