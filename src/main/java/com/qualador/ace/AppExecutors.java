/*
 * Gives callers a disk-I/O executor and a main-thread executor through its two getters. The
 * no-argument constructor builds a single-thread executor for disk work, a three-thread pool that
 * is only checked for null and not kept, and a main-thread executor that posts each task to a
 * Handler on the main looper.
 */
package com.qualador.ace;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public class AppExecutors {

    private final Executor mainThread;
    private final Executor diskIO;

    public final Executor getDiskIO() {
        return this.diskIO;
    }

    public final Executor getMainThread() {
        return this.mainThread;
    }

    /**
     * All three arguments must be non-null; Intrinsics throws before any field is assigned, so a
     * half-built instance is never returned.
     */
    public AppExecutors(Executor diskIO, Executor networkIO,
                        Executor mainThread) {
        Intrinsics.checkParameterIsNotNull(diskIO, "diskIO");
        Intrinsics.checkParameterIsNotNull(networkIO, "networkIO");
        Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
        // networkIO 只做校验，不保存
        this.diskIO = diskIO;
        this.mainThread = mainThread;
    }

    /**
     * Does not run the command at once: it posts it to a Handler bound to the main Looper, so it
     * runs later on the main thread and the caller does not wait for it.
     */
    private static final class MainThreadExecutor implements Executor {
        private final Handler handler;

        @Override
        public void execute(Runnable command) {
            Intrinsics.checkParameterIsNotNull(command, "command");
            this.handler.post(command);
        }

        public MainThreadExecutor() {
            this.handler = new Handler(Looper.getMainLooper());
        }
    }

    public AppExecutors() {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
             new MainThreadExecutor());
    }
}
