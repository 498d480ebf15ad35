package com.netease.cloud.nsf.agent.core.dataflow.divide.matcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds one divide rule as parsed from configuration, plus the round-robin state used for weights.
 * Subclasses supply match().
 */
public abstract class AbstractServerDivideMatcher implements IServerDivideMatcher {

    private String ruleType;
    private String paraType;
    private String paraName;
    /**
     * Compared with a value modulo 100, so useful thresholds run from 0 to 100. An absent or
     * unparsable value becomes 0.
     */
    private int modThreshold;
    private Boolean isRegex;
    private List<String> nameList;
    private String regexMatcher;
    private String targetType;//TARGET_VERSION or TARGET_TAG
    private String targetServiceName;
    private String targetServiceVer;
    private String targetServiceTag;

    //weight config parse
    //last index of the service list to be selected
    private int currIndex = -1;
    // current weight of the dispatched service
    private int currWeight = 0;
    // maximum weight of servers of the service
    private int maxWeight;
    // greatest common divisor of servers of the service
    private int gcdWeight;
    // count of servers of the service
    private int serverCount;
    // tag or version to its weight
    private List<VerOrTagWeight> verOrTagWeights = new ArrayList<VerOrTagWeight>();

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setParaType(String paraType) {
        this.paraType = paraType;
    }

    public void setParaName(String paraName) {
        this.paraName = paraName;
    }

    public void setModThreshold(String modThreshold) {
        this.modThreshold = tryParse(modThreshold);
    }

    /**
     * Entries are not trimmed, while callers trim the value they look up, so "a, b" never matches
     * "b". A null list becomes empty, so lookups return false.
     */
    public void setNameList(String nameList) {
        if (nameList != null) {
            this.nameList = Arrays.asList(nameList.split(","));
        } else {
            this.nameList = new ArrayList<String>();
        }
    }

    public void setTargetServiceName(String targetServiceName) {
        this.targetServiceName = targetServiceName;
    }

    public void setTargetServiceVer(String targetServiceVer) {
        this.targetServiceVer = targetServiceVer;
    }

    public void setTargetServiceTag(String targetServiceTag) {
        this.targetServiceTag = targetServiceTag;
    }

     /**
     * @Description The greaterCommonDivisor() return the Greatest Common Divisor of two number
     * @Param num1 the one element to get the  Greatest Common Divisor
     *        num2 another element to get the Greatest Common Divisor
     * @Return the Greatest Common Divisor of two numbers
     *
     */
    private int greaterCommonDivisor(int num1, int num2) {
        // Euclid's algorithm. Callers pass only positive weights, because a num2 of zero would
        // divide by zero. Example: (20, 80) becomes (80, 20), which gives 20.
        if (num1 % num2 == 0) {
            return num2;
        } else {
            return greaterCommonDivisor(num2, num1 % num2);
        }
    }

     /**
     * @Description The greatestWeight() return the greatest weight of serve list
     * @ServiceList server list to weight parse
     * @Return the greatest weight of serve list
     *
     */
    private int greatestWeight(List<VerOrTagWeight> servers) {
        int weight = 0;
        for (VerOrTagWeight server : servers) {
            if (weight < server.getWeight()) {
                weight = server.getWeight();
            }
        }
        return weight;
    }


    /**
     * @Description The greatestCommonDivisor() retuen the greatest common divisor of servers
     * @ServiceList  server list to weight parse
     * @Return the greatest common divisor of servers
     *
     */
    private int greatestCommonDivisor(List<VerOrTagWeight> servers) {
        // With a single entry the loop does not run and 0 is returned. The round-robin below still
        // always picks that entry.
        int divisor = 0;
        int len = servers.size();
        for (int index = 0; index < len - 1; index++) {
            if (index == 0) {
                divisor = greaterCommonDivisor(servers.get(index).getWeight(), servers.get(index + 1).getWeight());
            } else {
                divisor = greaterCommonDivisor(divisor, servers.get(index).getWeight());
            }
        }
        return divisor;
    }

