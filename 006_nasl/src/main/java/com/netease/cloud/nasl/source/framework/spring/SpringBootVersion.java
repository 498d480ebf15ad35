/*
 * Enumerates the Spring Boot release versions the code can refer to, each constant carrying its
 * full version text, such as RELEASE_2_3_12 holding "2.3.12.RELEASE".
 */
package com.netease.cloud.nasl.source.framework.spring;

import com.kxindot.goblin.EnumValue;

/**
 * SpringBoot 版本号.
 *
 */
public enum SpringBootVersion implements EnumValue<String> {
    RELEASE_2_2_7("2.2.7.RELEASE"),
    RELEASE_2_2_8("2.2.8.RELEASE"),
    RELEASE_2_2_9("2.2.9.RELEASE"),
    RELEASE_2_2_10("2.2.10.RELEASE"),
    RELEASE_2_2_11("2.2.11.RELEASE"),
    RELEASE_2_2_12("2.2.12.RELEASE"),
    RELEASE_2_2_13("2.2.13.RELEASE"),
    RELEASE_2_3_1("2.3.1.RELEASE"),
    RELEASE_2_3_2("2.3.2.RELEASE"),
    RELEASE_2_3_3("2.3.3.RELEASE"),
    RELEASE_2_3_4("2.3.4.RELEASE"),
    RELEASE_2_3_5("2.3.5.RELEASE"),
    RELEASE_2_3_6("2.3.6.RELEASE"),
    RELEASE_2_3_7("2.3.7.RELEASE"),
    RELEASE_2_3_8("2.3.8.RELEASE"),
    RELEASE_2_3_9("2.3.9.RELEASE"),
    RELEASE_2_3_10("2.3.10.RELEASE"),
    RELEASE_2_3_11("2.3.11.RELEASE"),
    RELEASE_2_3_12("2.3.12.RELEASE");

    private String value;

    SpringBootVersion(String value) {
        this.value = value;
    }

    /**
     * Fulfils the EnumValue contract by returning the exact version string given to the constant,
     * including the trailing RELEASE suffix.
     */
    @Override
    public String value() {
        return value;
    }
}
