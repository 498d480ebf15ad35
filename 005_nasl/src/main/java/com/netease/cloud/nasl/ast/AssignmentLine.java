/*
 * Holds two lists of integer indexes, left and right, together with the composedBy and changedTime
 * values that BaseNode requires. It only stores these values and dispatches itself to
 * visitAssignmentLine.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class AssignmentLine implements BaseNode {

    /**
     * This is stored by reference. Nothing ties its length to rightIndex, so either list may be
     * null or the two may differ in size.
     */
    private List<Integer> leftIndex;
    private List<Integer> rightIndex;
    private List<String> composedBy;
    private Long changedTime;

    public List<Integer> getLeftIndex() {
        return leftIndex;
    }

    public void setLeftIndex(List<Integer> leftIndex) {
        this.leftIndex = leftIndex;
    }

    public List<Integer> getRightIndex() {
        return rightIndex;
    }

    public void setRightIndex(List<Integer> rightIndex) {
        this.rightIndex = rightIndex;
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

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitAssignmentLine(this);
    }

}
