// Stand-in for the JPush SDK's JCommonService, the service that the app subclasses for JCore: here it
// binds to nothing, since no push connection runs.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
