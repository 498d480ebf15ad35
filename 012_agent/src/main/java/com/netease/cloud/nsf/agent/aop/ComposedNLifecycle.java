/*
 * Treats an ordered list of lifecycles as one: start runs them first to last, stop runs them last
 * to first, and an exception from one is logged without stopping the rest. Its name joins the
 * children's names, so children named "a" and "b" give "{a,b}" and no children give "{}".
 */
package com.netease.cloud.nsf.agent.aop;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;

public class ComposedNLifecycle implements NLifecycle {

    Logger logger = AgentLogFactory.getLogger(ComposedNLifecycle.class);

    /**
     * Kept as passed in, so the order of this list fixes the start order and, reversed, the stop
     * order.
     */
    private List<NLifecycle> NLifecycles;
    private String name;

    public ComposedNLifecycle(List<NLifecycle> NLifecycles) {
        this.NLifecycles = NLifecycles;
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (NLifecycle lc : NLifecycles) {
            sb.append(lc.name());
            sb.append(",");
        }
        // drop the trailing separator, but keep the opening brace when there are no entries
        if (!NLifecycles.isEmpty()) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append("}");
        name = sb.toString();
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    public ComposedNLifecycle(NLifecycle... NLifecycles) {
        this(Arrays.asList(NLifecycles));
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public void start() {
        for (NLifecycle lc : NLifecycles) {
            try {
                lc.start();
            } catch (Exception e) {
                // The message carries the composite name rather than the failing child's, so only
                // the stack trace shows which child failed.
                logger.error(String.format("error starting '%s'", name), e);
            }
        }
    }

    @Override
    public void stop() {
        for (int i = NLifecycles.size() - 1; i >= 0; i--) {
            NLifecycle lc = NLifecycles.get(i);
            try {
                lc.stop();
            } catch (Exception e) {
                logger.error(String.format("error stopping '%s'", name), e);
            }
        }
    }
}
