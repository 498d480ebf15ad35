package com.netease.cloud.nuimscommon.utils;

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
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * jwtツール
 */
public class JwtUtil {
    public final Logger logger = LoggerFactory.getLogger(JwtUtil.class);
    private String secret;

    public JwtUtil(String secret){
        this.secret = secret;
    }

    /**
     * 配置とトークンを作成する
     *
     * @param claimMap token配置コンテンツ
     * @param expireTime tokenの有効期限（単位：second）
     * @return トークン
     */
    public String createToken(Map<String, String> claimMap, long expireTime) {
       // 声明Token的header
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("alg", "HS256");
        headMap.put("typ", "JWT");

        Date dateTime = new Date();

        JWTCreator.Builder jwt=JWT.create().withHeader(headMap);

        jwt.withIssuedAt(dateTime).withExpiresAt(new Date(dateTime.getTime() + expireTime * 1000));
        if(CollectionUtil.isEmpty(claimMap)) {
            return jwt.sign(Algorithm.HMAC256(secret.getBytes()));
        }
        else {
            //map中のデータを一々signに追加する
            claimMap.forEach(jwt::withClaim);
            String token= jwt.sign(Algorithm.HMAC256(secret.getBytes()));
            logger.info("Generate Token success");
            return token;
        }
    }

    /**
     * tokenを検証し、claimを取得する
     *
     * @param token jwt token
     * @return tokenのclaim
     * @throws JWTVerificationException tokenの検証に失敗した場合
     */
    private Map<String, Claim> decryptToken(String token) throws JWTVerificationException {
        JWTVerifier verifier = JWT.require(Algorithm.HMAC256(this.secret.getBytes())).acceptIssuedAt(5 * 60).build();
        DecodedJWT decodedJWT = verifier.verify(token);
        return decodedJWT.getClaims();
    }

    /**
     * tokenの値を取得
     * @param token jwt token
     * @param key key of the value
     * @return value of  token
     * @throws JWTVerificationException 　　JWTVerificationException
     */
    public String getTokenValue(String token, String key) throws JWTVerificationException {

        Map<String, Claim> stringClaimMap = decryptToken(token);
        //there is no claim info
        if (CollectionUtil.isEmpty(stringClaimMap)){
            return null;
        }
        return stringClaimMap.get(key) == null ? null : stringClaimMap.get(key).asString();

    }

    /**
     * refresh token
     *
     * @param token the old jwt token
     * @param expireTime the expired time after refresh
     * @return the new jwt token
     */

    public String refreshToken(String token, long expireTime){
        Map<String, Claim> claimMap = decryptToken(token);
        if (CollectionUtil.isEmpty(claimMap)) {
            return null;
        }
        //new param map
        Map<String, String> param = new HashMap<>();
        Iterator<Map.Entry<String, Claim>> iterator = claimMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Claim> entry = iterator.next();
            //if the key is not iat and exp
            if (!StringUtils.equalsAny(entry.getKey(), "iat", "exp")) {
                param.put(entry.getKey(), entry.getValue().asString());
            }
        }

        return createToken(param, expireTime);
    }


    /**
     * use this method to decode token without verification
     *
     * @param token jwt token
     * @param key key of the value
     * @return value of the key
     */
    public String getValueFromExpiredToken(String token,String key){
        DecodedJWT jwt = JWT.decode(token);
        return jwt.getClaims().get(key).asString();
    }
    }
