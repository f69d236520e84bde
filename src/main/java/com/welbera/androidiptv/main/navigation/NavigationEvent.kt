/*
 * Names the fragment class and arguments for the navigation and content areas, plus back-stack
 * handling.
 */
package com.welbera.androidiptv.main.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

data class NavigationEvent(
    val navigationFragment: Pair<Class<out Fragment>?, Bundle?>,
    val contentFragment: Pair<Class<out Fragment>?, Bundle?>,
    val addToBackStack: Boolean
)
