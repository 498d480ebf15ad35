/*
 * Contract for checking whether registry authentication is enabled and for fetching an AuthToken.
 */
package com.netease.cloud.nsf.agent.discovery.service;

import com.netease.cloud.nsf.agent.discovery.meta.AuthToken;

public interface IEurekaAuthService {

    Boolean authEnable();

    AuthToken acquireToken();
}
