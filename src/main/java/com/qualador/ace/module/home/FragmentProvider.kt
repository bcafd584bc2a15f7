/*
 * Wraps one fixed Fragment as a function that returns it on every call.
 */
package com.qualador.ace.module.home

import androidx.fragment.app.Fragment

/**
 * fragment提供者
 */
class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke() = fragment
}
