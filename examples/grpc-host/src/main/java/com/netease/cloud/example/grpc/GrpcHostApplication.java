package com.netease.cloud.example.grpc;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Example gRPC host of the agent. Without a profile it serves demo.Hello and registers in Eureka under
 * spring.application.name (the agent sets it from nsf.application.name); with profile "eureka" it is the Eureka
 * server the others register in.
 */
@SpringBootApplication
public class GrpcHostApplication {

    public static void main(String[] args) {
        SpringApplication.run(GrpcHostApplication.class, args);
    }
}
