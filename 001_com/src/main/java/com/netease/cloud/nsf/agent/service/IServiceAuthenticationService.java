package com.netease.cloud.nsf.agent.service;

import com.netease.cloud.nsf.agent.meta.AuthenticationInfo;

import java.util.List;

/**
 * Interface of AuthenticationService
 *
 */
public interface IServiceAuthenticationService {

    /*
    * 根据服务的AK,SK反向请求制定鉴权服务的网址，获取Token信息
    * */
    AuthenticationInfo getServiceAuthentication(boolean isRetry);

    /*
    * 根据工程的AK,SK反向请求制定鉴权服务的网址，获取Token信息
    * */
    AuthenticationInfo getProjectAuthentication(boolean isRetry);

    /*
     * AuthenticationService 自己用的方法，用来验证当前token
     * */
    AuthenticationInfo verifyAuthentication(String token);

    /*
    * 通过当前服务反向获取到所有已授权服务的名称
    * */
    List<String> getAuthServices();
}
