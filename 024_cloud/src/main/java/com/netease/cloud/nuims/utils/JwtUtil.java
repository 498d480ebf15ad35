/*
 * Creates, verifies, refreshes and reads HS256 JSON Web Tokens signed with one HMAC secret held
 * per instance. createToken stamps the issue and expiry times and adds string claims.
 * getTokenValue and refreshToken both go through decryptToken, which checks the signature and
 * expiry first, while getValueFromExpiredToken only decodes the payload. refreshToken feeds the
 * verified claims back into createToken.
 */
package com.netease.cloud.nuims.utils;

import cn.hutool.core.collection.CollectionUtil;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JwtUtil {

    public final Logger logger = LoggerFactory.getLogger(JwtUtil.class);


    /**
     * token秘钥，请勿泄露，请勿随便修改
     */
    private String secret = null;

    /**
     * 构造函数，必须传入秘钥
     *
     * @param secret
     */
    public JwtUtil(String secret) {
        this.secret = secret;
    }

    /**
     * JWT生成Token.JWT构成: header, payload, signature
     *
     * @param claimMap , 写入 JWT token 的 Payload 体的数据 Map<键，值>
     * @param expires  , 过期时间， 单位 s
     */
    public String createToken(Map<String, String> claimMap, long expires) {
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("alg", "HS256");
        headMap.put("typ", "JWT");
        Date dateTime = new Date();
        JWTCreator.Builder jwt = JWT.create().withHeader(headMap);

        // expires is in seconds, so 3600 gives an exp one hour after iat; JWT stores both times as
        // whole seconds.
        jwt.withIssuedAt(dateTime).withExpiresAt(new Date(dateTime.getTime() + expires * 1000));
        // 如果写入payload体为空
        if (CollectionUtil.isEmpty(claimMap)) {
            return jwt.sign(Algorithm.HMAC256(secret.getBytes()));
        } else {
            // Each map entry becomes a string claim under its own key.
            claimMap.forEach(jwt::withClaim);
            String token = jwt.sign(Algorithm.HMAC256(secret.getBytes()));
            logger.info("Generate Token success");
            return token;
        }
    }

    /**
     * 解密Token
     *
     * @param token
     * @return
     * @throws JWTVerificationException
     */
    private Map<String, Claim> decryptToken(String token) throws JWTVerificationException {

        // Verification throws on a wrong signature or a past exp. acceptIssuedAt(300) tolerates an
        // iat up to 300 seconds in the future to allow for clock skew.
        JWTVerifier verifier = JWT.require(Algorithm.HMAC256(secret.getBytes())).acceptIssuedAt(300).build();
        DecodedJWT decodedJWT = verifier.verify(token);
        return decodedJWT.getClaims();
    }


    /**
     * 返回Token的payload中指定key的value
     *
     * @param key
     * @throws JWTVerificationException
     */
    public String getTokenValue(String token, String key) throws JWTVerificationException {
        Map<String, Claim> stringClaimMap = decryptToken(token);
        if (CollectionUtil.isEmpty(stringClaimMap)) {
            return null;
        }
        // A missing key gives null rather than an exception.
        return stringClaimMap.get(key) == null ? null : stringClaimMap.get(key).asString();
    }

    /**
     * 刷新Token
     *
     * @param token
     * @param expires
     * @return
     */
    public String refreshToken(String token, long expires) {
        Map<String, Claim> claimMap = decryptToken(token);
        if (CollectionUtil.isEmpty(claimMap)) {
            return null;
        }
        Map<String, String> param = new HashMap<>();

        for (Map.Entry<String, Claim> entry : claimMap.entrySet()) {
            // iat and exp are dropped because createToken sets fresh ones, and every other claim
            // is copied as a string. An expired token throws in decryptToken, so it cannot be
            // refreshed here.
            if (!StringUtils.equalsAny(entry.getKey(), "iat", "exp"))
                param.put(entry.getKey(), entry.getValue().asString());
        }
        return createToken(param, expires);
    }


    /**
     * 获取已经过期的 Token 体中的信息
     *
     * @param token
     * @param key   Payload 体中的key字符串
     */
    public String getValueFromExpiredToken(String token, String key) {
        // JWT.decode only parses the token and checks neither the signature nor the expiry, so it
        // yields values even after exp has passed.
        DecodedJWT jwt = JWT.decode(token);
        Claim claim = jwt.getClaims().get(key);
        return claim == null ? null : claim.asString();
    }

}
