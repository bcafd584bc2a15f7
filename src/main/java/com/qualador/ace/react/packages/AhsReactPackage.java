/*
 * Supplies the app's native modules to React, with no view managers. Before building the modules
 * it makes sure the shared ReactSingleton exists and passes it the context. It then returns seven
 * modules, each constructed with the same application context.
 */
package com.qualador.ace.react.packages;

import com.qualador.ace.react.ReactSingleton;
import com.qualador.ace.react.module.GetLocationModule;
import com.qualador.ace.react.module.LoadingModule;
import com.qualador.ace.react.module.NavigationModule;
import com.qualador.ace.react.module.StorageModule;
import com.qualador.ace.react.module.ToastModule;
import com.qualador.ace.react.module.UserManagerModule;
import com.qualador.ace.react.module.WxShareModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AhsReactPackage implements ReactPackage {
    @Override // com.facebook.react.ReactPackage
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    @Override // com.facebook.react.ReactPackage
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // Accessor.getInstance creates the singleton on first use, so this works even if nothing
        // set it earlier.
        ReactSingleton.accessor.getInstance().initialize(reactApplicationContext);
        // A new list and new module objects are built on each call, and modules that hold a static
        // context keep the one from the latest call.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ToastModule(reactApplicationContext));
        arrayList.add(new NavigationModule(reactApplicationContext));
        arrayList.add(new GetLocationModule(reactApplicationContext));
        arrayList.add(new LoadingModule(reactApplicationContext));
        arrayList.add(new UserManagerModule(reactApplicationContext));
        arrayList.add(new WxShareModule(reactApplicationContext));
        arrayList.add(new StorageModule(reactApplicationContext));
        return arrayList;
    }
}
