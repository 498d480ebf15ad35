/*
 * Keeps the naming and descriptive text of a process gateway together with the composedBy and
 * changedTime bookkeeping, and routes every visitor to visitParallelGateway. Unlike the expression
 * nodes, it has no type, position or breakpoint field. All fields start null. The four accept
 * overloads cover the gateway, process node, process element and base node visitor interfaces, and
 * each returns the visitor's result unchanged.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractProcessElementVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ProcessGatewayVisitor;
import com.netease.cloud.nasl.visitor.ProcessNodeVisitor;

import java.util.List;

/**
 * Gateway of a process; every accept overload calls visitParallelGateway.
 */
public class ParallelGateway implements ProcessGateway {

    /**
     * setName does not check for null or uniqueness; any string, including null, is stored.
     */
    private String name;

    private String title;

    private String description;

    private List<String> composedBy;

    private Long changedTime;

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
     * The overload is picked at compile time by the visitor's declared type, yet every overload
     * ends in the same visitParallelGateway call.
     */
    @Override
    public <T> T accept(ProcessGatewayVisitor<T> visitor) {
        return visitor.visitParallelGateway(this);
    }

    @Override
    public <T> T accept(ProcessNodeVisitor<T> visitor) {
        return visitor.visitParallelGateway(this);
    }

    @Override
    public <T> T accept(AbstractProcessElementVisitor<T> visitor) {
        return visitor.visitParallelGateway(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitParallelGateway(this);
    }
}
