/*
 * One jar plays two parts, chosen by Spring profile: under "caller" the Caller configuration and
 * CallerController exist, and under "service" only ServiceController does, while main and the
 * Feign interface are active in both. On the caller, a request's optional "user" header is copied
 * onto an outgoing call to service-b, made either with the RestTemplate or with Feign.
 * ServiceController echoes the headers it got back into its body. Error statuses from service-b
 * come back as the text "status N" rather than as an exception, so the caller still answers with a
 * plain string.
 */
package com.netease.cloud.example.http;

import feign.FeignException;


import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.cloud.netflix.eureka.server.EnableEurekaServer;
import org.springframework.cloud.netflix.ribbon.SpringClientFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.RestTemplate;

import com.netflix.loadbalancer.DynamicServerListLoadBalancer;
import com.netflix.loadbalancer.ILoadBalancer;

/**
 * Example Spring Cloud web application for the agent's HTTP client part. Profile "caller" is
 * service-a: the Eureka server runs in its process, and it calls service-b through a @LoadBalanced
 * RestTemplate and a Feign client (Ribbon on Eureka), passing on the "user" header. Profile
 * "service" is service-b: GET /hello answers "version|colour|token" (the instance's version, the
 * flow colour and whether a service token came), or 500 when example.fail=true. The application
 * itself knows nothing of the agent.
 */
@SpringBootApplication
@EnableFeignClients
public class HttpExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(HttpExampleApplication.class, args);
    }

    @FeignClient("service-b")
    public interface ServiceB {
        @GetMapping("/hello")
        String hello(@RequestHeader(value = "user", required = false) String user);
    }

    @Configuration
    @Profile("caller")
    @EnableEurekaServer
    static class Caller {

        @Bean
        @LoadBalanced
        RestTemplate restTemplate() {
            return new RestTemplate();
        }
    }

    @RestController
    @Profile("caller")
    static class CallerController {

        private final RestTemplate restTemplate;
        private final ServiceB serviceB;
        private final SpringClientFactory clientFactory;

        /**
         * All three are injected by Spring; SpringClientFactory holds one Ribbon context per
         * client name and is only used by ribbon().
         */
        CallerController(RestTemplate restTemplate, ServiceB serviceB, SpringClientFactory clientFactory) {
            this.restTemplate = restTemplate;
            this.serviceB = serviceB;
            this.clientFactory = clientFactory;
        }

        /**
         * The header is set only when the caller got one, so a missing "user" stays missing
         * downstream. A 4xx or 5xx answer from service-b arrives as HttpStatusCodeException, which
         * becomes the body "status 500" or similar.
         */
        @GetMapping("/rest")
        String rest(@RequestHeader(value = "user", required = false) String user) {
            HttpHeaders headers = new HttpHeaders();
            if (user != null) {
                headers.set("user", user);
            }
            try {
                return restTemplate.exchange("http://service-b/hello", HttpMethod.GET, new HttpEntity<>(headers),
                        String.class).getBody();
            } catch (HttpStatusCodeException e) {
                return "status " + e.getRawStatusCode();
            }
        }

        /**
         * Feign reports an error answer as FeignException; its status() goes into the same "status
         * N" text that rest() uses.
         */
        @GetMapping("/feign")
        String feign(@RequestHeader(value = "user", required = false) String user) {
            try {
                return serviceB.hello(user);
            } catch (FeignException e) {
                return "status " + e.status();
            }
        }

        /** The Ribbon rule and server list filter of service-b's load balancer. */
        @GetMapping("/ribbon")
        String ribbon() {
            // Gives "rule class|filter class"; the filter part is "none" when the balancer keeps
            // no dynamic server list.
            ILoadBalancer lb = clientFactory.getLoadBalancer("service-b");
            String filter = lb instanceof DynamicServerListLoadBalancer
                    ? ((DynamicServerListLoadBalancer<?>) lb).getFilter().getClass().getName() : "none";
            return ((com.netflix.loadbalancer.BaseLoadBalancer) lb).getRule().getClass().getName() + "|" + filter;
        }
    }

    @RestController
    @Profile("service")
    static class ServiceController {

        /**
         * "none" when the instance has no version in its Eureka metadata.
         */
        @Value("${eureka.instance.metadata-map.version:none}")
        private String version;

        /**
         * Set with -Dexample.fail=true to turn this instance into one that always answers 500.
         */
        @Value("${example.fail:false}")
        private boolean fail;

        @GetMapping("/hello")
        ResponseEntity<String> hello(@RequestHeader(value = "X-NSF-COLOR", required = false) String colour,
                                     @RequestHeader(value = "X-nsf-authentication", required = false) String token) {
            // A missing colour header concatenates as "null". For example, version 2.0, no colour
            // and a token give "2.0|null|token". The body is the same whether the status is 200 or
            // 500.
            String body = version + "|" + colour + "|" + (token == null ? "no-token" : "token");
            return new ResponseEntity<>(body, fail ? HttpStatus.INTERNAL_SERVER_ERROR : HttpStatus.OK);
        }
    }
}
