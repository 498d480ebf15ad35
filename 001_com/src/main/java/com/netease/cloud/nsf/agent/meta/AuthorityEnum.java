/*
 * Enumerates the two service authority states, open and closed, each carrying its string code "1"
 * or "0".
 */
package com.netease.cloud.nsf.agent.meta;

public enum  AuthorityEnum {

    SERVICE_AUTHORITY_OPEN("1"),SERVICE_AUTHORITY_CLOSE("0");

    private String type;

    AuthorityEnum(String type) {
        this.type = type;
    }

    public String getType(){
        return type;
    }
}
