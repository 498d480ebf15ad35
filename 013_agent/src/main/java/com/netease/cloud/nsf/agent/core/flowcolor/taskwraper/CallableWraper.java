/*
 * Carries the caller thread's coloring context into a Callable. The map is captured when wrap runs
 * and is installed into GlobalContext on whichever thread later calls call, before the original
 * task runs.
 */
package com.netease.cloud.nsf.agent.core.flowcolor.taskwraper;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Callable 任务封装类
 *
 */
public class CallableWraper implements Callable {

    // 保存父线程染色信息对象引用
    private Map<String, String> nsfGlobalContext = GlobalContext.get();

    // 原始 callable
    private Callable callable;

    private CallableWraper(Callable callable){
        this.callable = callable;
    }

    public static Callable wrap(Callable callable){
        return new CallableWraper(callable);
    }

    @Override
    public Object call() throws Exception {
        // 将染色信息放到子线程里面去
        GlobalContext.set(nsfGlobalContext);
        return callable.call();
    }
}
