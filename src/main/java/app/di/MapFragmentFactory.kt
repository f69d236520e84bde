/*
 * A fragment factory that resolves the class name through the class loader and builds the fragment
 * from the matching provider. Classes missing from the map fall back to the default reflective
 * construction.
 */
package app.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

internal class MapFragmentFactory(
    private val creator: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        val provider = creator[fragmentClass]
        return provider?.get() ?: super.instantiate(classLoader, className)
    }
}
