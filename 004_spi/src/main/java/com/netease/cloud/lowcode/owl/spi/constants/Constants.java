/*
 * Shared string literals for URL scheme prefixes, the path, dot and query separators, and the SQL
 * file suffix.
 */
package com.netease.cloud.lowcode.owl.spi.constants;

/**
 * 常量
 */
public class Constants {
    /**
     * HTTP协议前缀
     */
    public static final String URL_HTTP_PREFIX = "http://";

    /**
     * HTTPS协议前缀
     */
    public static final String URL_HTTPS_PREFIX = "https://";

    /**
     * 斜杠
     */
    public static final String SLASH = "/";

    /**
     * 点
     */
    public static final String DOT = ".";


    /**
     * 问号
     */
    public static final String QUESTION_MARK = "?";

    /**
     * SQL文件后缀
     */
    public static final String SQL_FILE_SUFFIX = ".sql";

    /**
     * Private so that this holder of static constants cannot be instantiated.
     */
    private Constants()  {
    }

}
