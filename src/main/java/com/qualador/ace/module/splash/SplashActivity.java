/*
 * Runs the launch screen. It shows a privacy agreement on first run, then counts down through
 * SplashViewModel and opens NavigationActivity or MainActivity when the count reaches zero.
 * onCreate injects the factory, subscribes to the countdown and goods-pilot LiveData, and then
 * either shows AgreementDialog or starts the countdown at once. After agreement, the countdown
 * starts from the permission callbacks instead, and the stored location goes to the view model,
 * whose result handleGoodsPilot saves. Shared preferences carry show_privacy, isJumpNavigation and
 * showGoodsPilot across launches.
 */
package com.qualador.ace.module.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.sellalin.ahslib.util.PreferenceHelper;
import com.qualador.ace.AhsApplication;
import com.qualador.ace.AppExecutors;
import com.qualador.ace.MainActivity;
import com.qualador.ace.R;
import com.qualador.ace.UserPrefs;
import com.qualador.ace.api.Resource;
import com.qualador.ace.entiry.GoodsPilot;
import com.qualador.ace.entiry.dto.ApplyOpenDto;
import com.qualador.ace.widget.AgreementDialog;
import com.qualador.core.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;

import dagger.android.AndroidInjection;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SplashActivity extends BaseActivity{

    /**
     * Holds one property reference for splashViewModel. getSplashViewModel reads entry 0, but the
     * value it returns comes from splashViewModelDelegate.
     */
    static final KProperty[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashActivity.class), "splashViewModel",
                "getSplashViewModel()Lcom/qualador/ace/module/splash/SplashViewModel;");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    private HashMap _$_findViewCache;

    /**
     * Set by SplashActivityMembersInjector during AndroidInjection.inject; getViewModelFactory
     * throws while it is null.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public AppExecutors appExecutors;

    /**
     * Creates the SplashViewModel on the first getValue call, keeps it in this activity's
     * ViewModelStore and builds it with the injected factory. Both suppliers run only then, not at
     * field initialisation.
     */
    private final Lazy splashViewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SplashViewModel.class), new ViewModelStoreProvider(this), new Function0<ViewModelProvider.Factory>() { @Override public final ViewModelProvider.Factory invoke() { return SplashActivity.this.getViewModelFactory(); } });

    public AgreementDialog dialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558459);

        setStatusBarColor(2131099713);
        // Must stay before observeCountDown, because the first getSplashViewModel call asks for
        // viewModelFactory, which is null until injection.
        AndroidInjection.inject(this);

        observeCountDown();

        // Every goods-pilot result reaches handleGoodsPilot while this activity is at least
        // started.
        getSplashViewModel().getRequestGoodsPilot().observe(this, new Observer() { @Override public final void onChanged(Object o) { Resource<GoodsPilot> resource = (Resource<GoodsPilot>)o; SplashActivity.this.handleGoodsPilot(resource);}
        });

        AgreementDialog shownDialog;
        // show_privacy defaults to false, so the dialog keeps appearing until the user agrees once
        // and onAgree stores true.
        if (!PreferenceHelper.SharedPrefsBuilder.from(this).getBoolean("show_privacy", false)) {
            dialog = new AgreementDialog(this);
            shownDialog = dialog;
            shownDialog.setListener(new AgreementDialog.AgreementListener() {
                @Override
                public void onRefuse() {
                    // Refusing ends the whole process, not just this activity.
                    finish();
                    System.exit(0);
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }

                @Override
                public void onAgree() {
                    // The countdown is not started here. It starts from permissionAgreed (held
                    // or granted) or onPermissionsDenied.
                    checkAndRequestPermissions(new String[] { "android.permission.READ_PHONE_STATE" });
                    // On first run, SDK setup waits for agreement; the else branch below runs it
                    // at once on later launches.
                    AhsApplication.Companion.getInstance().initSdks();
                    ApplyOpenDto applyDto = new ApplyOpenDto("", UserPrefs.Companion.getInstance().getLat(),UserPrefs.Companion.getInstance().getLng());
                    // Setting openRequest fires the switchMap in SplashViewModel, which fetches
                    // goods-pilot data for this location. In this class it is set only here, so
                    // the request runs only on the launch where the user agrees.
                    getSplashViewModel().getOpenRequest().setValue(applyDto);

                    PreferenceHelper sp = PreferenceHelper.SharedPrefsBuilder.from(SplashActivity.this);
                    sp.edit();
                    sp.put("show_privacy", true);
                    sp.apply();

                }
            });
            shownDialog = dialog;
            shownDialog.show();

        } else {
            // Later launches skip the permission request and start the countdown directly.
            AhsApplication.Companion.getInstance().initSdks();
            getSplashViewModel().startCountDown();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the remaining seconds: countDown 2 displays the prefix followed by "2s". At 0 it
     * leaves the splash.
     */
    public final void updateCountDown(long countDown) {
        AppCompatTextView countDownView = (AppCompatTextView)this._$_findCachedViewById(R.id.count_down);
        Intrinsics.checkExpressionValueIsNotNull(countDownView, "count_down");
        String text = "倒计时" + countDown + 's';
        countDownView.setText(text);

        if (countDown == 0L) {
            Intent intent;
            // Any stored value other than "1" sends the user to NavigationActivity, which stores
            // "1" itself.
            if (!Intrinsics.areEqual("1", PreferenceHelper.SharedPrefsBuilder.from(this).getString("isJumpNavigation"))) {
                intent = new Intent(this, NavigationActivity.class);

            }else{
                intent= new Intent(this, MainActivity.class);
            }
            startActivity(intent);
            // finish removes the splash, so back from the next screen does not return here.
            finish();
        }
    }

    public final void handleGoodsPilot(Resource<GoodsPilot> resource) {
        // Results with any other code are ignored and leave the stored flag unchanged.
        if (resource.getCode() == 200) {
            GoodsPilot goodsPilot = resource.getData();
            // A null payload counts as not pilot: data with isPilot false and no data both store
            // false.
            AhsApplication.Companion.getInstance().setUserAgreed(goodsPilot != null && goodsPilot.isPilot());
            PreferenceHelper sp = PreferenceHelper.SharedPrefsBuilder.from(this);
            sp.edit();
            sp.put("showGoodsPilot", AhsApplication.Companion.getInstance().isUserAgreed());
            sp.apply();
        }

    }

    @Override
    public void permissionAgreed() {
        super.permissionAgreed();
        // Either permission outcome starts the countdown, so a denial does not hold up the splash.
        getSplashViewModel().startCountDown();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Intrinsics.checkParameterIsNotNull(perms, "perms");
        super.onPermissionsDenied(requestCode, perms);
        getSplashViewModel().startCountDown();
    }


    @Override
    public void onBackPressed() {
        // Back exits the process instead of returning to a previous screen.
        finish();
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Every call returns the same instance held by the lazy delegate.
     */
    public final SplashViewModel getSplashViewModel() {
        Lazy delegate = this.splashViewModelDelegate;
        KProperty property = delegatedProperties[0];
        return (SplashViewModel)delegate.getValue();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if(factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    public final void observeCountDown() {
        // Each countdown value drives updateCountDown, which navigates when the value is 0.
        getSplashViewModel().getCountDown().observe(this, new Observer() { @Override public final void onChanged(Object o) { long it = ((Number)o).longValue(); SplashActivity.this.updateCountDown(it);}
        });
    }

}
