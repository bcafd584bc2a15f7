/*
 * Turns a supplier of a ViewModelStoreOwner into a supplier of its store, calling the owner
 * supplier on every call.
 */
package com.qualador.ace.module.fashion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val ownerProvider: () -> ViewModelStoreOwner): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProvider().viewModelStore
    }
}
