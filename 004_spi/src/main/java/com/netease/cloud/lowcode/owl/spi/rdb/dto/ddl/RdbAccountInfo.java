/*
 * Lombok data holder for a database business account, carrying its name, password, privilege list
 * and whiteIps list.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.ddl;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 数据库的业务账号
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RdbAccountInfo {

    private String dbAccount;

    private String dbAccountPwd;

    private List<String> privileges;

    private List<String> whiteIps;
}
