/*
 * Hosts the React Native screen whose main component is "ace". When created, it pushes itself onto
 * the shared activity stack, and it hands setup of the React root to AhsReactDelegate.
 */
package com.qualador.ace.react;

import android.os.Bundle;

import com.qualador.core.ActivityStackManager;
import com.facebook.react.ReactActivity;

public final class AhsReacActivity extends ReactActivity {
    @Override // com.facebook.react.ReactActivity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Native modules peek this stack for their Context, so this activity becomes their current
        // context.
        ActivityStackManager.getInstance().getActivityStack().push(this);
    }

    @Override // com.facebook.react.ReactActivity
    protected AhsReactDelegate createReactActivityDelegate() {
        return new AhsReactDelegate(this, getMainComponentName());
    }

    @Override // com.facebook.react.ReactActivity
    protected String getMainComponentName() {
        // createReactActivityDelegate() passes this to the delegate as its main component name.
        return "ace";
    }
}
