/*
 * Carries the submitting thread's coloring context into a Runnable. wrap captures the
 * GlobalContext map, and run installs it on the executing thread before delegating.
 */
package com.netease.cloud.nsf.agent.core.flowcolor.taskwraper;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;

import java.util.Map;

/**
 * Runnable 任务封装类
 *
 */
public class RunnableWraper implements Runnable {

    // 保存父线程染色信息对象引用
    private Map<String, String> nsfGlobalContext = GlobalContext.get();

    // 带封装的 runnable 对象
    private Runnable runnable;

    private RunnableWraper(Runnable runnable){
        this.runnable = runnable;
    }

    public static Runnable wrap(Runnable runnable){
        return new RunnableWraper(runnable);

    }

    @Override
    public void run() {
        GlobalContext.set(nsfGlobalContext);
        runnable.run();
    }
}
