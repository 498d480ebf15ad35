/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * An executor whose submitted tasks can be waited for together.
 */
public interface ThreadCompletableExecutor extends Executor {

    /**
     * Waits until every task submitted so far has finished. A timeout below 1 or a null unit waits
     * without limit. The first failure of a task is rethrown.
     */
    void complete(int timeout, TimeUnit unit);
}
