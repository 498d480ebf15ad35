package com.netease.cloud.nuims.user.api;

import com.netease.cloud.nuims.user.api.bean.FetchUserResultDTO;

import java.util.Map;

/**
 * @description : 第三方用户同步接口 输入参数为cookie`,`headers`,`body等,输出参数为userInfo等
 */
public interface ISyncService {
    /**
     * 同步获取用户信息
     *
     * @return
     */
    FetchUserResultDTO fetch(Map<String, String> queryParam);

    /**
     * 批量同步获取用户信息
     *
     * @param queryParam
     * @return
     */
    FetchUserResultDTO fetchList(Map<String, String> queryParam);
}
