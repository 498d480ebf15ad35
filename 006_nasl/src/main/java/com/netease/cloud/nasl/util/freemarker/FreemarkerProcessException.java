/*
 * Unchecked exception with a fixed message that FreemarkerImpl uses to wrap template and I/O
 * errors.
 */
package com.netease.cloud.nasl.util.freemarker;

public class FreemarkerProcessException extends RuntimeException {

    private static final long serialVersionUID = -2407672617894695118L;

    public FreemarkerProcessException(Throwable cause) {
        super("Exception ocurred when freemarker process", cause);
    }

}