    /**
     * @Description The initWeightPara() init server weight parametters
     * @Param weightRuleDesc weight rule such as {"V1":20;"V2":80}
     *
     */
    public void initWeightPara(String weightRuleDesc) {
        List<VerOrTagWeight> parseWeight = new ArrayList<VerOrTagWeight>();
        if (weightRuleDesc != null && weightRuleDesc.startsWith("{") && weightRuleDesc.endsWith("}")) {
            // Entries are separated by ";" and split on ":". An entry without exactly one ":" is
            // ignored.
            String[] ruleArray = weightRuleDesc.substring(1, weightRuleDesc.length() - 1).split(";");
            for (String rule: ruleArray) {
                String[] verWeight = rule.split(":");
                if (verWeight.length == 2) {
                    //for version: "V2"
                    String versionFix = verWeight[0];
                    // Surrounding double quotes are removed from the name, so "V2" and V2 name the
                    // same entry.
                    if (versionFix.startsWith("\"") && versionFix.endsWith("\"") && versionFix.length() >= 2) {
                        versionFix = versionFix.substring(1, versionFix.length() - 1);
                    }
                    VerOrTagWeight vw = new VerOrTagWeight();
                    vw.setVerOrTag(versionFix);
                    // The weight is parsed without trimming. Spaces, non-numbers and weights of
                    // zero or less drop the entry.
                    vw.setWeight(tryParse(verWeight[1]));
                    if (vw.getWeight() > 0) {
                        parseWeight.add(vw);
                    }
                }
            }
        }
        verOrTagWeights = parseWeight;
        if (verOrTagWeights.size() > 0) {
            maxWeight = greatestWeight(verOrTagWeights);
            gcdWeight = greatestCommonDivisor(verOrTagWeights);
            serverCount = verOrTagWeights.size();
        }
    }

    /**
     * @Description Dispatch a server in weight way
     * @Return the selected version or tag, or null if none is configured
     *
     */
    public String getWeightedVerOrTag() {
        if (serverCount == 0) {
            return null;
        }
        // Weighted round-robin: each pass over the list lowers currWeight by gcdWeight, restarts
        // it at maxWeight, and picks the first entry whose weight reaches it. With V1:20 and V2:80
        // (max 80, gcd 20) the picks are V2, V2, V2, V1, V2, then the cycle repeats, so V1 gets
        // one pick in five.
        while (true) {
            currIndex = (currIndex + 1) % serverCount;
            if (currIndex == 0) {
                currWeight = currWeight - gcdWeight;
                if (currWeight <= 0) {
                    currWeight = maxWeight;
                    if (currWeight == 0) {
                        return null;
                    }
                }
            }
            if (verOrTagWeights.get(currIndex).getWeight() >= currWeight) {
                return verOrTagWeights.get(currIndex).getVerOrTag();
            }
        }
    }

    @Override
    public String getVerOrTag(boolean newSelect) {
        // Version and tag matchers return the configured target, and newSelect is ignored here.
        // targetType is compared ignoring case, and any other value yields null.
        if (isVerMatcher()) {
            return targetServiceVer;
        } else if (isTagMatcher()) {
            return targetServiceTag;
        } else {
            return null;
        }
    }

    public String getParaType() {
        return this.paraType;
    }

    public String getParaName() {
        return this.paraName;
    }

    public int getModThreshold() {
        return this.modThreshold;
    }

    public List<String> getNameList() {
        return this.nameList;
    }

    /**
     * Boxed, so callers that unbox it rely on the parser having set it first.
     */
    public Boolean getIsRegex() {
        return this.isRegex;
    }

    public void setIsRegex(Boolean regex) {
        this.isRegex = regex;
    }

    public String getTargetServiceName() {
        return this.targetServiceName;
    }

    public String getRegexMatcher() {
        return this.regexMatcher;
    }

    public void setRegexMatcher(String regexMatcher) {
        this.regexMatcher = regexMatcher;
    }

    /**
     * Null, blank or non-numeric text yields 0 instead of an exception.
     */
    public static int tryParse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A version or tag bound to its weight in the weight configuration
     */
    private class VerOrTagWeight {

        private String verOrTag; //tag or version
        private int  weight; //the weight of the tag or version

        public String getVerOrTag() {
            return verOrTag;
        }

        public void setVerOrTag(String verOrTag) {
            this.verOrTag = verOrTag;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

    }

    @Override
    public boolean isVerMatcher() {
        return "TARGET_VERSION".equalsIgnoreCase(targetType);
    }

    @Override
    public boolean isTagMatcher() {
        return "TARGET_TAG".equalsIgnoreCase(targetType);
    }
}
