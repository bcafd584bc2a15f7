package com.qualador.ace.react.module;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.m_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies only the AceMapView view manager and no native modules.
 */
public class MapPackage implements m_2 {
    @Override // com.facebook.react.m_2
    public List<NativeModule> b(ReactApplicationContext reactApplicationContext) {
        return new ArrayList<>();
    }

    @Override // com.facebook.react.m_2
    public List a(ReactApplicationContext reactApplicationContext) {
        return Arrays.asList(new AceMapViewManager());
    }
}
