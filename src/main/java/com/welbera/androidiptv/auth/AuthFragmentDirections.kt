/*
 * Builds the navigation action from the auth screen to the login screen; the private constructor
 * leaves the companion function as the only entry point.
 */
package com.welbera.androidiptv.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.easydeluxe.qd.R

class AuthFragmentDirections private constructor() {
  companion object {
    fun loginAction(): NavDirections = ActionOnlyNavDirections(R.id.action_authFragment_to_loginFragment)
  }
}
