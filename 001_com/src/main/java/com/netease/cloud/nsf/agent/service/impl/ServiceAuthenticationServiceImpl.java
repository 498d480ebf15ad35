/*
 * Obtains and checks authentication tokens by calling an auth server over HTTP with query-string
 * actions: GenToken for service or project keys, ServiceAuthenticate to verify a caller's token,
 * and DescribeServiceAuth to list authorized services. Server URL and keys come from system
 * properties and UserAppDataHolder into static fields, so every instance shares them and the last
 * constructor run wins. Generated tokens are kept in two static AuthenticationInfo objects and
 * reused until expiry; verification results are cached per token for one minute. When the server
 * is unreachable, a flag and a system property mark access as denied, and a background thread
 * polls every 10 seconds until the server answers, then restores the property.
 */
package com.netease.cloud.nsf.agent.service.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.meta.AuthenticationInfo;
import com.netease.cloud.nsf.agent.service.IServiceAuthenticationService;
import com.netease.cloud.nsf.agent.util.HttpCallUtil;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netease.cloud.thirdparty.com.google.common.cache.Cache;
import com.netease.cloud.thirdparty.com.google.common.cache.CacheBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.springframework.context.ApplicationContext;

public class ServiceAuthenticationServiceImpl implements IServiceAuthenticationService {
    private static final Logger logger = AgentLogFactory.getLogger(ServiceAuthenticationServiceImpl.class);
    /**
     * Shared across instances: every call of getServiceAuthentication mutates and returns this
     * same object, and the project counterpart below works the same way.
     */
    private static volatile AuthenticationInfo serviceAuthInfo = new AuthenticationInfo();
    private static volatile AuthenticationInfo projectAuthInfo = new AuthenticationInfo();
    private static ReentrantLock lock = new ReentrantLock();
    /**
     * Tokens that verified with code 200 are reused for one minute after being written, holding at
     * most 10000 entries; tokenFailedCache below does the same for every other result, so a
     * rejected token is not rechecked for a minute either.
     */
    public final Cache<String, AuthenticationInfo> tokenSuccessCache = CacheBuilder.newBuilder()
            .expireAfterWrite(1, TimeUnit.MINUTES)
            .maximumSize(10000).build();
    public final Cache<String, AuthenticationInfo> tokenFailedCache = CacheBuilder.newBuilder()
            .expireAfterWrite(1, TimeUnit.MINUTES)
            .maximumSize(10000).build();
    /**
     * True while the auth server is considered down; set in authCheck and cleared by
     * AuthCheckWorker once a probe succeeds.
     */
    private volatile boolean authServerError = false;


    /**
     * Static, so values assigned by one constructor apply to every instance.
     */
    private static String server;
    private static String serviceId;
    private static String projectAccessKey;
    private static String projectSecretKey;
    private static String serviceAccessKey;
    private static String serviceSecretKey;
    /**
     * Codes written into AuthenticationInfo when a request cannot be built; MISS_PARAM is 400.
     */
    private enum ErrorCode {
        MISS_PARAM(400),
        REQUEST_FAILED(404);

        private Integer code;

