package com.netease.cloud.example.dubbo;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Example provider: exports Greeter (provider.xml) to the ZooKeeper at -Dzookeeper.address and runs until
 * stopped. Settings: -Dnsf.application.name / version (also the Dubbo application), -Dexample.host and
 * -Ddubbo.port (the address to bind; Dubbo 2.7 takes no loopback address here),
 * -Dexample.name, -Dexample.lane (label "tag-lane" of the provider URL), -Dexample.slow.
 */
public class ProviderMain {

    public static void main(String[] args) throws Exception {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("provider.xml");
        context.registerShutdownHook();
        System.out.println("provider " + System.getProperty("example.name") + " started");
        Thread.currentThread().join();
    }
}
