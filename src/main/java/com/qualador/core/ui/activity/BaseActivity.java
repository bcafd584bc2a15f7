package com.qualador.core.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Status bar styles and permission requests for the app's activities. Permission results are
 * routed through EasyPermissions, with request code 2 as in BaseFragment.
 */
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Read in onCreate, so setGrayStatusBar(false) must come before super.onCreate().
     */
    private boolean grayStatusBar = true;
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (grayStatusBar) {
            getWindow().setStatusBarColor(Color.GRAY);
        }
    }

    public final void setGrayStatusBar(boolean gray) {
        this.grayStatusBar = gray;
    }

    public final void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * true: the content is laid out under a transparent status bar with dark icons.
     */
    public final void applyStatusBarStyle(boolean transparent) {
        if (transparent) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * true: dark icons for a light status bar.
     */
    public final void setStatusBarLightMode(boolean light) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Runs once every permission of checkAndRequestPermissions is held: at once when they already
     * are, otherwise after the user grants them all.
     */
    @AfterPermissionGranted(2)
    public void permissionAgreed() {
    }

    /**
     * Permissions not yet held are requested directly with code 2, without a rationale dialog.
     */
    public final void checkAndRequestPermissions(String[] permissions) {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            permissionAgreed();
        } else {
            new PermissionRequest.Builder(this, 2, permissions).build().getHelper()
                    .directRequestPermissions(2, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
