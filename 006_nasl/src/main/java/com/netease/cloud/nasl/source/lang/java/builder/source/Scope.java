/*
 * Lists the four access levels that ScopeModifierBuilder.Scope(Scope) maps onto its methods.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

public enum Scope {

    Public,

    Protected,

    Default,

    Private

}
