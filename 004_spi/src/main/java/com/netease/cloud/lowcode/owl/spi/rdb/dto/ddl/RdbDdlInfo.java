/*
 * Base DTO for relational-database DDL requests read from JSON. Jackson uses the "action" property
 * to choose one of the fifteen subclasses listed below, then fills the fields shared here.
 * Lombok's @Data generates the accessors.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbAddColumnDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbAddIndexDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbAddTableDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbAlterColumnDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbAlterIndexDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbAlterTableDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbCreateDatabaseDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbCreateDbAccountDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbDeleteDatabaseDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbDeleteDbAccountDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbDropColumnDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbDropIndexDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbDropTableDdl;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbGrantPrivilege;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action.RdbSetAutoIncrementDdl;
import lombok.Data;

/**
 * Id.NAME takes the type name from "action", and visible=true keeps that property so it is also
 * bound to the action field. For example, {"action":"dropTable"} yields an RdbDropTableDdl whose
 * getAction() returns "dropTable".
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "action", visible = true)
@JsonSubTypes({
        // Each name must equal the JSON action value exactly, including case. A new DDL subclass
        // needs its own entry here before JSON can be read into it.
        @JsonSubTypes.Type(value = RdbAddColumnDdl.class, name = "addColumn"),
        @JsonSubTypes.Type(value = RdbAddIndexDdl.class, name = "addIndex"),
        @JsonSubTypes.Type(value = RdbAddTableDdl.class, name = "addTable"),
        @JsonSubTypes.Type(value = RdbAlterColumnDdl.class, name = "alterColumn"),
        @JsonSubTypes.Type(value = RdbAlterIndexDdl.class, name = "alterIndex"),
        @JsonSubTypes.Type(value = RdbAlterTableDdl.class, name = "alterTable"),
        @JsonSubTypes.Type(value = RdbDropColumnDdl.class, name = "dropColumn"),
        @JsonSubTypes.Type(value = RdbDropIndexDdl.class, name = "dropIndex"),
        @JsonSubTypes.Type(value = RdbDropTableDdl.class, name = "dropTable"),
        @JsonSubTypes.Type(value = RdbSetAutoIncrementDdl.class, name = "setAutoIncrement"),
        @JsonSubTypes.Type(value = RdbCreateDatabaseDdl.class, name = "createDatabase"),
        @JsonSubTypes.Type(value = RdbCreateDbAccountDdl.class, name = "createDbAccount"),
        @JsonSubTypes.Type(value = RdbDeleteDatabaseDdl.class, name = "deleteDatabase"),
        @JsonSubTypes.Type(value = RdbDeleteDbAccountDdl.class, name = "deleteDbAccount"),
        @JsonSubTypes.Type(value = RdbGrantPrivilege.class, name = "grantPrivilege")
})
@Data
public class RdbDdlInfo {

    // Matches the concrete class only when set by deserialization; calling the setter later does
    // not change the object's type.
    private String action;
    // Boxed, so it stays null when absent from the JSON, which is distinct from false.
    private Boolean useDefaultCase;
}
