/*
 * Stand-in for the third-party library com.kxindot.goblin (no registry here serves it).
 * Written from its callers in 005_nasl, 006_nasl and 007_translator: only the members they call.
 */
package com.kxindot.goblin.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed pool of daemon threads; {@link #complete(int, TimeUnit)} waits for what was submitted.
 */
public class ThreadExecutor implements ThreadCompletableExecutor {

    private static final AtomicInteger POOLS = new AtomicInteger();

    private final ExecutorService service;
    private final List<Future<?>> pending = new ArrayList<>();

    public ThreadExecutor() {
        this(Runtime.getRuntime().availableProcessors());
    }

    public ThreadExecutor(int threads) {
        final int pool = POOLS.incrementAndGet();
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "goblin-executor-" + pool + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        this.service = Executors.newFixedThreadPool(Math.max(1, threads), factory);
    }

    @Override
    public void execute(Runnable command) {
        Future<?> future = service.submit(command);
        synchronized (pending) {
            pending.add(future);
        }
    }

    @Override
    public void complete(int timeout, TimeUnit unit) {
        List<Future<?>> futures;
        synchronized (pending) {
            futures = new ArrayList<>(pending);
            pending.clear();
        }
        boolean limited = timeout > 0 && unit != null;
        long deadline = limited ? System.nanoTime() + unit.toNanos(timeout) : 0;
        for (Future<?> future : futures) {
            try {
                if (limited) {
                    future.get(Math.max(0, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
                } else {
                    future.get();
                }
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            } catch (TimeoutException e) {
                throw new IllegalStateException("tasks did not finish in " + timeout + " " + unit, e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            } catch (CancellationException e) {
                // a cancelled task has nothing left to wait for
            }
        }
    }
}
