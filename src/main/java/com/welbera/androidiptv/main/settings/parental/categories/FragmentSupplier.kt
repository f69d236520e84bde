/*
 * Returns the fragment it was given, serving as the lazy store owner.
 */
package com.welbera.androidiptv.main.settings.parental.categories

import androidx.fragment.app.Fragment

internal class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
