/*
 * Supplies a bean whose methods already carry @NsfPointCut: a greeting, a call that sleeps for
 * five seconds beside an unmarked fallback with the same return type, a constant int, a plain
 * string and a trivial result.
 */
package com.netease.cloud.nsf.demo;

import com.netease.cloud.nsf.agent.aop.spring.NsfPointCut;

/**
 * A host bean whose methods carry the mark NsfClassMethodTransformer gives matched methods.
 */
public class DemoService {

    @NsfPointCut
    public String limited(String name) {
        return "hi " + name;
    }

    @NsfPointCut
    public String slow() throws InterruptedException {
        Thread.sleep(5000);
        return "slow";
    }

    public String slowFallback() {
        return "fallback";
    }

    @NsfPointCut
    public int open() {
        return 42;
    }

    @NsfPointCut
    public String openNoValue() {
        return "not reached";
    }

    @NsfPointCut
    public String measured() {
        return "ok";
    }
}
