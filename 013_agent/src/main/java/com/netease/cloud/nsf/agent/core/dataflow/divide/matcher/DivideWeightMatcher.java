package com.netease.cloud.nsf.agent.core.dataflow.divide.matcher;

import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.util.HashMap;

import org.slf4j.Logger;

/**
 * DivideWeightMatcher is used in weight.
 * This object records the selected versions, reset after 10 seconds without a new selection.
 */
public class DivideWeightMatcher extends AbstractServerDivideMatcher {
    private static Logger logger = AgentLogFactory.getLogger(DivideWeightMatcher.class);
    private HashMap<String, Integer> versionRecordInfo = new HashMap<>();
    private HashMap<String, Integer> tagRecordInfo = new HashMap<>();
    private long lastTimeStamp = 0;
    private String lastSelectedVersion = null;

    /**
     * Matches every call, so only the weights decide the target.
     */
    @Override
    public boolean match(CallOption callOption) {
        // weight rule always match
        return true;
    }

    @Override
    public String getVerOrTag(boolean newSelect) {
        // With newSelect false the previous pick is returned, which is null before the first pick.
        String resVersion = lastSelectedVersion;
        if (newSelect) {
            resVersion = getWeightedVerOrTag();
            lastSelectedVersion = resVersion;
            // empty versionRecordInfo if the last selection is older than 10 seconds
            if (System.currentTimeMillis() - lastTimeStamp > 10000) {
                versionRecordInfo.clear();
            }
            // The counts only feed the debug log. A null pick is counted under a null key, which
            // HashMap allows.
            if (!versionRecordInfo.containsKey(resVersion)) {
                versionRecordInfo.put(resVersion, 1);
            } else {
                versionRecordInfo.put(resVersion, versionRecordInfo.get(resVersion) + 1);
            }
            logger.debug("weight version info = {}", versionRecordInfo);
            lastTimeStamp = System.currentTimeMillis();
        }
        return resVersion;
    }
}
