/*
 * Unchecked, message-only exception; the class loader raises it for bad jar paths.
 */
package com.netease.cloud.nuims.plugin.api.exception;

public class PluginException extends RuntimeException {

    public PluginException(String message) {
        super(message);
    }
}
