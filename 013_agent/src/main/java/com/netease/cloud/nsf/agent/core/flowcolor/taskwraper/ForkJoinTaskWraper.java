/*
 * Wraps an arbitrary ForkJoinTask so that the coloring context captured at wrap time is installed
 * on the worker thread before the task runs. getRawResult reads the wrapped task directly, while
 * setRawResult and exec are forwarded by reflection.
 */
package com.netease.cloud.nsf.agent.core.flowcolor.taskwraper;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ForkJoinTask;

import org.slf4j.Logger;

/**
 * ForkJoinTask 任务包装类
 *
 */
public class ForkJoinTaskWraper extends ForkJoinTask {
    private static Logger logger = AgentLogFactory.getLogger(RecursiveActionWraper.class);

    // 保存父线程染色信息对象引用
    private Map<String, String> nsfGlobalContext = GlobalContext.get();

    private ForkJoinTask forkJoinTask;

    public static ForkJoinTaskWraper wrap(ForkJoinTask forkJoinTask){
        return new ForkJoinTaskWraper(forkJoinTask);
    }

    private ForkJoinTaskWraper(ForkJoinTask forkJoinTask){
        this.forkJoinTask = forkJoinTask;
    }

    @Override
    public Object getRawResult() {
        return forkJoinTask.getRawResult();
    }

    @Override
    protected void setRawResult(Object o) {
        try {
            // Looks up setRawResult(Object) by name on the wrapped task's runtime class. Any
            // failure is printed and the result is dropped.
            Method method = this.forkJoinTask.getClass().getMethod("setRawResult", Object.class);
            method.setAccessible(true);
            method.invoke(forkJoinTask,o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean exec() {
        // The context is set before the reflective call so that the wrapped exec sees it. If
        // lookup or invocation throws, the trace is printed and true is returned, which the pool
        // treats as normal completion.
        GlobalContext.set(nsfGlobalContext);
        try {
            Method method = this.forkJoinTask.getClass().getMethod("exec");
            method.setAccessible(true);
            return (boolean)method.invoke(forkJoinTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
