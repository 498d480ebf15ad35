package com.netease.nis.alivedetected;

/**
 * ClassName:ActionType
 * Function: 动作类型:
 * 0:正视前方;
 * 1:向右转头;
 * 2:向左转头;
 * 3:张嘴;
 * 4:眨眼;
 * 5:动作错误;
 * 6:动作通过;
 */
public enum ActionType {

    /**
     * 正视前方:0
     */
    ACTION_STRAIGHT_AHEAD("0","正视前方"),

    /**
     * 向右转头:1
     */
    ACTION_TURN_HEAD_TO_RIGHT("1","向右转头"),

    /**
     * 向左转头:2
     */
    ACTION_TURN_HEAD_TO_LEFT("2","向左转头"),

    /**
     * 张嘴:3
     */
    ACTION_OPEN_MOUTH("3","张嘴动作"),

    /**
     * 眨眼:4
     */
    ACTION_BLINK_EYES("4","眨眼动作"),

    /**
     * 动作错误:5
     */
    ACTION_ERROR("5","动作错误"),

    /**
     * 动作通过:6
     */
    ACTION_PASSED("6","动作通过");


    /**
     * The id is the one-digit code used in action command strings. AliveDetector maps only '0' to
     * '4' onto constants, so ACTION_ERROR and ACTION_PASSED only ever appear as state tips.
     */
    public String actionId;//动作对应的id
    public String actionTip;//动作对应的提示

    /**
     * 构造函数
     * @param actionType 动作类型
     * @param tip 动作对应的提示
     */
    ActionType(String actionType,String tip){
        this.actionId =actionType;
        this.actionTip=tip;
    }

    /**
     * 获取动作类型id
     * @return 动作id
     */
    public String getActionID(){
        return actionId;
    }

    /**
     * 获取动作类型对应的提示
     * @return 动作对应的提示
     */
    public String getActionTip(){
        return  actionTip;
    }
}
