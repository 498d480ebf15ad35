/*
 * Carries the account details for deleting a database account. The constructor tags the inherited
 * action "deleteDbAccount", and equality ignores inherited fields.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.action;

import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbAccountInfo;
import com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl.RdbDdlInfo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RdbDeleteDbAccountDdl extends RdbDdlInfo {

    private RdbAccountInfo accountInfo;

    public RdbDeleteDbAccountDdl() {
        setAction("deleteDbAccount");
    }

}
