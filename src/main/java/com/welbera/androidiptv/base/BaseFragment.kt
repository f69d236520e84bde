/*
 * Base for fragments, holding a ViewModelFactory that must be assigned before it is first read.
 */
package com.welbera.androidiptv.base

import androidx.fragment.app.Fragment
import app.di.ViewModelFactory

abstract class BaseFragment : Fragment() {

    lateinit var factory: ViewModelFactory
}
