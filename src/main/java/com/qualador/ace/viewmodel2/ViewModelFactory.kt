/*
 * Builds ViewModels from an injected map of class to Provider. An exact key match is tried first.
 * Otherwise the first entry, in map iteration order, whose key is the requested class or a
 * subclass of it is used. Provider failures are rethrown wrapped in RuntimeException.
 */
package com.qualador.ace.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory
/**
 * Creates a ViewModelFactory.
 *
 * @param creators The ViewModel classes and creators.
 */
(
        private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                // Asking for ViewModel itself matches whichever entry comes first.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
