/*
 * Defines the fixed set of user account states, from registration through login, locking,
 * disabling and closure, each pairing a short status code with a readable description that callers
 * read through two getters.
 */
package com.netease.cloud.nuimscommon.enums;

public enum UserStatusEnum {

    // 用户注册中，用户未验证通过
    REGISTERING("S1000","用户注册未完成"),
    // 用户通过注册，登录时需要设置密码
    REGISTERED_UN_LOGIN_NEED_PW("S1001","用户注册未登录，登录时需要设置密码(适用于在平台内新建用户并尝试普通登录)"),
    // 用户通过注册，登录时不需要设置密码
    REGISTERED_UN_LOGIN_NO_PW("S1002","用户注册未登录，登录时不需要设置密码(适用于非普通登录，例如对接外部登录)"),
    // 用户登录失败，已锁定。
    LOGIN_FAIL_LOCKED("S1003","用户登录失败被锁定"),
    // 用户登录成功。
    LOGIN_SUCCESS("S1004","用户成功完成登录"),
    // 用户被手动禁用。
    ARTIFICIAL_FORBID("S1005","用户被手动禁用"),
    // 用户自行注销账号
    ACCOUNT_CLOSE("S1006","用户主动注销"),
    // 用户被系统认为判定为黑
    SYSTEM_BLACKLIST("S1007","用户被系统拉黑"),
    /**
     * This semicolon ends the constant list, and Java requires it because a constructor and fields
     * follow.
     */
    ;

    UserStatusEnum(String code,String message){
        this.code = code;
        this.message = message;
    }

    private final String code;

    private final String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
