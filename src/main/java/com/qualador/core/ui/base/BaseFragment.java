/*
 * Gives every subclass three things: an onVisible hook, permission requests through
 * EasyPermissions, and analytics calls on lifecycle events. onVisible fires once the fragment is
 * both resumed and marked visible, whichever of onResume or setUserVisibleHint comes last.
 * Permission requests use request code 2, which ties requestPermissions to permissionAgreed, the
 * @AfterPermissionGranted(2) method. Results reach EasyPermissions through
 * onRequestPermissionsResult.
 */
package com.qualador.core.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public abstract class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Set true in onResume; together with userVisible it gates onVisible.
     */
    private boolean resumed;
    private boolean userVisible;
    private HashMap viewCache;

    public final boolean getUserVisible() {
        return this.userVisible;
    }

    public final void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public final boolean getResumed() {
        return this.resumed;
    }

    public void clearViewCache() {
        // The null check lets this run when no view has ever been cached.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @AfterPermissionGranted(2)
    public void permissionAgreed() {
    }

    @SuppressLint({"RestrictedApi"})
    public final void requestPermissions(String[] permiss) {
        Intrinsics.checkParameterIsNotNull(permiss, "permiss");
        Context currentContext = this.getContext();
        // Requires an attached fragment: a null context throws NullPointerException before any
        // permission check.
        if (currentContext == null) {
            Intrinsics.throwNpe();
        }
        Context context = currentContext;
        // If the permissions are already granted, the system dialog is skipped and
        // permissionAgreed runs at once.
        if (EasyPermissions.hasPermissions(context, Arrays.copyOf(permiss, permiss.length))) {
            this.permissionAgreed();
        } else {
            // Requests directly through the helper, skipping the rationale dialog. When all
            // permissions are granted, EasyPermissions calls permissionAgreed, so it runs on both
            // paths.
            PermissionRequest request = (new PermissionRequest.Builder(this, 2, Arrays.copyOf(permiss, permiss.length))).build();
            Intrinsics.checkExpressionValueIsNotNull(request, "PermissionRequest.Builde…his, 2, *permiss).build()");
            request.getHelper().directRequestPermissions(2, Arrays.copyOf(permiss, permiss.length));
        }

    }

    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // If setUserVisibleHint(true) came before the resume, onVisible runs here.
        if (this.userVisible) {
            this.onVisible();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Empty by default; subclasses override it to react each time the fragment becomes both
     * resumed and visible.
     */
    public void onVisible() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        // Only this request code shows the toast; a denial of code 2 gets no feedback here.
        if (requestCode == 16061) {
            Toast.makeText(this.getContext(), "从设置页面返回", 0).show();
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions dispatches onPermissionsGranted, onPermissionsDenied and
        // the annotated method; without it a requestPermissions call never completes.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Covers the case where the fragment was resumed first; each time the hint turns true
        // while resumed, onVisible runs again.
        if (this.userVisible && this.resumed) {
            this.onVisible();
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
