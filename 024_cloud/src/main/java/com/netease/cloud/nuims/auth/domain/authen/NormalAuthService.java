/*
 * Username and password authenticator with lockout. It reads UserName and Password from the
 * parameters, compares them with the stored value passed as EncryptPassword, and counts failures
 * per user name in a per-instance DefaultRateLimiter. A bcrypt-shaped stored value is checked with
 * BCrypt after the submitted password goes through AesPasswordHandler.decrypt; any other stored
 * value is compared with equals against the raw password. Each mismatch increments the counter and
 * throws AuthIncorrectCredentialsException.
 */
package com.netease.cloud.nuims.auth.domain.authen;

import com.netease.cloud.nuims.auth.api.IAuthService;
import com.netease.cloud.nuims.auth.api.bean.AuthInfo;
import com.netease.cloud.nuims.auth.api.exception.AuthException;
import com.netease.cloud.nuims.auth.api.exception.AuthIncorrectCredentialsException;
import com.netease.cloud.nuims.auth.domain.limit.DefaultRateLimiter;
import com.netease.cloud.nuims.auth.domain.limit.security.AesPasswordHandler;

import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.bcrypt.BCrypt;
import org.springframework.stereotype.Service;

@Service
public class NormalAuthService implements IAuthService {

    private Logger log = LoggerFactory.getLogger(NormalAuthService.class);

    public static final String NAME = "Normal";

    public static final String KEY_USERNAME = "UserName";

    public static final String KEY_PASSWORD = "Password";

    public static final String ENCRYPT_PASSWORD = "EncryptPassword";

    @Resource
    private AesPasswordHandler aesPasswordHandler;

    //账号锁定时间
    @Value("${lcp.authCenter.security.lockMilliseconds:900000}")
    private int configLockMilliseconds;

    //认证失败-允许次数
    @Value("${lcp.authCenter.security.maxFailureTimes:5}")
    private int configAllowFailureTimes;

    private DefaultRateLimiter rateLimiterCache = new DefaultRateLimiter();

    @Override
    public AuthInfo getAuthInfo(HttpServletRequest servletRequest, Map<String, String> parameterMap) throws AuthException {

        // Without both keys it returns null rather than throwing, so callers must handle a null
        // AuthInfo.
        if(parameterMap.containsKey(KEY_USERNAME) && parameterMap.containsKey(KEY_PASSWORD)) {
            String userName = parameterMap.get(KEY_USERNAME);
            String password = parameterMap.get(KEY_PASSWORD);
            String encryptPassword = parameterMap.get(ENCRYPT_PASSWORD);

            long failureTimes = rateLimiterCache.getKey(userName);
            // With the defaults, once 5 failures are recorded for a name, attempts fail here
            // before the password is checked.
            if (failureTimes >= configAllowFailureTimes) {
                log.error("login fail too much times,please try after {} milliseconds", configLockMilliseconds);
                throw new AuthException("账号被锁定，请稍后再试");
            }

            //校验encryptPassword是否为BCrypt加密字段，是则采用BCrypt校验用户密码
            if (isBCryptHash(encryptPassword)){
                if (BCrypt.checkpw(aesPasswordHandler.decrypt(password), encryptPassword)) {
                    return AuthInfo.ofSuccess().setUserName(userName).setUserId(userName);
                }
                // The lock duration (default 900000 ms, which is 15 minutes) is passed along with
                // each increment.
                rateLimiterCache.incrKey(userName, configLockMilliseconds);
                throw new AuthIncorrectCredentialsException("账号或密码错误");
            }else{
                //采用明文校验用户密码
                if(password.equals(encryptPassword)){
                    // This path sets displayName, while the bcrypt path sets userId.
                    return AuthInfo.ofSuccess().setUserName(userName).setDisplayName(userName);
                }
                rateLimiterCache.incrKey(userName, configLockMilliseconds);
                throw new AuthIncorrectCredentialsException("账号或密码错误");

            }
        }

        return null;
    }

    //校验是否为BCrypt-Hash字段
    private boolean isBCryptHash(String hash) {
        if (StringUtils.isEmpty(hash)){
            return false;
        }
        String bcryptRegex = "^\\$2[aby]\\$.{56}$";
        return Pattern.matches(bcryptRegex,  hash.replace("BCRYPT(",""));
    }


}
