/*
 * Lets subclasses copy the session's current token onto the shared interceptor before they make
 * requests.
 */
package app.repository

import app.auth.UserSession
import app.network.AuthInterceptor

abstract class BaseRepository(private val settings: UserSession, private val authInterceptor: AuthInterceptor) {
    /**
     * Apply the user token to [authInterceptor]
     */
    protected fun applyAccessToken() {
        authInterceptor.token = settings.token
    }
}
