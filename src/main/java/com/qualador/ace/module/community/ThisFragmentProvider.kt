/*
 * Wraps one Fragment as a function that returns that same fragment on every call.
 */
package com.qualador.ace.module.community

import androidx.fragment.app.Fragment

class ThisFragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
