// Stands in for the BuildConfig that @react-native-community/async-storage's Gradle build generates,
// with its build.gradle defaults (a 6 MB database, no dedicated executor).
package com.reactnativecommunity.asyncstorage;

public final class BuildConfig {
    public static final Long AsyncStorage_db_size = 6L;
    public static final boolean AsyncStorage_useDedicatedExecutor = false;
}
