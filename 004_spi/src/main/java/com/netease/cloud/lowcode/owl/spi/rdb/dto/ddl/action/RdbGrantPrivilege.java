/*
 * Pairs a database name with account details for a privilege grant. The constructor tags the
 * inherited action "grantPrivilege", and equality ignores superclass fields.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbAccountInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbGrantPrivilege extends RdbDdlInfo {

    private String databaseName;
    private RdbAccountInfo accountInfo;

    public RdbGrantPrivilege() {
        setAction("grantPrivilege");
    }

}
