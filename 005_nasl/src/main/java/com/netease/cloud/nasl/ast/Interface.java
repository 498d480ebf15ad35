/*
 * Keeps an imported interface's example map together with composedBy and changedTime, all plain
 * fields that read null until set. The three accept overloads serve the imported-interface,
 * abstract-interface and base-node visitor families, and each returns the result of the visitor's
 * visitInterface.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractInterfaceVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ImportedInterfaceVisitor;

import java.util.List;
import java.util.Map;

/**
 * Imported interface; every accept overload calls visitInterface. AuthInterface and
 * MicroserviceInterface extend it and override accept, so visitors see their own visit method.
 */
public class Interface implements ImportedInterface {

    /**
     * Keyed by ImportedInterface.ExampleMap values; the setter keeps the caller's map itself, so
     * edits made through either reference are seen by the other.
     */
    private Map<ImportedInterface.ExampleMap, String> exampleMap;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public Map<ImportedInterface.ExampleMap, String> getExampleMap() {
        return exampleMap;
    }

    public void setExampleMap(Map<ImportedInterface.ExampleMap, String> exampleMap) {
        this.exampleMap = exampleMap;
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
    public <T> T accept(ImportedInterfaceVisitor<T> visitor) {
        return visitor.visitInterface(this);
    }

    /**
     * The overload is chosen from the static type of the visitor argument, so one visitor object
     * declared as a different interface reaches that interface's visitInterface instead.
     */
    @Override
    public <T> T accept(AbstractInterfaceVisitor<T> visitor) {
        return visitor.visitInterface(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitInterface(this);
    }
}
