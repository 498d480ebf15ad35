/*
 * An empty class that NsfRegisterLifeCycle instantiates once both startup events have occurred.
 */
package com.netease.cloud.nsf.agent.transformer.mark;

public class DubboMark {
}
