/*
 * Hands ViewModelLazy the activity's own ViewModelStore, so CitySelectViewModel lives and is
 * cleared with that activity.
 */
package com.qualador.ace.module.citycheck

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CitySelectViewModelStoreSupplier(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
