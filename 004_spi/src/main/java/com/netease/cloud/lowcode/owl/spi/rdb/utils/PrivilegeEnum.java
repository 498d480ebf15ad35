/*
 * Database privileges, each with its SQL keyword and a Chinese description; SUPPORT_PRIVILEGE
 * lists the supported subset, and of maps a name back to a constant.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

import java.util.Arrays;
import java.util.List;

public enum PrivilegeEnum {
    SELECT("SELECT", "查询表中的数据"),
    INSERT("INSERT", "向表中插入数据"),
    UPDATE("UPDATE", "更新表中的数据"),
    DELETE("DELETE", "删除表中的数据"),
    CREATE("CREATE", "创建新的数据库、表、索引等"),
    DROP("DROP", "删除数据库、表、索引等"),
    ALTER("ALTER", "修改数据库、表、索引等的结构"),
    INDEX("INDEX", "创建和删除索引"),
    REFERENCES("REFERENCES", "创建外键约束"),
    LOCK_TABLES("LOCK TABLES", "锁定表，以防止其他用户对其进行修改"),
    EXECUTE("EXECUTE", "存储过程和函数"),
    SHOW_DATABASES("SHOW DATABASES", "查看所有数据库的列表"),
    CREATE_USER("CREATE USER", "创建新用户"),
    GRANT("GRANT", "将权限授予其他用户"),
    ALL("ALL", "所有权限");

    private final String privilege;
    private final String desc;
    /**
     * Nine supported privileges; REFERENCES, LOCK_TABLES, EXECUTE, CREATE_USER, GRANT and ALL are
     * left out.
     */
    public static final List<PrivilegeEnum> SUPPORT_PRIVILEGE = Arrays.asList(SELECT, INSERT, UPDATE, DELETE, CREATE, DROP, ALTER, INDEX, SHOW_DATABASES);

    PrivilegeEnum(String privilege, String desc) {
        this.privilege = privilege;
        this.desc = desc;
    }

    public String getPrivilege() {
        return privilege;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Matches against the constant name, not the privilege text, ignoring case: "lock_tables"
     * finds LOCK_TABLES. "LOCK TABLES", null or any unknown input falls through to ALL.
     */
    public static PrivilegeEnum of(String privilege) {
        for (PrivilegeEnum privilegeEnum : PrivilegeEnum.values()) {
            if (privilegeEnum.name().equalsIgnoreCase(privilege)) {
                return privilegeEnum;
            }
        }
        return ALL;
    }
}
