/*
 * Turns a stored session or a username and password into a UserState, keeping the session and the
 * interceptor's token in step. authorize puts the saved token on the interceptor and fetches the
 * profile. If that request fails, it logs in again with the saved user's credentials. login
 * encrypts the app id and credentials, stores the returned token and server, and maps the user's
 * status the same way. Any thrown error becomes Unknown, and a null result becomes Empty.
 */
package app.repository

import app.auth.AesCipher
import app.auth.UserSession
import app.auth.UserState
import app.network.ApiService
import app.network.AuthInterceptor
import com.welbera.dataprovider.models.AccessToken
import org.joda.time.format.DateTimeFormat

class AuthRepository(
    private val settings: UserSession,
    private val authInterceptor: AuthInterceptor,
    private val aes: AesCipher,
    private val appId: String,
    private val api: ApiService
) {

    /**
     * With no saved token the result is Idle and no network call is made.
     */
    suspend fun authorize() = try {
        val token = settings.token
        if(token != null) {
            // Set before getProfile so that the profile request runs with the saved token applied.
            authInterceptor.token = token
            val response = api.getProfile()
            if(response.success) {
                val profile = response.data
                if(profile != null) {
                    settings.server = profile.server
                    val profileUser = profile.user
                    profileUser.run {
                        // Only "Active" saves the user to the session; any status not listed gives
                        // Empty.
                        when(status) {
                            "Active" -> {
                                settings.user = this
                                UserState.Success(this)
                            }
                            "Expired" ->
                                UserState.Expired(this)
                            "Blocked" ->
                                UserState.Blocked(this)
                            else ->
                                UserState.Empty
                        }
                    }
                } else {
                    // A successful response with no profile falls through to the trailing Empty.
                    null
                }
            } else {
                // With no saved user this yields null, so the result is Empty.
                settings.user?.let { user ->
                    login(user.username, user.password)
                }
            }
        } else {
            UserState.Idle
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        UserState.Unknown
    } ?: UserState.Empty

    suspend fun login(username: String, password: String) = try {
        // Cleared so that no earlier token stays on the interceptor during login.
        authInterceptor.token = null
        val appId = aes.encrypt(appId)
        val username = aes.encrypt(username)
        val password = aes.encrypt(password)
        val response = api.login(appId, username, password)
        if(response.success) {
            // A successful response without data throws here, and the catch returns Unknown.
            val data = response.data!!
            val token = AccessToken()
            token.value = data.accessToken
            // An expiry string that does not match this pattern throws, which also ends as
            // Unknown.
            token.expiresAt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseMillis(data.expires)
            token.tokenType = data.tokenType ?: "Bearer"
            settings.token = token
            // The saved server is kept when the response has none.
            data.server?.let { settings.server = it }
            // A missing user gives null, which becomes Empty; the token has already been saved.
            data.user?.run {
                when(status) {
                    "Active" -> {
                        settings.user = this
                        UserState.Success(this)
                    }
                    "Expired" ->
                        UserState.Expired(this)
                    "Blocked" ->
                        UserState.Blocked(this)
                    else ->
                        UserState.Empty
                }
            }
        } else {
            // A failed login gives Loading rather than an error state.
            UserState.Loading
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        UserState.Unknown
    } ?: UserState.Empty

}
