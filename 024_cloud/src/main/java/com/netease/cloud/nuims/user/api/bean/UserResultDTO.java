package com.netease.cloud.nuims.user.api.bean;

/**
 * IUserService 的参数/结果类型；调用方未使用任何字段
 */
public class UserResultDTO {
}
