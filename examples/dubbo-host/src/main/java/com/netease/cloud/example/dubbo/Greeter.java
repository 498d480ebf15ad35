package com.netease.cloud.example.dubbo;

/**
 * The example's Dubbo service.
 */
public interface Greeter {

    String greet(String name);
}
