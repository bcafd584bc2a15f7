/*
 * Receives the Baidu location fix that LocationHelper delivers at most once per start.
 */
package com.qualador.ace.location;

import com.baidu.location.BDLocation;

public interface LocationCallback {
    void onLocationReceived(BDLocation location);
}
