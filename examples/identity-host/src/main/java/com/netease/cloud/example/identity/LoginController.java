/*
 * Serves /login, which authenticates through AuthService and issues a user token, and /me, which
 * reads the user id back from a token. Both answer 401 with an error message when refused. Before
 * calling auth, login adds the stored password value to a copy of the request parameters.
 */
package com.netease.cloud.example.identity;

import com.auth0.jwt.exceptions.JWTVerificationException;
import com.netease.cloud.nuims.auth.api.bean.AuthInfo;
import com.netease.cloud.nuims.auth.api.exception.AuthException;
import com.netease.cloud.nuims.auth.common.constants.Constants;
import com.netease.cloud.nuims.auth.domain.authen.AuthService;
import com.netease.cloud.nuims.auth.domain.authen.NormalAuthService;
import com.netease.cloud.nuims.auth.domain.authen.TokenService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The host's part: log in through AuthService (password or a plug-in by authType) and hand out a JWT.
 * Stored password hashes come from host.users.&lt;name&gt;.
 */
@RestController
public class LoginController {

    @Resource
    private AuthService authService;

    @Resource
    private TokenService tokenService;

    @Resource
    private Environment environment;

    @PostMapping("/login")
    public ResponseEntity<Map<String, String>> login(HttpServletRequest request,
            @RequestParam(defaultValue = "") String authType, @RequestParam Map<String, String> params) {
        // Copying leaves the bound params map unchanged while the stored value is added.
        Map<String, String> paramsMap = new HashMap<>(params);
        // With no username parameter the key ends in null; an unset property gives null, and
        // nothing is added.
        String stored = environment.getProperty("host.users." + params.get(NormalAuthService.KEY_USERNAME));
        if (stored != null) {
            paramsMap.put(NormalAuthService.ENCRYPT_PASSWORD, stored);
        }
        try {
            AuthInfo authInfo = authService.auth(request, authType, paramsMap);
            // A null result counts as a refused login.
            if (authInfo == null || !authInfo.isSuccess()) {
                return error("login refused");
            }
            // The token carries the authType used and the name AuthInfo returned, not the username
            // parameter, plus the raw auth_param.
            String token = tokenService.generateUserToken(authType, authInfo.getUserName(), false, paramsMap.get("auth_param"));
            Map<String, String> body = new HashMap<>();
            body.put("token", token);
            body.put("userName", authInfo.getUserName());
            return ResponseEntity.ok(body);
        } catch (AuthException e) {
            // AuthException from auth, e.g. wrong credentials or a locked account, becomes 401
            // with its message.
            return error(e.getMessage());
        }
    }

    @GetMapping("/me")
    public ResponseEntity<Map<String, String>> me(@RequestHeader(Constants.AUTHENTICATION_HEADER) String token) {
        try {
            return ResponseEntity.ok(Collections.singletonMap("userId", tokenService.getTokenValue(token, Constants.TOKEN_KEY)));
        } catch (JWTVerificationException e) {
            return error(e.getMessage());
        }
    }

    private static ResponseEntity<Map<String, String>> error(String message) {
        return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(Collections.singletonMap("error", message));
    }
}
