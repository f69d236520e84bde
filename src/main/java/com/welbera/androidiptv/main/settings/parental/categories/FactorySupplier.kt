/*
 * Wraps a ready-made view model factory as a no-argument function that returns it.
 */
package com.welbera.androidiptv.main.settings.parental.categories

import app.di.ViewModelFactory

internal class FactorySupplier(private val factory: ViewModelFactory) : Function0<ViewModelFactory> {
    override fun invoke() = factory
}
