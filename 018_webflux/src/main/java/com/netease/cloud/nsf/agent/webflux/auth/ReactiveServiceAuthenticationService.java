/*
 * Both public methods build a GET to the auth server's /auth path, with the action and its
 * parameters in the query, and share call(), which never ends in an error. Any HTTP answer becomes
 * an info whose code is the status and whose fields come from the JSON body, and a failed call
 * becomes code 400 with authError set. When a local check fails, code 400 is returned at once
 * without a request. Only getServiceAuthentication keeps state, the cached token, and only a 200
 * answer carrying a token replaces it.
 */
package com.netease.cloud.nsf.agent.webflux.auth;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.meta.AuthenticationInfo;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.util.UriComponentsBuilder;

import reactor.core.publisher.Mono;

/**
 * Non-blocking counterpart of ServiceAuthenticationServiceImpl for WebFlux applications: gets the service token
 * (GenToken with the service key pair) and checks incoming tokens (ServiceAuthenticate) at the auth server
 * nsf.authority.server, through the given WebClient. The last token is kept until its expiration time.
 */
public class ReactiveServiceAuthenticationService {

    private static final Logger logger = AgentLogFactory.getLogger(ReactiveServiceAuthenticationService.class);
    /**
     * Code given both to missing settings and to failed calls.
     */
    private static final int MISS_PARAM = 400;

    private final WebClient webClient;
    /**
     * volatile so that a token stored by one subscriber's callback is seen by calls on other
     * threads.
     */
    private volatile AuthenticationInfo serviceAuthInfo = new AuthenticationInfo();

    public ReactiveServiceAuthenticationService(WebClient webClient) {
        this.webClient = webClient;
    }

    /**
     * The kept token unless refresh is asked or it has expired; else a new one from the auth server. Missing
     * settings or a failed call give an info without token whose code tells why.
     */
    public Mono<AuthenticationInfo> getServiceAuthentication(boolean refresh) {
        // Read once so the token and expiry checks use the same info even if another call replaces
        // it meanwhile.
        AuthenticationInfo kept = serviceAuthInfo;
        // Expiration is compared with the current time in milliseconds: a token expiring 5000 ms
        // from now is reused, and one whose time has passed is fetched again.
        if (!refresh && kept.getTokenId() != null && System.currentTimeMillis() < kept.getExpirationTime()) {
            return Mono.just(kept);
        }
        String server = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_URL);
        String accessKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_AK);
        String secretKey = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_SERVICE_SK);
        // If any of the three is missing or blank, no request is made.
        if (StringUtils.isAnyBlank(server, accessKey, secretKey)) {
            return Mono.just(failed("Auth server or service key pair is missing."));
        }
        // encode() percent-encodes characters not allowed in a URI before it is built.
        URI uri = UriComponentsBuilder.fromHttpUrl(server).path("/auth")
                .queryParam("Action", "GenToken").queryParam("Version", "2018-07-26")
                .queryParam("AccessKey", accessKey).queryParam("AccessSecret", secretKey)
                .encode().build().toUri();
        // Nothing is sent until the Mono is subscribed. The cache is written as the answer passes,
        // and only for code 200 with a token, so refusals and failures are returned but never
        // kept.
        return call(uri).doOnNext(info -> {
            if (info.getTokenId() != null && Integer.valueOf(200).equals(info.getCode())) {
                serviceAuthInfo = info;
            }
        });
    }

    /**
     * Asks the auth server whether the token may call this service (nsf.service.id); code 200 means it may.
     */
    public Mono<AuthenticationInfo> verifyAuthentication(String token) {
        String server = System.getProperty(NsfConfigKeys.NSF_AUTHORITY_URL);
        String serviceId = System.getProperty(NsfConfigKeys.INFO_NSF_SERVICE_ID);
        // The system property wins; the service info held for the application is the fallback.
        if (StringUtils.isBlank(serviceId)) {
            serviceId = UserAppDataHolder.getServiceInfo(NsfConfigKeys.INFO_NSF_SERVICE_ID);
        }
        // A missing token is reported before missing settings are checked.
        if (StringUtils.isBlank(token)) {
            return Mono.just(failed("Token is missing."));
        }
        if (StringUtils.isAnyBlank(server, serviceId)) {
            return Mono.just(failed("Auth server or serviceId is missing."));
        }
        URI uri = UriComponentsBuilder.fromHttpUrl(server).path("/auth")
                .queryParam("Action", "ServiceAuthenticate").queryParam("Version", "2018-07-26")
                .queryParam("ServiceId", serviceId).queryParam("TokenId", token)
                .encode().build().toUri();
        return call(uri);
    }

    private Mono<AuthenticationInfo> call(URI uri) {
        // exchange() yields the response for any status, so a 401 or 500 answer is mapped like a
        // 200 instead of raising an error.
        return webClient.get().uri(uri).header(NsfConfigKeys.NSF_ENHANCE_HEADER, "disabled")
                .exchange()
                .flatMap(response -> response.bodyToMono(new ParameterizedTypeReference<Map<String, Object>>() {
                        })
                        .defaultIfEmpty(Collections.emptyMap())
                        .map(body -> toInfo(response.rawStatusCode(), body)))
                .onErrorResume(e -> {
                    // Reached for transport failures and for errors raised while mapping, such as
                    // an ExpirationTime that is not a number; the info then carries the
                    // exception's message and code 400.
                    logger.error("auth server call failed: {}", e.toString());
                    AuthenticationInfo info = failed(e.getMessage());
                    info.setAuthError(true);
                    return Mono.just(info);
                });
    }

    @SuppressWarnings("unchecked")
    private static AuthenticationInfo toInfo(int status, Map<String, Object> body) {
        AuthenticationInfo info = new AuthenticationInfo();
        info.setCode(status);
        // An empty body has already become an empty map; a missing field becomes the text "null"
        // here, since String.valueOf is applied to the raw value.
        info.setRequestId(String.valueOf(body.get("RequestId")));
        info.setMessage(String.valueOf(body.get("Message")));
        if (body.get("TokenId") != null) {
            info.setTokenId(String.valueOf(body.get("TokenId")));
        }
        if (body.get("ExpirationTime") != null) {
            // Any value whose text is a whole number is accepted, whether a JSON number or a
            // string; anything else throws and ends in the error branch of call().
            info.setExpirationTime(Long.parseLong(String.valueOf(body.get("ExpirationTime"))));
        }
        // Kept only when the body holds a JSON array.
        if (body.get("ServiceName") instanceof List) {
            info.setServiceName((List<String>) body.get("ServiceName"));
        }
        return info;
    }

    private static AuthenticationInfo failed(String message) {
        AuthenticationInfo info = new AuthenticationInfo();
        info.setCode(MISS_PARAM);
        info.setMessage(message);
        return info;
    }
}
