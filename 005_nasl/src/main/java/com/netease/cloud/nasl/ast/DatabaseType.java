/*
 * Describes a database type as a type name plus a map of size arguments keyed by the nested
 * Arguments enum. A single accept overload serves base-node visitors.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;
import java.util.Map;

public class DatabaseType implements BaseNode {

    private String typeName;

    /**
     * The map is keyed by enum, so each argument kind can appear at most once. Values are strings,
     * so a length of 255 is kept as the text "255" and has to be parsed by the reader.
     */
    private Map<Arguments, String> arguments;

    private List<String> composedBy;

    private Long changedTime;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Map<Arguments, String> getArguments() {
        return arguments;
    }

    public void setArguments(Map<Arguments, String> arguments) {
        this.arguments = arguments;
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
        return visitor.visitDatabaseType(this);
    }

    /**
     * Each constant carries the camelCase string that value() returns; for example, SCALE gives
     * "scale". Value exposes that string, not the constant name.
     */
    public enum Arguments implements Value<String> {
        DISPLAYWIDTH("displayWidth"),
        LENGTH("length"),
        SCALE("scale"),
        PRECISION("precision");

        private String value;

        Arguments(String value) {
            this.value = value;
        }

        @Override
        public String value() {
            return this.value;
        }

    }

}
