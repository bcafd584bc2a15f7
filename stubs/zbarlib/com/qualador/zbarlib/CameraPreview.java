// Stand-in for the in-house ZBar scanner module's CameraPreview (a camera and a native decoder, a
// device): it keeps the preview state, and hands a decoded text that it is given to the
// ScanCallback while it previews; after a hit it waits for restartPreView, as a scanner does.
package com.qualador.zbarlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    private ScanCallback scanCallback;
    private boolean previewing;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        scanCallback = callback;
    }

    public void start() {
        previewing = true;
    }

    public void stop() {
        previewing = false;
    }

    public void restartPreView() {
        previewing = true;
    }

    /** The torch: there is no camera here. */
    public void setFlash(boolean open) {
    }

    /** What the decoder reports for a frame: the code's text. Returns whether it was handed on. */
    public boolean onDecoded(String result) {
        if (!previewing || scanCallback == null) {
            return false;
        }
        previewing = false;
        scanCallback.onScanResult(result);
        return true;
    }
}
