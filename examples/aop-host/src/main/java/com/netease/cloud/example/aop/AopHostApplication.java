package com.netease.cloud.example.aop;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example host of the agent's AOP part, started with {@code java -javaagent:nsf-agent.jar -jar aop-host.jar}.
 * Each request calls a method of {@link GreetingService}, the class that nsf.yml names for the agent.
 */
@SpringBootApplication
@RestController
public class AopHostApplication {

    @Autowired
    private GreetingService greetingService;

    public static void main(String[] args) {
        SpringApplication.run(AopHostApplication.class, args);
    }

    @GetMapping("/greet")
    public String greet(@RequestParam String name) {
        return greetingService.greet(name);
    }

    @GetMapping("/slow")
    public String slow(@RequestParam String name) throws InterruptedException {
        return greetingService.slow(name);
    }
}
