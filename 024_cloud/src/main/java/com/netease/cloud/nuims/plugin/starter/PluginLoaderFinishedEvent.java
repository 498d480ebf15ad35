/*
 * Signals that plugin loading has finished; the no-argument constructor passes a fixed String
 * source because the event base rejects a null one.
 */
package com.netease.cloud.nuims.plugin.starter;

import org.springframework.context.ApplicationEvent;

public class PluginLoaderFinishedEvent extends ApplicationEvent {

    public PluginLoaderFinishedEvent(Object source) {
        super(source);
    }

    public PluginLoaderFinishedEvent() {
        super("");
    }
}
