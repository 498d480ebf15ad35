/*
 * Checked exception that carries only a message string.
 */
package com.netease.cloud.nsf.agent.exception;

public class NsfDubboException extends Exception {
    public NsfDubboException(String msg) {
        super(msg);
    }
}
