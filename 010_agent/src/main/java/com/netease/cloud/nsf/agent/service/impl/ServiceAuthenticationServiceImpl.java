/*
 * Obtains and checks access tokens against a remote auth server over HTTP GET. The server URL,
 * credentials and service id are read from system properties into static fields, so every instance
 * shares them. Service and project tokens are held in two static AuthenticationInfo objects that
 * are reused until they expire, unless a retry is asked for. Incoming tokens are checked with the
 * ServiceAuthenticate action, and each result is kept for 60 seconds in a success cache or a
 * failure cache. All requests go through restRequestProcess, which fills the passed
 * AuthenticationInfo in place. When the server does not answer, authCheck sets an error flag,
 * writes "0" to the access permission property and starts a thread that probes every 10 seconds
 * and writes "1" once the server is back.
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

    private static final Logger logger = AgentLogFactory
            .getLogger(ServiceAuthenticationServiceImpl.class);

    /**
     * These objects are static and are changed in place by getAuthentication, so a reference a
     * caller already holds sees the fields of every later refresh.
     */
    private static volatile AuthenticationInfo serviceAuthInfo = new AuthenticationInfo();
    private static volatile AuthenticationInfo projectAuthInfo = new AuthenticationInfo();
    private static ReentrantLock lock = new ReentrantLock();

    /**
     * Keyed by the raw token and capped at 10000 entries; an entry lives 60 seconds after it is
     * written, so a changed verdict for a token shows up within that time.
     */
    public final Cache<String, AuthenticationInfo> tokenSuccessCache =
            CacheBuilder.newBuilder().expireAfterWrite(60, TimeUnit.SECONDS)
                    .maximumSize(10000).build();
    public final Cache<String, AuthenticationInfo> tokenFailedCache =
            CacheBuilder.newBuilder().expireAfterWrite(60, TimeUnit.SECONDS)
                    .maximumSize(10000).build();
    /**
     * Set by authCheck and cleared by AuthCheckWorker on another thread; volatile so the worker
     * loop and the unlocked first check see each other's writes.
     */
    private volatile boolean authServerError = false;
    private static String projectAccessKey;
    private static String projectSecretKey;
    private static String serviceAccessKey;
    private static String serviceSecretKey;
    private static String serviceId;
    private static String server;

    /**
     * The application context is not used; both constructors load the same six properties and
     * overwrite the static fields on each call.
     */
    public ServiceAuthenticationServiceImpl(ApplicationContext applicationContext) {
        projectAccessKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_AK);
        server = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_URL);
        projectSecretKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_SK);
        serviceId = System.getProperty(NsfConfigKeys.INFO_NSF_SERVICE_ID);
        serviceAccessKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_AK);
        serviceSecretKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_SK);
    }

    public ServiceAuthenticationServiceImpl() {
        projectAccessKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_AK);
        server = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_URL);
        projectSecretKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_PROJECT_SK);
        serviceId = System.getProperty(NsfConfigKeys.INFO_NSF_SERVICE_ID);
        serviceAccessKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_AK);
        serviceSecretKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_SK);

    }

    @Override
    public AuthenticationInfo getServiceAuthentication(boolean isRetry) {
        // The service keys are read again when the access key is still null, so properties set
        // after construction are picked up; the project keys are never read again.
        if (serviceAccessKey == null) {
            serviceAccessKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_AK);
            serviceSecretKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_SK);
        }

        return getAuthentication(isRetry, serviceAccessKey, serviceSecretKey, serviceAuthInfo);
    }

    @Override
    public AuthenticationInfo getProjectAuthentication(boolean isRetry) {
        return getAuthentication(isRetry, projectAccessKey, projectSecretKey, projectAuthInfo);
    }

    private AuthenticationInfo getAuthentication(boolean isRetry, String accessKey,
                                                 String secretKey, AuthenticationInfo authInfo) {

        // The fast path needs a token and the current epoch milliseconds to be before
        // ExpirationTime; isRetry true skips it and always sends a new GenToken request.
        if (!isRetry && authInfo.getTokenId() != null
                && System.currentTimeMillis() < authInfo.getExpirationTime()) {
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

        // Validation failures set code 400 and a message on the shared object but leave any
        // earlier tokenId and expiration as they were.
        if (StringUtils.isBlank(server)) {
            authInfo.setCode(ErrorCode.MISS_PARAM.code);
            authInfo.setMessage("Auth server is missing.");
            return authInfo;
        }

        if (StringUtils.isBlank(accessKey)) {
            authInfo.setCode(ErrorCode.MISS_PARAM.code);
            authInfo.setMessage("Auth accessKey is missing.");
            return authInfo;
        }

        if (StringUtils.isBlank(secretKey)) {
            authInfo.setCode(ErrorCode.MISS_PARAM.code);
            authInfo.setMessage("Auth secretKey is missing.");
            return authInfo;
        }

        String requestUrl = new StringBuffer().append(server)
                .append("/auth?Action=GenToken&Version=2018-07-26").append("&AccessKey=")
                .append(accessKey).append("&AccessSecret=").append(secretKey).toString();

        // the secret key is masked in the log output
        logger.debug(
                "Acquiring Token, request Url is : {} , ExpirationTimeAfter : {} , TokenPreAfter={}",
                requestUrl.replace(secretKey, "******"), authInfo.getExpirationTime(),
                StringUtils.substring(authInfo.getTokenId(), 0, 8));

        // On failure only the code and message change, so a tokenId from an earlier success stays
        // on the object.
        restRequestProcess(requestUrl, authInfo);
        return authInfo;
    }

    @Override
    public AuthenticationInfo verifyAuthentication(String token) {
        if (!StringUtils.isBlank(token)) {
            // Both caches are checked before any network call, and the success cache is checked
            // first.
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

        // A blank token also runs the health probe before 400 is returned.
        if (StringUtils.isBlank(token)) {
            authCheck();
            info.setCode(ErrorCode.MISS_PARAM.code);
            info.setMessage("Token is missing.");
            return info;
        }

        // When the property is missing, the id comes from UserAppDataHolder and is stored in the
        // static field for later calls.
        if (StringUtils.isBlank(serviceId)) {
            serviceId = UserAppDataHolder.getServiceInfo(NsfConfigKeys.INFO_NSF_SERVICE_ID);
        }
        if (StringUtils.isBlank(server)) {
            info.setCode(ErrorCode.MISS_PARAM.code);
            info.setMessage("Auth server is missing.");
            return info;
        }

        if (StringUtils.isBlank(serviceId)) {
            info.setCode(ErrorCode.MISS_PARAM.code);
            info.setMessage("ServiceId is missing.");
            return info;
        }

        // The token goes into the query string, so it is URL-encoded; the encoded form is what the
        // log masks.
        String encodedToken = encodeQueryParam(token);
        String requestUrl = new StringBuffer().append(server)
                .append("/auth?Action=ServiceAuthenticate&Version=2018-07-26")
                .append("&ServiceId=").append(serviceId).append("&TokenId=").append(encodedToken)
                .toString();

        // the token is masked in the log output
        logger.debug("verify Token, request Url is : {}",
                requestUrl.replace(encodedToken, "******"));

        restRequestProcess(requestUrl, info);
        // isAuthError is set only on the exception path of restRequestProcess, so the health probe
        // runs only then.
        if (info.isAuthError()) {
            authCheck();
        }

        // Only code 200 counts as success. For example, a network error gives code 400, which goes
        // into the failure cache, so calls with that token during the next 60 seconds return it
        // without a request.
        if (Integer.valueOf(200).equals(info.getCode())) {
            tokenSuccessCache.put(token, info);
        } else {
            tokenFailedCache.put(token, info);
        }

        return info;
    }

    @Override
    public List<String> getAuthServices() {
        // This reuses the project token, which may trigger GenToken, and writes the
        // DescribeServiceAuth reply into the same shared project object, replacing its code and
        // message.
        AuthenticationInfo info = getProjectAuthentication(false);
        String requestUrl = new StringBuffer().append(server)
                .append("/auth?Action=DescribeServiceAuth&Version=2018-07-26").append("&TokenId=")
                .append(info.getTokenId()).toString();

        restRequestProcess(requestUrl, info);
        return info.getServiceName();
    }

    /**
     * UTF-8 support is required of every Java platform, so the checked exception is wrapped
     * instead of declared.
     */
    private static String encodeQueryParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A blank body leaves info untouched, including its code. A missing RequestId or Message
     * becomes the text "null". A non-numeric ExpirationTime throws NumberFormatException, which
     * this catch does not handle, so restRequestProcess turns it into code 400 with the error flag
     * set.
     */
    private static void convertToAuth(AuthenticationInfo info, String body, Integer httpStatus) {
        if (StringUtils.isBlank(body)) {
            return;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            Map<String, Object> map = objectMapper.readValue(body, Map.class);
            info.setRequestId(String.valueOf(map.get("RequestId")));
            Object tokenObject = map.get("TokenId");
            if (tokenObject != null) {
                info.setTokenId(String.valueOf(tokenObject));
            }
            Object expirationObject = map.get("ExpirationTime");
            if (expirationObject != null) {
                info.setExpirationTime(Long.valueOf(String.valueOf(expirationObject)));
            }
            info.setCode(httpStatus);
            info.setMessage(String.valueOf(map.get("Message")));

            Object serviceObject = map.get("ServiceName");
            if (serviceObject != null) {
                // Jackson reads an untyped JSON array as an ArrayList, so the cast holds when
                // ServiceName is an array.
                info.setServiceName((ArrayList<String>) serviceObject);
            }
        } catch (IOException e) {
            e.printStackTrace();
            logger.error("parse json error {}", e);
        }
    }

    private enum ErrorCode {
        /**
         * MISS_PARAM's 400 is used both for local checks and for request exceptions.
         */
        MISS_PARAM(400), REQUEST_FAILED(404);

        private Integer code;

        ErrorCode(Integer code) {
            this.code = code;
        }
    }

    /**
     * The body is fetched and parsed as a Map. A non-200 reply takes its message from that map.
     * Any Throwable sets code 400, the exception message and the auth error flag.
     */
    private void restRequestProcess(String requestUrl, AuthenticationInfo info) {

        try {
            HttpCallUtil.CallRes<Map> callRes = HttpCallUtil.get(requestUrl, Map.class);

            // On 200 the raw body string is parsed again by convertToAuth rather than reusing
            // callRes.data.
            if (callRes.statusCode == 200) {
                convertToAuth(info, callRes.response, callRes.statusCode);
            } else {
                Map<String, Object> map = callRes.data;
                info.setMessage(String.valueOf(map.get("Message")));
                info.setCode(callRes.statusCode);
                logger.error("get auth token fail: {}", String.valueOf(map.get("Message")));
            }
        } catch (Throwable e) {
            logger.error("get auth token error ", e);
            info.setCode(ErrorCode.MISS_PARAM.code);
            info.setMessage(e.getMessage());
            info.setAuthError(true);
        }
    }

    /**
     * The flag is read first without the lock as a cheap exit, then again under the monitor, so at
     * most one worker starts for each outage.
     */
    private void authCheck() {

        if (authServerError) {
            return;
        }

        synchronized (ServiceAuthenticationServiceImpl.this) {

            if (authServerError) {
                return;
            }

            // HttpCallUtil.get(url) throws only on I/O failure, so any HTTP reply, even an error
            // status, counts as healthy.
            if (authHealth()) {
                return;
            }

            // The flag is set before the worker starts, so the worker's loop runs at least once.
            setAuthErrorState();
            logger.error("auth error , start health check thread...");
            new AuthCheckWorker().start();
        }

    }

    private boolean authHealth() {
        try {
            HttpCallUtil.get(server);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private void setAuthErrorState() {
        this.authServerError = true;
        System.setProperty(NsfConfigKeys.NSF_AUTHORITY_ACCESS_PERMISSION, "0");
    }

    /**
     * An inner, non-static thread that reads and writes the enclosing instance's authServerError,
     * and exits after its first successful probe.
     */
    class AuthCheckWorker extends Thread {

        private final Logger logger = AgentLogFactory.getLogger(AuthCheckWorker.class);

        @Override
        public void run() {
            while (authServerError) {
                // sleep 10s
                try {
                    // An interrupt is ignored, so the worker keeps polling until the server
                    // answers.
                    TimeUnit.SECONDS.sleep(10);
                } catch (InterruptedException e) {
                    // do nothing
                }

                if (authHealth()) {
                    // Clearing the flag ends the loop and lets authCheck start a new worker on the
                    // next outage.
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
