/*
 * Dagger factory kept as one shared instance; each get() builds a new AppExecutors, so every call
 * creates its own set of thread pools.
 */
package com.qualador.ace;

public final class AppExecutorsFactory implements dagger.internal.Factory<AppExecutors> {

    private static final AppExecutorsFactory INSTANCE = new AppExecutorsFactory();

    public static AppExecutorsFactory getInstance() {
        return INSTANCE;
    }

    public static AppExecutors createAppExecutors() {
        return new AppExecutors();
    }

    @Override
    public AppExecutors get() {
        return createAppExecutors();
    }
}
