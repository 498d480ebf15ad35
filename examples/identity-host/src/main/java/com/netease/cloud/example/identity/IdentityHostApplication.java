package com.netease.cloud.example.identity;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Example host: a Spring Boot application that takes in the identity plug-in framework (024_cloud, registered
 * through its spring.factories) and loads the auth plug-ins named under plugin.list in application.properties.
 */
@SpringBootApplication
public class IdentityHostApplication {

    public static void main(String[] args) {
        SpringApplication.run(IdentityHostApplication.class, args);
    }
}
