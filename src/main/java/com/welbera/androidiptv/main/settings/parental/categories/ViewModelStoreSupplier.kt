/*
 * On each call, asks the supplied owner for its view model store, so the owner is not reached
 * until the store is needed.
 */
package com.welbera.androidiptv.main.settings.parental.categories

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreSupplier(private val owner: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = owner.invoke().viewModelStore
}
