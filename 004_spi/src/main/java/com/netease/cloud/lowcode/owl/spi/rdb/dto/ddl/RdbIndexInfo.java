/*
 * Lombok-backed index DTO. The one-argument constructor sets only the name, leaving the columns
 * and all flags null.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import java.util.List;
import lombok.Data;

@Data
public class RdbIndexInfo {

    private String indexName;
    private List<String> columnNames;
    private Boolean unique;
    private String comment;
    private Boolean primary;

    public RdbIndexInfo() {
    }

    public RdbIndexInfo(String indexName) {
        this.indexName = indexName;
    }
}
