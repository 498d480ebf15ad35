/*
 * Lists keyword constants, each bound to its fixed source text at construction.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.EnumValue;

/**
 * Java keywords that the code printer writes; value() is the text written.
 */
public enum JavaKeyword implements EnumValue<String> {
    PACKAGE("package"),
    IMPORT("import"),
    CLASS("class"),
    INTERFACE("interface"),
    ENUM("enum"),
    ANNOTATION("@interface"),
    EXTENDS("extends"),
    IMPLEMENTS("implements"),
    THROWS("throws"),
    THROW("throw"),
    FINAL("final"),
    DEFAULT("default"),
    RETURN("return"),
    BREAK("break"),
    CONTINUE("continue"),
    DO("do"),
    WHILE("while"),
    FOR("for"),
    IF("if"),
    ELSE("else"),
    SWITCH("switch"),
    CASE("case"),
    TRY("try"),
    CATCH("catch"),
    FINALLY("finally"),
    NEW("new"),
    THIS("this"),
    /**
     * NULL writes the null literal through the same value() path as the keywords.
     */
    NULL("null");

    private final String value;

    private JavaKeyword(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }
}
