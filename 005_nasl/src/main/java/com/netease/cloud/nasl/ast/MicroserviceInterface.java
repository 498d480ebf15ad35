/*
 * Extends Interface with a list of ConnectionInfo entries. Its three accept overloads all call
 * visitMicroserviceInterface. So it is reached the same way as an imported interface, an abstract
 * interface or a base node.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractInterfaceVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ImportedInterfaceVisitor;

import java.util.List;

public class MicroserviceInterface extends Interface {
    /**
     * Kept by reference; the class requires no entries to be present.
     */
    private List<ConnectionInfo> connectionInfos;

    public List<ConnectionInfo> getConnectionInfos() {
        return connectionInfos;
    }

    public void setConnectionInfos(List<ConnectionInfo> connectionInfos) {
        this.connectionInfos = connectionInfos;
    }

    @Override
    public <T> T accept(ImportedInterfaceVisitor<T> visitor) {
        return visitor.visitMicroserviceInterface(this);
    }

    @Override
    public <T> T accept(AbstractInterfaceVisitor<T> visitor) {
        return visitor.visitMicroserviceInterface(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitMicroserviceInterface(this);
    }
}
