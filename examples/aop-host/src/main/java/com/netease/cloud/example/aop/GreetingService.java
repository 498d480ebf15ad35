package com.netease.cloud.example.aop;

import org.springframework.stereotype.Service;

/**
 * The service whose public methods the agent marks with @NsfPointCut (nsf.manager.patterns[0].className).
 */
@Service
public class GreetingService {

    public String greet(String name) {
        return "hello " + name;
    }

    /** Takes two seconds: longer than a Hystrix timeout pushed for it. */
    public String slow(String name) throws InterruptedException {
        Thread.sleep(2000);
        return "slow hello " + name;
    }

    /** The fallback method a Hystrix setting can name: same arguments as slow. */
    public String slowFallback(String name) {
        return "fallback for " + name;
    }
}
