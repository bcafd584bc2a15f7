/*
 * Carries a logging flag from a builder into the logging setup: build a CoreInitializer, then call
 * init once before any LogConfig logging, because logging calls throw until a tree is planted.
 */
package com.qualador.core;

import com.qualador.core.log.LogConfig;

public final class CoreInitializer {
    private boolean logEnabled;

    static {
        new Marker();
    }

    private CoreInitializer(Builder builder) {
        logEnabled = builder.getLogEnabled();
    }

    public final void init() {
        // The mode must be set before plantTree, which reads it to choose between the debug tree
        // and the discarding tree.
        LogConfig.logger.setDebugMode(logEnabled);
        LogConfig.logger.plantTree();
    }

    public static final class Builder {

        private boolean logEnabled;

        public final Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public final boolean getLogEnabled() {
            return logEnabled;
        }

        public final CoreInitializer build() {
            return new CoreInitializer(this);
        }
    }

    public static final class Marker {
        private Marker() {
        }
    }

}
