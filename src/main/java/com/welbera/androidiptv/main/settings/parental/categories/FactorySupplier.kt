package com.welbera.androidiptv.main.settings.parental.categories

import app.di.AppComponent2

/**
 * Returns the given component unchanged on each call, as the lazy factory source.
 */
internal class FactorySupplier(private val factory: AppComponent2) : Function0<AppComponent2> {
    override fun invoke() = factory
}
