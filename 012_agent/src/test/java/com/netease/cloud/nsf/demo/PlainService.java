/*
 * Gives the transformer test one plain public method, a getter and setter pair over name, and a
 * private method, none of them annotated.
 */
package com.netease.cloud.nsf.demo;

/**
 * Unmarked class handed to NsfClassMethodTransformer as bytes.
 */
public class PlainService {
    private String name;

    public String hello(String who) {
        return "hello " + who;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String secret() {
        return "s";
    }
}
