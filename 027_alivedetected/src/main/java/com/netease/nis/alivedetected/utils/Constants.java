/*
 * Holds the SDK's constants and its shared mutable static state: error codes, tip kinds,
 * error-type strings sent in error reports, server host names, report endpoints, picture upload
 * mode and the list of pending upload images. The fields that are not final are public and static,
 * so any code can change them at runtime. ErrorInfoUploader reads USE_TEST_ENV once, when its
 * class loads, to choose between the two report URLs.
 */
package com.netease.nis.alivedetected.utils;

import java.util.ArrayList;
import java.util.List;

public final class Constants {
    /**
     * ErrorInfoUploader reads this in its static initializer, so it must be set before that class
     * is first used to change which report URL is chosen.
     */
    public static boolean USE_TEST_ENV = false;

    /**
     * SDK错误异常
     **/
    public static final int SDK_INTERNAL_ERROR = 0x1;
    /**
     * 后台返回数据异常
     **/
    public static final int SERVER_RETURN_DATA_ERROR = 0x2;
    /**
     * 上传图片失败
     **/
    public static final int UPLOAD_IMAGE_FAILED = 0x5;

    /**
     * 用于判断首次进入时提示用户的动作
     */
    public static final int TIP_ACTION = 0x0;
    /**
     * 用于判断未通过后提示用户的动作
     */
    public static final int TIP_ERROR = 0x1;
    /**
     * 用于判断通过后是否提示用户的状态
     */
    public static final int TIP_PASSED = 0x2;

    /**
     * 错误类型：SDK内部错误
     **/
    public static final String ERROR_TYPE_SDK_INTERNAL_ERROR = "1";
    /**
     * 错误类型：防止僵尸检测
     **/
    public static final String ERROR_TYPE_ACTION_UN_PASS = "2";
    /**
     * 错误类型：获取配置信息
     **/
    public static final String ERROR_TYPE_GET_CONFIG = "3";
    /**
     * 错误类型：检测未通过
     **/
    public static final String ERROR_TYPE_CHECK = "4";
    /**
     * 错误类型：上传图片失败
     **/
    public static final String ERROR_TYPE_UPLOAD_IMG = "5";
    /**
     * 错误类型：初始化引擎
     **/
    public static final String ERROR_TYPE_INIT_ENGINE = "6";

    /**
     * 错误类型：相机开启失败
     **/
    public static final String ERROR_TYPE_CAMERA = "7";
    /**
     * 错误类型：检测异常
     **/
    public static final String ERROR_TYPE_DETECT = "8";
    /**
     * 错误类型：开发者关闭此次检测
     **/
    public static final String ERROR_TYPE_QUIT = "9";

    /**
     * Primary host first, then a backup host.
     */
    public static String[] hosts = new String[]{
            "verify.example",
            "verify-backup.example"
    };

    public static int enterTime = 0;
    public static int reduceCount = -1;

    /**
     * ErrorInfoUploader appends its URL-encoded error query directly after the trailing d=
     * parameter.
     */
    public static final String REPORT_URL = "https://report.example/sn.gif?d=";
    public static final String REPORT_TEST_URL = "https://report-test.example/sn.gif?d=";

    /**
     * The two allowed values of uploadPicType.
     */
    public static final String UPLOAD_PICTURE_TYPE_URL = "1";
    public static final String UPLOAD_PICTURE_TYPE_BASE64 = "2";
    /**
     * Starts in URL mode until something assigns UPLOAD_PICTURE_TYPE_BASE64.
     */
    public static String uploadPicType = UPLOAD_PICTURE_TYPE_URL;

    /**
     * 存储检测过程中待上传的图片
     **/
    public static List<String> uploadImagePaths = new ArrayList<>();


    /**
     * Private constructor: the class only has static members and is never instantiated.
     */
    private Constants() {
    }
}
