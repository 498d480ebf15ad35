/*
 * Names the identifier case styles upper, lower, mixed and unknown, each carrying its lower-case
 * text through getIdentifierCase.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

public enum IdentifierCaseEnum {

    UPPER("upper"),

    LOWER("lower"),

    MIXED("mixed"),

    UNKNOWN("unknown");

    private final String identifierCase;

    IdentifierCaseEnum(String identifierCase) {
        this.identifierCase = identifierCase;
    }

    public String getIdentifierCase() {
        return identifierCase;
    }
}
