/*
 * Mutable holder for the progress of one detection run: whether the config fetch, the on-device
 * action check and the cloud check have passed, plus the action command string. All flags start
 * false and change only through their setters or, for the two public ones, by direct assignment.
 */
package com.netease.nis.alivedetected.entity;

public class DetectedEvent {
    /**
     * Because it is private, this flag changes only through setCloudDetectedPassed, unlike the two
     * flags below.
     */
    private boolean isCloudDetectedPassed = false;
    public boolean isGetConfigSuccess = false;
    public boolean isNativeDetectedPassed = false;

    private String actionCommands;

    public DetectedEvent() {
    }

    public boolean isGetConfigSuccess() {
        return isGetConfigSuccess;
    }

    public void setGetConfigSuccess(boolean getConfigSuccess) {
        isGetConfigSuccess = getConfigSuccess;
    }

    public boolean isNativeDetectedPassed() {
        return isNativeDetectedPassed;
    }

    public void setIsNativeDetectedPassed(boolean isNativeDetectedPassed) {
        this.isNativeDetectedPassed = isNativeDetectedPassed;
    }

    public String getActionCommands() {
        return actionCommands;
    }

    public void setActionCommands(String actionCommands) {
        this.actionCommands = actionCommands;
    }

    public boolean isCloudDetectedPassed() {
        return isCloudDetectedPassed;
    }

    public void setCloudDetectedPassed(boolean cloudDetectedPassed) {
        this.isCloudDetectedPassed = cloudDetectedPassed;
    }
}
