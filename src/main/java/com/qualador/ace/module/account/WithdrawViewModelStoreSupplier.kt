/*
 * Returns the wrapped activity's own ViewModelStore, so view models obtained through it are scoped
 * to that activity.
 */
package com.qualador.ace.module.account

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class WithdrawViewModelStoreSupplier(private val activity: ComponentActivity):()->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
