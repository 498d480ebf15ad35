/*
 * Makes toString part of the contract, so every ANSI element supplies its own text.
 */
package com.netease.cloud.nsf.agent.log.ansi;

public interface AnsiElement {

    @Override
    String toString();
}
