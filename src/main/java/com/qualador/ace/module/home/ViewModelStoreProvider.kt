/*
 * Turns a ViewModelStoreOwner producer into a ViewModelStore function. The producer runs again on
 * each invoke, so the owner is resolved lazily.
 */
package com.qualador.ace.module.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * viewModelStoreOwner 提供者
 */
class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
