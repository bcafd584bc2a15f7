/*
 * Routes logging through Timber, with a global debug flag and an initialized flag held in static
 * fields. plantTree marks logging as initialized and plants either Timber's debug tree or a tree
 * that drops everything. Every LogWrapper method that writes a message first checks the
 * initialized flag and throws IllegalStateException if plantTree has not run. The static log and
 * debug methods forward to the shared LogWrapper instance.
 */
package com.qualador.core.log;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class LogConfig {
    private static boolean initialized;
    public static final LogWrapper logger = new LogWrapper();
    /**
     * Defaults to true, so plantTree picks the debug tree unless setDebugMode(false) is called
     * first.
     */
    private static boolean debugMode = true;

    public static final void setDebugMode(boolean debugMode) {
        LogConfig.debugMode = debugMode;
    }

    public static final boolean getDebugMode() {
        return debugMode;
    }

    public static final void setInitialized(boolean initialized) {
        LogConfig.initialized = initialized;
    }

    public static final boolean getInitialized() {
        return initialized;
    }

    public static final void log(String mgs) {
        logger.log(mgs);
    }

    public static final void log(String tag, String mgs) {
        logger.logTagged(tag, mgs);
    }

    public static final void debug(Object mgs) {
        logger.debug(mgs);
    }


    public static final class LogWrapper {
        private final void checkInitialized() {
            if (!LogConfig.getInitialized()) {
                throw new IllegalStateException("AhsTimer has'not call init()");
            } else {
                LogConfig.getDebugMode();
            }
        }

        /**
         * Each call plants another tree, and Timber sends every message to all planted trees, so
         * calling this twice duplicates the output.
         */
        public final void plantTree() {
            LogConfig.setInitialized(true);
            if (LogConfig.getDebugMode()) {
                Timber.plant(new Timber.DebugTree());
            } else if (!LogConfig.getDebugMode()) {
                Timber.plant(new LogConfig.ReleaseTree());
            }
        }

        public final void setDebugMode(boolean mode) {
            LogConfig.setDebugMode(mode);
        }

        public final void logTagged(String tag, Object mgs) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            this.logTaggedDebug(tag, mgs);
        }

        public final void debug(Object mgs) {
            this.logDebug(mgs);
        }

        public final void log(Object mgs) {
            this.logDebug(mgs);
        }

        public final void info(Object mgs) {
            this.checkInitialized();
            // The "%s" format prints any object through its toString and keeps percent signs in
            // the message from being read as format specifiers.
            Timber.i("%s", new Object[]{mgs});
        }

        public final void error(Object mgs) {
            this.logError(mgs);
        }

        private final void logTaggedDebug(String tag, Object mgs) {
            this.checkInitialized();
            Timber.tag(tag).d("%s", new Object[]{mgs});
        }

        /**
         * Only Throwable and String values are logged; any other object, including null, is
         * silently dropped.
         */
        private final void logError(Object mgs) {
            this.checkInitialized();
            if (mgs instanceof Throwable) {
                Timber.e((Throwable) mgs);
            } else if (mgs instanceof String) {
                Timber.e((String) mgs);
            } else if (mgs instanceof Exception) {
                Timber.e((Throwable) mgs);
            }

        }

        /**
         * Like logError, this logs only Throwable and String values, here at debug priority; other
         * objects and null produce nothing.
         */
        private final void logDebug(Object mgs) {
            this.checkInitialized();
            if (mgs instanceof Throwable) {
                Timber.d((Throwable) mgs);
            } else if (mgs instanceof String) {
                Timber.d((String) mgs, new Object[0]);
            } else if (mgs instanceof Exception) {
                Timber.d((Throwable) mgs);
            }

        }

        private LogWrapper() {
        }
    }

    /**
     * Discards all log output when debug mode is off.
     */
    private static final class ReleaseTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // The null check throws if message is null; otherwise the message is dropped.
            Intrinsics.checkParameterIsNotNull(message, "message");
        }

        public ReleaseTree() {
        }
    }
}
