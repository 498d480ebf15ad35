/*
 * Service contract that fetches SyncInfo records from string parameters, either one record or a
 * list.
 */
package com.netease.cloud.nuims.user.api;

import com.netease.cloud.nuims.user.api.bean.SyncInfo;

import java.util.List;
import java.util.Map;

public interface ISyncService {

    SyncInfo fetch(Map<String,String> params);

    List<SyncInfo> fetchList(Map<String,String> params);
}
