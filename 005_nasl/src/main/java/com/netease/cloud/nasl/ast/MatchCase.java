/*
 * Holds one case of a match: the patterns it tests, the logic items in its body, and a flag saying
 * whether the matched type is enumerable. Only BaseNodeVisitor dispatch is offered, through
 * visitMatchCase.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class MatchCase implements BaseNode {
    /**
     * Stored exactly as given; an empty or null list is left for the code that reads it to handle.
     */
    private List<Pattern> patterns;

    private List<LogicItem> body;

    /**
     * Boxed Boolean; the setter's parameter drops the is prefix but still assigns this field.
     */
    private Boolean isMatchedTypeEnumable;

    private List<String> composedBy;

    private Long changedTime;

    public List<Pattern> getPatterns() {
        return patterns;
    }

    public void setPatterns(List<Pattern> patterns) {
        this.patterns = patterns;
    }

    public List<LogicItem> getBody() {
        return body;
    }

    public void setBody(List<LogicItem> body) {
        this.body = body;
    }

    public Boolean getIsMatchedTypeEnumable() {
        return isMatchedTypeEnumable;
    }

    public void setIsMatchedTypeEnumable(Boolean matchedTypeEnumable) {
        isMatchedTypeEnumable = matchedTypeEnumable;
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
        return visitor.visitMatchCase(this);
    }
}
