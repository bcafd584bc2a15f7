package api.setup;

import android.app.Application;

/**
 * Called once from AhsApplication.initSdks. The API layer needs nothing set up at start: each
 * AhsService is built by AhsService.FACTORY and reads the application through AhsApplication.
 */
public final class ApiInitializer {
    private ApiInitializer() {
    }

    public static void init(Application application) {
    }
}
