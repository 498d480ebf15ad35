/*
 * Extends Interface with a single authLogic string. It overrides accept for imported-interface,
 * abstract-interface and base-node visitors, and each of the three routes to visitAuthInterface.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractInterfaceVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ImportedInterfaceVisitor;

public class AuthInterface extends Interface {

    /**
     * This is held as a plain string rather than a node reference, and it is null until it is set.
     */
    private String authLogic;

    public String getAuthLogic() {
        return authLogic;
    }

    public void setAuthLogic(String authLogic) {
        this.authLogic = authLogic;
    }

    @Override
    public <T> T accept(ImportedInterfaceVisitor<T> visitor) {
        return visitor.visitAuthInterface(this);
    }

    @Override
    public <T> T accept(AbstractInterfaceVisitor<T> visitor) {
        return visitor.visitAuthInterface(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitAuthInterface(this);
    }
}
