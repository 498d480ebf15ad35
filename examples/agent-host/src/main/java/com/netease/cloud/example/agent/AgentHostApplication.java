package com.netease.cloud.example.agent;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example host of the agent: a Spring Boot web application with one controller, started with
 * {@code java -javaagent:nsf-agent.jar -jar agent-host.jar}. The agent reads src/main/resources/nsf.yml.
 */
@SpringBootApplication
@RestController
public class AgentHostApplication {

    public static void main(String[] args) {
        SpringApplication.run(AgentHostApplication.class, args);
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
}
