// Stand-in for the in-house ZBar scanner module's ScanCallback: the text of a decoded code.
package com.qualador.zbarlib;

public interface ScanCallback {
    void onScanResult(String result);
}
