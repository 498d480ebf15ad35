/*
 * Wraps a RecursiveAction so that the coloring context captured at wrap time is installed on the
 * pool thread before the wrapped action's compute runs.
 */
package com.netease.cloud.nsf.agent.core.flowcolor.taskwraper;

import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.RecursiveAction;

import org.slf4j.Logger;

/**
 * RecursiveAction 任务包装类
 *
 */
public class RecursiveActionWraper extends RecursiveAction {
    private static Logger logger = AgentLogFactory.getLogger(RecursiveActionWraper.class);

    // 保存父线程染色信息对象引用
    private Map<String, String> nsfGlobalContext = GlobalContext.get();

    private RecursiveAction recursiveAction;

    private RecursiveActionWraper(RecursiveAction recursiveAction){
        this.recursiveAction = recursiveAction;
    }

    public static RecursiveActionWraper wrap(RecursiveAction recursiveAction){
        return new RecursiveActionWraper(recursiveAction);
    }

    @Override
    protected void compute() {

        GlobalContext.set(nsfGlobalContext);
        try {
            // compute is looked up on RecursiveAction itself, where it is protected and abstract,
            // hence setAccessible. invoke then dispatches to the wrapped object's override. Any
            // exception, including one thrown by compute, is printed and swallowed, so this action
            // completes normally.
            Method method = RecursiveAction.class.getDeclaredMethod("compute");
            method.setAccessible(true);
            method.invoke(recursiveAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
