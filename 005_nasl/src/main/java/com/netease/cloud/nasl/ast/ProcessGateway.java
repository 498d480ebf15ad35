/*
 * Marks process nodes that are gateways and adds ProcessGatewayVisitor dispatch.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ProcessGatewayVisitor;

public interface ProcessGateway extends ProcessNode {

    <T> T accept(ProcessGatewayVisitor<T> visitor);
}
