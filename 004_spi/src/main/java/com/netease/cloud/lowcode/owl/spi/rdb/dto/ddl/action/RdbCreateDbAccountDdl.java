/*
 * Carries the account details for creating a database account. The constructor tags the inherited
 * action "createDbAccount", and equality ignores inherited fields.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbAccountInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbCreateDbAccountDdl extends RdbDdlInfo {

    private RdbAccountInfo accountInfo;

    public RdbCreateDbAccountDdl() {
        setAction("createDbAccount");
    }



}