        ErrorCode(Integer code){
            this.code = code;
        }
    }
    /**
     * Reads the project keys and server URL from system properties and the service id and keys
     * from UserAppDataHolder; the application context argument is not used here.
     */
    public ServiceAuthenticationServiceImpl(ApplicationContext applicationContext) {
        projectAccessKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_AK);
        server = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_URL);
        projectSecretKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_SK);
        serviceId = UserAppDataHolder.getServiceInfo(NsfConfigKeys.INFO_NSF_SERVICE_ID);
        serviceAccessKey = UserAppDataHolder.getServiceInfo(NsfConfigKeys.NSF_AUTHORITY_SERVICE_AK);
        serviceSecretKey = UserAppDataHolder.getServiceInfo(NsfConfigKeys.NSF_AUTHORITY_SERVICE_SK);
    }

    public ServiceAuthenticationServiceImpl() {
        serviceId = UserAppDataHolder.getServiceInfo(NsfConfigKeys.INFO_NSF_SERVICE_ID);
        serviceAccessKey = UserAppDataHolder.getServiceInfo(NsfConfigKeys.NSF_AUTHORITY_SERVICE_AK);
        serviceSecretKey = UserAppDataHolder.getServiceInfo(NsfConfigKeys.NSF_AUTHORITY_SERVICE_SK);
        projectAccessKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_AK);
        server = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_URL);
        projectSecretKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_SK);
        // These system property reads come after the UserAppDataHolder reads, so they replace
        // those service id and key values, with null if a property is unset.
        serviceId = System.getProperty(NsfConfigKeys.INFO_NSF_SERVICE_ID);
        serviceAccessKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_AK);
        serviceSecretKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_SK);
    }


    /*
     * 根据服务的AK,SK反向请求制定鉴权服务的网址，获取Token信息
     * */
    @Override
    public AuthenticationInfo getServiceAuthentication(boolean isRetry){

        return getAuthentication(isRetry, serviceAccessKey, serviceSecretKey, serviceAuthInfo);
    }

    /*
     * 根据工程的AK,SK反向请求制定鉴权服务的网址，获取Token信息
     * */
    @Override
    public AuthenticationInfo getProjectAuthentication(boolean isRetry) {
        return getAuthentication(isRetry, projectAccessKey, projectSecretKey, projectAuthInfo);
    }

    /**
     * Returns the held token object if it is still valid; otherwise validates inputs and requests
     * a new token, writing the response into the same object that is passed in and returned.
     */
    private AuthenticationInfo getAuthentication(boolean isRetry, String accessKey, String secretKey,
                                                 AuthenticationInfo authInfo) {
        // Expiration is compared against System.currentTimeMillis, so it is read as epoch
        // milliseconds; a retry always skips the held token and requests again.
        if(!isRetry && authInfo.getTokenId() != null && System.currentTimeMillis() < authInfo.getExpirationTime()){      // token未过期，且非重试请求
            return authInfo;
        }

        if (authInfo == null) {
            try {
                lock.tryLock();
                authInfo = new AuthenticationInfo();
            } finally {
                lock.unlock();
            }
        }
        // Missing inputs produce code 400 with a message and no HTTP call, each check returning at
        // the first blank value found.
        if(StringUtils.isBlank(server)) {
            authInfo.setCode(ErrorCode.MISS_PARAM.code);
            authInfo.setMessage("Auth server is missing.");
            return authInfo;
        }

        if(StringUtils.isBlank(accessKey)) {
            authInfo.setCode(ErrorCode.MISS_PARAM.code);
            authInfo.setMessage("Auth accessKey is missing.");
            return authInfo;
        }

        if(StringUtils.isBlank(secretKey)) {
            authInfo.setCode(ErrorCode.MISS_PARAM.code);
            authInfo.setMessage("Auth secretKey is missing.");
            return authInfo;
        }

        // The key and secret are appended without URL encoding, unlike the token in
        // verifyAuthentication.
        String requestUrl = new StringBuffer()
                .append(server)
                .append("/auth?Action=GenToken&Version=2018-07-26")
                .append("&AccessKey=").append(accessKey)
                .append("&AccessSecret=").append(secretKey)
                .toString();

        // the secret is masked in the logged url
        String logUrl = new StringBuffer()
                .append(server)
                .append("/auth?Action=GenToken&Version=2018-07-26")
                .append("&AccessKey=").append(accessKey)
                .append("&AccessSecret=******")
                .toString();

        // Logs only a prefix of the previously held token, up to 8 characters, together with its
        // old expiration time.
        logger.debug("Acquiring Token, request Url is : {} , ExpirationTimeAfter : {} , TokenPreAfter={}",
                logUrl,
                authInfo.getExpirationTime(),
                StringUtils.substring(authInfo.getTokenId(), 0, 8));

        // Fields are set in place on authInfo; on a non-200 reply the earlier token and expiration
        // stay as they were, and only code and message change.
        restRequestProcess(requestUrl, authInfo);
        return authInfo;
    }

    /*
     * AuthenticationService 自己用的方法，用来验证当前token
     * */
    @Override
    public AuthenticationInfo verifyAuthentication(String token){


        // Cached results are checked first for a non-blank token, a success before a failure, so a
        // cache hit makes no HTTP call.
        if(!StringUtils.isBlank(token)) {
            AuthenticationInfo info = tokenSuccessCache.getIfPresent(token);
            if (info != null) {
                return info;
            }
            info = tokenFailedCache.getIfPresent(token);
            if (info != null) {
                return info;
            }
        }
        AuthenticationInfo info = new AuthenticationInfo();
        // A blank token also triggers a server health probe before the 400 result is returned.
        if(StringUtils.isBlank(token)) {
            authCheck();
            info.setCode(ErrorCode.MISS_PARAM.code);
            info.setMessage("Token is missing.");
            return info;
        }
        // A blank service id is looked up again from UserAppDataHolder before giving up on it.
        if(StringUtils.isBlank(serviceId)){
            serviceId = UserAppDataHolder.getServiceInfo(NsfConfigKeys.INFO_NSF_SERVICE_ID);
        }

        if(StringUtils.isBlank(server)) {
            info.setCode(ErrorCode.MISS_PARAM.code);
            info.setMessage("Auth server is missing.");
            return info;
        }

        if(StringUtils.isBlank(serviceId)) {
            info.setCode(ErrorCode.MISS_PARAM.code);
            info.setMessage("ServiceId is missing.");
            return info;
        }

        String requestUrl = new StringBuffer()
                .append(server)
                .append("/auth?Action=ServiceAuthenticate&Version=2018-07-26")
                .append("&ServiceId=").append(serviceId)
                .append("&TokenId=").append(encodeQueryParam(token))
                .toString();

        restRequestProcess(requestUrl, info);
        // Only a thrown exception during the request sets the auth error flag, so only
        // network-level failures trigger the health check, not a non-200 reply.
        if (info.isAuthError()) {
            authCheck();
        }

        // Every request result is cached, whatever its code: a 200 goes into the success cache and
        // anything else, including a 400 from an exception, into the failure cache.
        if(Integer.valueOf(200).equals(info.getCode())){
            tokenSuccessCache.put(token, info);
        } else{
            tokenFailedCache.put(token, info);
        }

        return info;
    }

    /*
    * 通过当前服务反向获取到所有已授权服务的名称
    * */
    @Override
    public List<String> getAuthServices() {

        // Uses the shared project token object; the DescribeServiceAuth response below is written
        // into that same object, changing its code, message and request id for later callers.
        AuthenticationInfo info = getProjectAuthentication(false);

        String requestUrl = new StringBuffer()
                .append(server)
                .append("/auth?Action=DescribeServiceAuth&Version=2018-07-26")
                .append("&TokenId=").append(info.getTokenId())
                .toString();

        restRequestProcess(requestUrl, info);

        return info.getServiceName();

    }

    /**
     * Token values are URL-encoded as UTF-8 so characters such as '+' or '&' do not break the
     * query string.
     */
    private static String encodeQueryParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies fields from a JSON body into info: TokenId and ExpirationTime only when present,
     * RequestId and Message always, so a missing key becomes the string "null" through
     * String.valueOf. A blank body leaves info unchanged, including its code.
     */
    private static void convertToAuth(AuthenticationInfo info, String body, Integer code) {
        if(StringUtils.isBlank(body)) {
            return;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            Map<String, Object> map = objectMapper.readValue(body, Map.class);
            info.setRequestId(String.valueOf(map.get("RequestId")));

            Object tokenObject = map.get("TokenId");
            if(tokenObject != null) {
                info.setTokenId(String.valueOf(tokenObject));
            }

            Object expirationObject = map.get("ExpirationTime");
            if(expirationObject != null) {
                // The expiration value goes through its string form, so both a numeric and a
                // quoted number like "1700" parse to a long.
                info.setExpirationTime(Long.valueOf(String.valueOf(expirationObject)));
            }

            info.setCode(code);
            info.setMessage(String.valueOf(map.get("Message")));

            Object serviceObject = map.get("ServiceName");
            if(serviceObject != null) {
                // The JSON array is assumed to arrive as a list of strings and is assigned as-is.
                info.setServiceName((ArrayList<String>)serviceObject);
            }
        } catch (IOException e) {
            e.printStackTrace();
            logger.error("parse json error {}", e);
        }
    }

    /**
     * Sends a GET and fills info from the outcome: a 200 is parsed from the raw body, and other
     * statuses take the message from the decoded map and the HTTP status as code.
     */
    private void restRequestProcess(String requestUrl, AuthenticationInfo info) {
        try {
            HttpCallUtil.CallRes<Map> callRes = HttpCallUtil.get(requestUrl, Map.class);
            if (callRes.statusCode == 200) {
                convertToAuth(info, callRes.response, callRes.statusCode);
            }
            else {
                Map<String, Object> map = callRes.data;
                info.setMessage(String.valueOf(map.get("Message")));
                info.setCode(callRes.statusCode);
                logger.error("get auth token fail: {}", String.valueOf(map.get("Message")));
            }
        } catch (Throwable e) {
            // Any exception, including a failure to read the error map, is reported as code 400
            // with the exception message and marks info as an auth error.
            logger.error("get auth token error ", e);
            info.setCode(400);
            info.setMessage(e.getMessage());
            info.setAuthError(true);
        }
    }

    /**
     * Double-checked on the volatile flag so only one thread runs the probe and starts a worker,
     * and later calls return at once while the server is marked down.
     */
    private void authCheck() {
        if (!authServerError) {
            synchronized (this) {
                if (!authServerError && !authHealth()) {
                    setAuthErrorState();
                    logger.error("auth error , start health check thread...");
                    new AuthCheckWorker().start();
                }
            }
        }
    }

    /**
     * Healthy means the GET on the server's base URL completed without throwing; the response
     * status is not examined.
     */
    private boolean authHealth() {
        try {
            HttpCallUtil.get(server);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Setting the permission property to "0" signals denied access to whatever reads it;
     * AuthCheckWorker restores "1".
     */
    private void setAuthErrorState() {
        authServerError = true;
        System.setProperty(NsfConfigKeys.NSF_AUTHORITY_ACCESS_PERMISSION, "0");
    }

    /**
     * Inner thread tied to this instance's authServerError flag; it stops once a probe succeeds.
     */
    class AuthCheckWorker extends Thread {
        private final Logger logger = AgentLogFactory.getLogger(AuthCheckWorker.class);

        @Override
        public void run() {
            // Sleeps 10 seconds before each probe, so recovery is detected at the earliest 10
            // seconds after the worker starts; an interrupt only cuts a sleep short.
            while (authServerError) {
                try {
                    TimeUnit.SECONDS.sleep(10);
                } catch (InterruptedException e) {
                }
                // The flag is cleared before the property is reopened, which ends the loop after
                // this pass and lets authCheck start a new worker on the next failure.
                if (authHealth()) {
                    authServerError = false;
                    setAuthOpen();
                    logger.debug("check auth server, server is up ....");
                } else {
                    logger.debug("check auth server, server is down ....");
                }

            }
        }

        private void setAuthOpen() {
            System.setProperty(NsfConfigKeys.NSF_AUTHORITY_ACCESS_PERMISSION, "1");
        }
    }

}
