/*
 * Common MyBatis statement metadata; type is final and set only through the constructor, so Lombok
 * makes no setter for it, while table and alias names stay settable.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.process;

import lombok.Data;

/**
 * MyBatis 语句拼接参数的公共部分，type 取 DmlActionEnum 的值
 */
@Data
public class MyBaitsDmlMeta {

    private final String type;

    protected String tableName;

    protected String aliasName;

    public MyBaitsDmlMeta(String type) {
        this.type = type;
    }
}
