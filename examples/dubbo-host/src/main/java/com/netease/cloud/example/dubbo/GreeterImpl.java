package com.netease.cloud.example.dubbo;

/**
 * The provider's service: answers with the provider's name and version. With -Dexample.slow=true it answers
 * names starting with "slow" too late for the consumer's timeout: a failing provider for those calls.
 */
public class GreeterImpl implements Greeter {

    @Override
    public String greet(String name) {
        if (Boolean.getBoolean("example.slow") && name.startsWith("slow")) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return System.getProperty("example.name") + " " + System.getProperty("nsf.application.version") + ": hello " + name;
    }
}
