/*
 * Gson model for the check reply: an envelope whose result field holds AES-encrypted text, and
 * Result, which CheckCallback parses from that text after decrypting it.
 */
package com.netease.nis.alivedetected.entity;

public class CheckResponse {
    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public class Result {
        private String token;
        private String taskId;
        /**
         * CheckCallback treats 1 as passed and every other value as failed.
         */
        private int status;
        private int reasonType;

        public String getToken() {
            return token;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getStatus() {
            return status;
        }

        public int getReasonType() {
            return reasonType;
        }
    }
}
