package com.netease.cloud.nuims.user.api;

import com.netease.cloud.nuims.user.api.bean.UserQueryDTO;
import com.netease.cloud.nuims.user.api.bean.UserResultDTO;

import java.util.List;

/**
 * @description : 提供用户操作的Service接口
 */
public interface IUserService {
    /**
     * 获取用户
     *
     * @param user
     * @return 查询结果
     */
    UserResultDTO getUser(UserQueryDTO user);

    /**
     * 插入用户
     *
     * @param user
     * @return 插入结果
     */
    UserResultDTO addUser(UserQueryDTO user);

    /**
     * 更新用户
     *
     * @param user
     * @return 更新结果
     */
    UserResultDTO updateUser(UserQueryDTO user);

    /**
     * 删除用户
     *
     * @param user
     * @return 删除结果
     */
    UserResultDTO deleteUser(UserQueryDTO user);

    /**
     * 批量添加用户
     *
     * @param users
     * @return 添加结果
     */
    UserResultDTO batchAddUser(List<UserQueryDTO> users);

    /**
     * 批量获取用户
     *
     * @param user
     * @return 用户信息列表
     */
    List<UserResultDTO> batchGetUser(UserQueryDTO user);

    /**
     * 批量更新用户
     *
     * @param users
     * @return 更新结果
     */
    UserResultDTO batchUpdateUser(List<UserQueryDTO> users);

    /**
     * 批量删除用户
     *
     * @param users
     * @return 删除结果
     */
    UserResultDTO batchDeleteUser(List<UserQueryDTO> users);


    /**
     * 根据用户名和数据源获取用户
     *
     * @param username
     * @param source
     * @return 查询结果
     */
    UserResultDTO getByUserNameAndSource(String username, String source);

    /**
     * 用户的模糊查询
     *
     * @param user
     * @return 模糊查询结果列表
     */
    List<UserResultDTO> fuzzyQueryUser(UserQueryDTO user);

}
