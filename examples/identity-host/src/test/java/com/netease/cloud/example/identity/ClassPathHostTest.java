/*
 * Starts the host without a web server and shares one context across all tests. DemoOAuth points
 * at a jar that does not exist, Echo gets a greeting by key, and the lockout allows three failures
 * and lasts one second. The tests call the AuthService and TokenService beans directly, covering
 * plug-in loading from the class path, password login, lockout, and token issue and verification.
 */
package com.netease.cloud.example.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.auth0.jwt.exceptions.TokenExpiredException;
import com.netease.cloud.nuims.auth.api.bean.AuthInfo;
import com.netease.cloud.nuims.auth.api.exception.AuthException;
import com.netease.cloud.nuims.auth.api.exception.AuthIncorrectCredentialsException;
import com.netease.cloud.nuims.auth.common.constants.Constants;
import com.netease.cloud.nuims.auth.domain.authen.AuthService;
import com.netease.cloud.nuims.auth.domain.authen.TokenService;
import com.netease.cloud.nuims.plugin.starter.loader.AuthServiceLoader;
import com.netease.cloud.nuims.utils.EncryptUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/** The host whose only plug-in path is missing: plug-ins come from the class path; password login and tokens. */
public class ClassPathHostTest {

    /**
     * Stored bcrypt hash for alice, passed as EncryptPassword.
     */
    private static final String HASH = "$2a$10$hrJvDTO4UYHRbHjgDcSk3eCjWnJQZ.btHgV.z.b/NAc2nHO/jkgfu";

    private static ConfigurableApplicationContext context;
    private static AuthService authService;
    private static TokenService tokenService;

    @BeforeClass
    public static void start() {
        // maxFailureTimes=3 and lockMilliseconds=1000 drive the lockout test, and the missing
        // DemoOAuth path means that plug-in is expected to be absent.
        context = new SpringApplicationBuilder(IdentityHostApplication.class).run(
                "--spring.main.web-application-type=none", "--plugin.list.DemoOAuth.path=target/missing.jar",
                "--plugin.list.Echo.config.greeting=hi",
                "--lcp.authCenter.security.maxFailureTimes=3", "--lcp.authCenter.security.lockMilliseconds=1000");
        authService = context.getBean(AuthService.class);
        tokenService = context.getBean(TokenService.class);
    }

    @AfterClass
    public static void stop() {
        context.close();
    }

    /**
     * Parameters for a password login: the name, the password as sent and the stored value to
     * check it against.
     */
    private static Map<String, String> login(String user, String password, String stored) {
        Map<String, String> params = new HashMap<>();
        params.put("UserName", user);
        params.put("Password", password);
        params.put("EncryptPassword", stored);
        return params;
    }

    @Test
    public void classPathPluginIsLoadedWithConfigKeys() throws Exception {
        EchoAuthPlugin echo = (EchoAuthPlugin) context.getBean(AuthServiceLoader.class).getService("Echo");
        // Echo is expected in the application's own loader, not a plug-in class loader, since no
        // path was given for it.
        assertSame(ClassLoader.getSystemClassLoader(), echo.getClass().getClassLoader());
        // Injected from plugin.list.Echo.config.greeting.
        assertEquals("hi", echo.greeting);
        assertTrue(authService.containService("Echo"));
        // A plug-in whose jar is missing is left out without stopping the host.
        assertFalse(authService.containService("DemoOAuth"));
    }

    @Test
    public void passwordLoginChecksAesEncryptedPasswordAgainstBcryptHash() throws Exception {
        // The password is sent AES-encrypted, and the host is expected to decrypt it before
        // comparing it with HASH.
        String sent = EncryptUtil.aesEncrypt("alice-pass", "demo-aes-key-16b");
        // An empty authType is expected to select password login, the same as Normal below.
        AuthInfo info = authService.auth(null, "", login("alice", sent, HASH));
        assertTrue(info.isSuccess());
        assertEquals("alice", info.getUserId());
        try {
            authService.auth(null, "Normal", login("alice", EncryptUtil.aesEncrypt("wrong", "demo-aes-key-16b"), HASH));
            fail();
        } catch (AuthIncorrectCredentialsException expected) {
        }
    }

    @Test
    public void accountIsLockedAfterConfiguredFailuresUntilLockTimePasses() throws Exception {
        // Three wrong attempts reach maxFailureTimes=3.
        for (int i = 0; i < 3; i++) {
            try {
                authService.auth(null, "Normal", login("carol", "bad", "plain-secret"));
                fail();
            } catch (AuthIncorrectCredentialsException expected) {
            }
        }
        try {
            // Now even the right password fails, with an AuthException other than the
            // wrong-credentials one.
            authService.auth(null, "Normal", login("carol", "plain-secret", "plain-secret"));
            fail("locked account logged in");
        } catch (AuthException locked) {
            assertFalse(locked instanceof AuthIncorrectCredentialsException);
        }
        // 1100 ms is longer than lockMilliseconds=1000, so the lock has lapsed and the right
        // password succeeds.
        Thread.sleep(1100);
        assertTrue(authService.auth(null, "Normal", login("carol", "plain-secret", "plain-secret")).isSuccess());
    }

    @Test
    public void tokenIsIssuedVerifiedAndRefusedWhenExpiredOrAltered() {
        // The token carries the user name under TOKEN_KEY and the auth type under AUTH_TYPE_KEY.
        String token = tokenService.generateUserToken("Normal", "alice", false, null);
        assertEquals("alice", tokenService.getTokenValue(token, Constants.TOKEN_KEY));
        assertEquals("Normal", tokenService.getTokenValue(token, Constants.AUTH_TYPE_KEY));

        // The -1 argument is expected to give a token that has already expired when issued.
        String expired = tokenService.generateUserToken("alice", -1, false, false);
        try {
            tokenService.getTokenValue(expired, Constants.TOKEN_KEY);
            fail();
        } catch (TokenExpiredException expected) {
        }

        // A JWT is header.payload.signature; putting mallory's payload between alice's header and
        // signature must fail the signature check.
        String[] parts = token.split("\\.");
        String forged = tokenService.generateUserToken("Normal", "mallory", false, null).split("\\.")[1];
        // Makes sure the payloads differ, so the spliced token really is altered.
        assertNotEquals(parts[1], forged);
        try {
            tokenService.getTokenValue(parts[0] + "." + forged + "." + parts[2], Constants.TOKEN_KEY);
            fail();
        } catch (SignatureVerificationException expected) {
        }
    }
}
