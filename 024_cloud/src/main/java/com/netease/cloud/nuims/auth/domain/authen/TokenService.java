/*
 * Issues and reads JWTs and hashes passwords with BCrypt. afterPropertiesSet builds the JwtUtil
 * from the injected secret once Spring has set the properties, so every token method depends on
 * that step having run. The generateUserToken overloads differ in which claims they write and
 * whether they take an expiry argument or use the configured default.
 */
package com.netease.cloud.nuims.auth.domain.authen;

import com.auth0.jwt.exceptions.JWTVerificationException;
import com.netease.cloud.nuims.auth.common.constants.Constants;
import com.netease.cloud.nuims.utils.JwtUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.bcrypt.BCrypt;
import org.springframework.stereotype.Service;

@Service
public class TokenService implements InitializingBean {
    /**
     * Cost factor 10, meaning 2^10 key-expansion rounds per hash.
     */
    private static final int LOG_ROUNDS = 10;

    //bcrypt盐值的版本前缀
    @Value("${auth.pass.salt:$2a!@#$%^&*()_+}")
    private String passwordSalt;

    @Value("${auth.token.secret:CHANGE_ME_TOKEN_SECRET}")
    private String secret;

    /**
     * Default expiry of 86400 from auth.token.expire, used by the overloads without an explicit
     * expiry and exposed through getExpireTime.
     */
    @Value("${auth.token.expire:86400}")
    private long expireTime;

    private JwtUtil jwtUtil;

    public final Logger logger = LoggerFactory.getLogger(TokenService.class);

    /**
     * The expiry is written both as the token lifetime and as the AuthTypeTokenExpire claim, so
     * readers can recover it. A non-empty authParams also sets IsThirdPartyCookie to "true";
     * otherwise it is "false".
     */
    public String generateUserToken(String authType, String userId, String thirdUserId, long expireTime, boolean isServiceAccount, String authParams) {
        Map<String, String> claimMap = new HashMap<>();
        claimMap.put(Constants.TOKEN_KEY, userId);
        claimMap.put(Constants.TOKEN_THIRD_KEY, thirdUserId);
        claimMap.put(Constants.SERVICE_ACCOUNT_IDENTITY, String.valueOf(isServiceAccount));
        claimMap.put(Constants.AUTH_TYPE_KEY, authType);
        claimMap.put(Constants.AUTH_TYPE_EXPIRE_KEY, String.valueOf(expireTime));
        if (StringUtils.isNotEmpty(authParams)) {
            claimMap.put(Constants.THIRD_PARTY_COOKIE_BODY_KEY, authParams);
            claimMap.put(Constants.THIRD_PARTY_COOKIE_KEY, String.valueOf(true));
        } else {
            claimMap.put(Constants.THIRD_PARTY_COOKIE_KEY, String.valueOf(false));
        }
        return jwtUtil.createToken(claimMap, expireTime);
    }

    @Deprecated
    public String generateUserToken(String authType, String userId, boolean isServiceAccount, String authParams) {
        Map<String, String> claimMap = new HashMap<>();
        claimMap.put(Constants.TOKEN_KEY, userId);
        claimMap.put(Constants.SERVICE_ACCOUNT_IDENTITY, String.valueOf(isServiceAccount));
        claimMap.put(Constants.AUTH_TYPE_KEY, authType);
        if (StringUtils.isNotEmpty(authParams)) {
            claimMap.put(Constants.THIRD_PARTY_COOKIE_BODY_KEY, authParams);
            claimMap.put(Constants.THIRD_PARTY_COOKIE_KEY, String.valueOf(true));
        } else {
            claimMap.put(Constants.THIRD_PARTY_COOKIE_KEY, String.valueOf(false));
        }
        return jwtUtil.createToken(claimMap, this.expireTime);
    }

    /**
     * Writes only the user id, the service-account flag and the third-party flag, with no auth
     * type claim.
     */
    public String generateUserToken(String userId, long expireTime, boolean isServiceAccount,
                                    boolean isThirdPartyCookie) {
        Map<String, String> claimMap = new HashMap<>();
        claimMap.put(Constants.TOKEN_KEY, userId);
        claimMap.put(Constants.SERVICE_ACCOUNT_IDENTITY, String.valueOf(isServiceAccount));
        claimMap.put(Constants.THIRD_PARTY_COOKIE_KEY, String.valueOf(isThirdPartyCookie));
        return jwtUtil.createToken(claimMap, expireTime);
    }


    /**
     * The caller's map is used as the full claim set, with the configured default expiry.
     */
    public String generateUserToken(Map<String, String> claimMap) {
        return jwtUtil.createToken(claimMap, this.expireTime);
    }

    /**
     * @param serviceAccountId 接入方账号id
     */
    public String generateServiceToken(String serviceAccountId, long expireTime, boolean isServiceAccount) {
        // Service tokens carry ServiceAccountId instead of UserId, so they can be told apart from
        // user tokens by key.
        Map<String, String> claimMap = new HashMap<>();
        claimMap.put(Constants.SERVICE_TOKEN_KEY, serviceAccountId);
        claimMap.put(Constants.SERVICE_ACCOUNT_IDENTITY, String.valueOf(isServiceAccount));
        return jwtUtil.createToken(claimMap, expireTime);
    }

    /**
     * Verification failures surface as auth0's JWTVerificationException.
     */
    public String getTokenValue(String token, String key) throws JWTVerificationException {
        return jwtUtil.getTokenValue(token, key);
    }

    /**
     * 密码加密
     *
     * @param password 字符串
     * @return String password
     */
    public String encrypt(String password) {
        // A fresh SecureRandom salt on each call means hashing the same password twice gives
        // different strings, so compare with decrypt rather than string equality.
        String salt = BCrypt.gensalt(passwordSalt, LOG_ROUNDS, new SecureRandom());
        return BCrypt.hashpw(password, salt);
    }

    /**
     * 解密密码是否匹配
     *
     * @param rawPassword 字符串
     * @param password 字符串
     * @return boolean password
     */
    public boolean decrypt(String rawPassword, String password) {
        // Argument order matters: plain text first, stored hash second.
        return BCrypt.checkpw(rawPassword, password);
    }

    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs after injection, so secret already holds the configured value.
        jwtUtil = new JwtUtil(secret);
    }
}
