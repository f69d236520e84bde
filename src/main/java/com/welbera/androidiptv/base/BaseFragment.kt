package com.welbera.androidiptv.base

import androidx.fragment.app.Fragment
import app.di.AppComponent2

abstract class BaseFragment : Fragment() {

    /**
     * Left uninitialised here; reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: AppComponent2
}
