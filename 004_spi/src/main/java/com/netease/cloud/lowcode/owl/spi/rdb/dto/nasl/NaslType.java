package com.netease.cloud.lowcode.owl.spi.rdb.dto.nasl;

import lombok.Data;

import java.util.Map;

/**
 * NASL类型：name 取 NaslTypeEnum 的 code，storageType 为数据库字段类型，storageOptions 为其选项（如 length）
 */
@Data
public class NaslType {

    private String name;

    private String storageType;

    private Map<String, String> storageOptions;
}
