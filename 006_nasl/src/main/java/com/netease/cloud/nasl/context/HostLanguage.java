package com.netease.cloud.nasl.context;

/**
 * Host language <br>
 */
public enum HostLanguage {


    /**
     * Language value held through NaslContext get/setHostLanguage.
     */
    JAVA,
    GO,
    RUST,
    SQL,

}
