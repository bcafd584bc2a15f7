/*
 * A function that returns the ViewModelStore of whatever fragment the wrapped provider yields,
 * looked up anew on each call.
 */
package com.qualador.ace.module.community

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val provider: () -> Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider().viewModelStore
    }
}
