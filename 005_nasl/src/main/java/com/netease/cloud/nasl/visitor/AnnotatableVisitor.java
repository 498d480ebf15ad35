/*
 * Visitor over ten node kinds: entities, views, view elements and seven logic kinds (backend,
 * auth, overridden, auth for call interface, connector, business and sub logic). Each method
 * returns T, and an implementation must handle all ten, so a new kind here needs a method in every
 * implementation.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.AuthLogic;
import com.netease.cloud.nasl.ast.AuthLogicForCallInterface;
import com.netease.cloud.nasl.ast.BackendLogic;
import com.netease.cloud.nasl.ast.BusinessLogic;
import com.netease.cloud.nasl.ast.ConnectorLogic;
import com.netease.cloud.nasl.ast.Entity;
import com.netease.cloud.nasl.ast.OverriddenLogic;
import com.netease.cloud.nasl.ast.SubLogic;
import com.netease.cloud.nasl.ast.View;
import com.netease.cloud.nasl.ast.ViewElement;

public interface AnnotatableVisitor<T> {

    T visitEntity(Entity node);

    T visitView(View node);

    T visitViewElement(ViewElement node);

    T visitBackendLogic(BackendLogic node);

    T visitAuthLogic(AuthLogic node);

    T visitOverriddenLogic(OverriddenLogic node);

    T visitAuthLogicForCallInterface(AuthLogicForCallInterface node);

    T visitConnectorLogic(ConnectorLogic node);

    T visitBusinessLogic(BusinessLogic node);

    T visitSubLogic(SubLogic node);
}
