package com.netease.cloud.example.webflux;

import org.springframework.cloud.netflix.eureka.server.EnableEurekaServer;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

/** Profile "eureka": the Eureka server that the example's instances register in. */
@Configuration
@Profile("eureka")
@EnableEurekaServer
public class EurekaServerRole {
}
