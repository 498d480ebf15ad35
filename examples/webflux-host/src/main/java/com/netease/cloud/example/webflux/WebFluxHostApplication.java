package com.netease.cloud.example.webflux;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.embedded.netty.NettyReactiveWebServerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Profile;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;

/**
 * Example WebFlux host of the agent. A provider instance answers /hello (or fails with 500 when started with
 * example.fail=true); a caller answers /call by calling http://webflux-provider/hello through the WebClient.Builder
 * that the agent's WebfluxWebClientConfiguration adds (@LoadBalanced: Ribbon picks the instance, a failing one is
 * retried on the next, the service token goes along and is refreshed on 401, the flow colour X-NSF-COLOR of the
 * incoming request goes on). With profile "eureka" it is the Eureka server that the others register in.
 */
@SpringBootApplication
@RestController
public class WebFluxHostApplication {

    @Autowired
    private WebClient.Builder webClientBuilder;

    @Value("${example.fail:false}")
    private boolean fail;

    @Value("${server.port}")
    private int port;

    public static void main(String[] args) {
        SpringApplication.run(WebFluxHostApplication.class, args);
    }

    /** Netty for the WebFlux instances (Tomcat, which the Eureka server role brings, would be taken first). */
    @Bean
    @Profile("!eureka")
    public NettyReactiveWebServerFactory nettyReactiveWebServerFactory() {
        return new NettyReactiveWebServerFactory();
    }

    @GetMapping("/hello")
    public ResponseEntity<String> hello(@RequestHeader(name = "X-NSF-COLOR", required = false) String colour) {
        if (fail) {
            return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("failing instance " + port);
        }
        return ResponseEntity.ok("hello from instance " + port + ", colour " + colour);
    }

    @GetMapping("/call")
    public Mono<String> call() {
        return webClientBuilder.build().get().uri("http://webflux-provider/hello")
                .exchange()
                // a failed answer that the agent has given up retrying comes back with its body already released
                .flatMap(response -> response.bodyToMono(String.class).onErrorResume(IllegalStateException.class, e -> Mono.empty())
                        .defaultIfEmpty("").map(body -> response.rawStatusCode() + " " + body));
    }
}
