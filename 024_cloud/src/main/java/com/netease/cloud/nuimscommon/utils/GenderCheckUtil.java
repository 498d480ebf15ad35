/*
 * Checks whether a string is one of a fixed set of accepted gender labels.
 */
package com.netease.cloud.nuimscommon.utils;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * 性別チェック
 */
public class GenderCheckUtil {
    private static final String[] GENDER_RANGE = {"male", "female", "男", "女", "Male", "Female", "男性", "女性"};

    /**
     * 性別チェック
     *
     * @param gender 性別
     * @return 性別範囲チェック結果
     */
    public static boolean genderCheck(String gender) {
        // Null or empty input returns false.
        if (StringUtils.isEmpty(gender)) {
            return false;
        }

        // The match is exact and case-sensitive, so "MALE" or " male" returns false.
        return Arrays.asList(GENDER_RANGE).contains(gender);

    }

}
