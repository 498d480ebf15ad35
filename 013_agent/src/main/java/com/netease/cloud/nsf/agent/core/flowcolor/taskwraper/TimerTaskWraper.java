/*
 * Lets a TimerTask run on the Timer thread with the coloring context captured when wrap was
 * called. The wrapper is what gets scheduled, and its run installs the context and then calls the
 * wrapped task's run.
 */
package com.netease.cloud.nsf.agent.core.flowcolor.taskwraper;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;

import java.util.Map;
import java.util.TimerTask;

/**
 * TimerTask 任务包装类
 *
 */
public class TimerTaskWraper extends TimerTask {

    // 保持父线程染色信息对象引用
    private Map<String, String> nsfGlobalContext = GlobalContext.get();

    private TimerTask timerTask;

    private TimerTaskWraper(TimerTask timerTask){
        this.timerTask = timerTask;
    }

    public static TimerTaskWraper wrap(TimerTask timerTask){
        return new TimerTaskWraper(timerTask);
    }

    @Override
    public void run() {
        GlobalContext.set(nsfGlobalContext);
        timerTask.run();
    }
}
