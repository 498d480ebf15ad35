/*
 * Visitor with one method each for ViewComponentDeclaration and ViewComponent nodes, both
 * returning T.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.ViewComponent;
import com.netease.cloud.nasl.ast.ViewComponentDeclaration;

public interface AbstractViewComponentVisitor<T> {
    T visitViewComponentDeclaration(ViewComponentDeclaration node);

    T visitViewComponent(ViewComponent node);
}
