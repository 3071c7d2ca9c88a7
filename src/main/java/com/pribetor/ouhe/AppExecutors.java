/*
 * Hands out one shared pair of thread pools, made on the first getInstance call: disk tasks run
 * one at a time in the order given, and network tasks run up to three at once.
 */
package com.pribetor.ouhe;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executors: one thread for disk work, a small pool for network work.
 */
public class AppExecutors {
    /**
     * The field is volatile, so a thread that sees it set also sees the pools the constructor
     * made.
     */
    private static volatile AppExecutors instance;

    private final ExecutorService diskIO;
    private final ExecutorService networkIO;

    private AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        networkIO = Executors.newFixedThreadPool(3);
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }
}
