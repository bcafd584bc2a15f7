/*
 * Exposes the AceMap view to React under the name "AceMapView". The "overlay" prop arrives as an
 * array of maps. fromReadableMap turns each one into a map holding a LatLng, content and time, and
 * the whole list is handed to AceMap.setOverlays.
 */
package com.qualador.ace.react.module;

import com.qualador.ace.react.maps.AceMap;
import com.baidu.mapapi.model.LatLng;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AceMapViewManager extends SimpleViewManager<AceMap> {
    private final String REACT_CLASS = "AceMapView";

    public final String getREACT_CLASS() {
        return this.REACT_CLASS;
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public String getName() {
        return this.REACT_CLASS;
    }

    /**
     * Missing coordinates default to 1.0, and a missing or null title or extra gives null.
     * Example: {latitude: 30.5, title: "A"} yields latlng (30.5, 1.0), content "A", time null. A
     * null input map yields latlng (1.0, 1.0) with both strings null.
     */
    private final HashMap<String, Object> fromReadableMap(ReadableMap readableMap) {
        double d;
        double d2 = 1.0d;
        if (readableMap == null || !readableMap.hasKey("latitude")) {
            d = 1.0d;
        } else {
            readableMap.getDouble("latitude");
            d = readableMap.getDouble("latitude");
        }
        if (readableMap != null && readableMap.hasKey("longitude")) {
            readableMap.getDouble("longitude");
            d2 = readableMap.getDouble("longitude");
        }
        String str = (readableMap == null || !readableMap.hasKey("title") || readableMap.getString("title") == null) ? null : readableMap.getString("title");
        String str2 = (readableMap == null || !readableMap.hasKey("extra") || readableMap.getString("extra") == null) ? null : readableMap.getString("extra");
        HashMap<String, Object> hashMap = new HashMap<>();
        // The title is stored under "content" and extra under "time".
        hashMap.put("latlng", new LatLng(d, d2));
        hashMap.put("content", str);
        hashMap.put("time", str2);
        return hashMap;
    }

    @Override
    protected AceMap createViewInstance(ThemedReactContext f0Var) {
        Intrinsics.checkParameterIsNotNull(f0Var, "reactContext");
        return new AceMap(f0Var);
    }

    @ReactProp(name = "overlay")
    public final void setOverlay(AceMap aceMap, ReadableArray readableArray) {
        Intrinsics.checkParameterIsNotNull(aceMap, "view");
        Intrinsics.checkParameterIsNotNull(readableArray, "sources");
        ArrayList arrayList = new ArrayList();
        int size = readableArray.size();
        // Entries keep the array's order, and an empty array sends an empty list.
        for (int i = 0; i < size; i++) {
            arrayList.add(fromReadableMap(readableArray.getMap(i)));
        }
        aceMap.setOverlays(arrayList);
    }
}
