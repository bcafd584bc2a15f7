/*
 * Main screen built on BearMainActivity that also hands Dagger's fragment injector to its
 * fragments. dispatchingAndroidInjector must be set, by MainActivityMembersInjector, before
 * supportFragmentInjector is called. Views found by id are kept in a map made on first use, and
 * leaving the screen finishes it and then ends the whole process in onDestroy.
 */
package com.qualador.ace;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qualador.ace.module.BearMainActivity;

import java.util.HashMap;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.EasyPermissions;

public final class MainActivity extends BearMainActivity implements HasSupportFragmentInjector {
    public DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;
    private HashMap viewCache;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        super.onPermissionsGranted(requestCode, perms);
        EasyPermissions.hasPermissions(this, "android.permission.READ_PHONE_STATE");
    }

    /**
     * The map is keyed by the boxed id. The first call for an id runs findViewById and stores its
     * result; later calls for that id return the stored view without searching. A null result is
     * stored too, but get then returns null, so that id is searched again next time.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Throws Kotlin's uninitialized-property exception if injection has not run yet; the throw
        // null after it is never reached.
        DispatchingAndroidInjector<Fragment> injector = this.dispatchingAndroidInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
            throw null;
        }

        return injector;
    }

    @Override
    public void onBackPressed() {
        // After the superclass handles back, finish() closes the activity even where the
        // superclass did not finish it.
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void permissionAgreed() {
        super.permissionAgreed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the process whenever this activity is destroyed, so every other component running
        // in it stops too; the exception below is reached only if exit returns.
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
