/*
 * Wraps one fixed fragment as a function that returns it on every call.
 */
package com.qualador.ace.module.fashion

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
