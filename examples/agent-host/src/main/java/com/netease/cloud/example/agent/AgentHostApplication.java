package com.netease.cloud.example.agent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.cloud.netflix.eureka.server.EnableEurekaServer;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * Example host of the agent: a Spring Boot web application with one controller, started with
 * {@code java -javaagent:nsf-agent.jar -jar agent-host.jar}. The agent reads src/main/resources/nsf.yml. The
 * application is its own Eureka registry and calls itself by its service name through a @LoadBalanced RestTemplate.
 */
@SpringBootApplication
@EnableEurekaServer
@RestController
public class AgentHostApplication {

    private final ExecutorService pool = Executors.newFixedThreadPool(2);
    private final RestTemplate restTemplate;

    public AgentHostApplication(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public static void main(String[] args) {
        SpringApplication.run(AgentHostApplication.class, args);
    }

    @Bean
    @LoadBalanced
    static RestTemplate restTemplate() {
        return new RestTemplate();
    }

    @GetMapping("/hello")
    public String hello() {
        return "hello from " + System.getProperty("spring.application.name");
    }

    /** A system property of this JVM: the agent sets the ones pushed in the control plane's authenticationConfig. */
    @GetMapping("/property")
    public String property(@RequestParam String name) {
        return String.valueOf(System.getProperty(name));
    }

    /** Fails; the agent reports the error to the control plane. */
    @GetMapping("/fail")
    public String fail() {
        throw new IllegalStateException("agent-host failure on request");
    }

    /** A pool task calls this service's /colour by the service name; answers what that call saw. */
    @GetMapping("/relay")
    public String relay() throws Exception {
        return pool.submit(() -> restTemplate.getForObject("http://agent-host/colour", String.class))
                .get(10, TimeUnit.SECONDS);
    }

    /** The flow colour header that came with this request. */
    @GetMapping("/colour")
    public String colour(@RequestHeader(value = "X-NSF-COLOR", required = false) String colour) {
        return String.valueOf(colour);
    }
}
