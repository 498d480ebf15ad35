/*
 * Stores an error's first and last occurrence times, its message and its exception type.
 */
package com.netease.cloud.nsf.agent.crossloaderdata;

public class NsfErrorLogInfo implements Comparable<NsfErrorLogInfo> {
    private long firstTime;
    private long lastTime;
    private String content;
    private String exceptionType;


    public NsfErrorLogInfo(long firstTime,long lastTime,String content,String exceptionType){
        this.firstTime=firstTime;
        this.lastTime = lastTime;
        this.content=content;
        this.exceptionType=exceptionType;
    }
    public long getFirstTime() {
        return firstTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getContent() {
        return content;
    }

    public String getExceptiontype() {
        return exceptionType;
    }

    /**
     * Never returns 0. It gives 1 when this lastTime is before the other's firstTime (lastTime
     * 100, other firstTime 200 gives 1), otherwise -1.
     */
    @Override
    public int compareTo(NsfErrorLogInfo logInfo) {
        return lastTime < logInfo.getFirstTime() ? 1 : -1;
    }
}
