/*
 * Wraps a RecursiveTask so that the coloring context captured at wrap time is installed on the
 * pool thread, then returns the wrapped task's compute result.
 */
package com.netease.cloud.nsf.agent.core.flowcolor.taskwraper;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.RecursiveTask;

import org.slf4j.Logger;

/**
 * RecursiveTask 任务包装类
 *
 */
public class RecursiveTaskWraper extends RecursiveTask {
    private static Logger logger = AgentLogFactory.getLogger(RecursiveTaskWraper.class);

    // 保存父线程染色信息对象引用
    private Map<String, String> nsfGlobalContext = GlobalContext.get();

    private RecursiveTask recursiveTask;

    private RecursiveTaskWraper(RecursiveTask recursiveTask){
        this.recursiveTask = recursiveTask;
    }
    public static RecursiveTask wrap(RecursiveTask recursiveTask){
        return new RecursiveTaskWraper(recursiveTask);
    }

    @Override
    protected Object compute() {
        GlobalContext.set(nsfGlobalContext);
        try {
            // The lookup is on the base class, and invoke runs the wrapped object's override. On
            // any exception, including one from compute itself, the trace is printed and the task
            // yields null.
            Method method = RecursiveTask.class.getDeclaredMethod("compute");
            method.setAccessible(true);
            return method.invoke(recursiveTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
