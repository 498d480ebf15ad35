package com.netease.cloud.nasl.context;

import java.io.Serializable;

/**
 * NASL元数据<br>
 */
public interface NaslMetadata extends Serializable {
}
