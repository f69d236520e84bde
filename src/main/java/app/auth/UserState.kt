/*
 * Closed set of user states: four carry no data and three carry the User they describe.
 */
package app.auth

import com.welbera.dataprovider.models.User

sealed class UserState {
    object Idle : UserState()
    object Loading : UserState()
    object Unknown : UserState()
    object Empty : UserState()
    data class Success(val user: User) : UserState()
    data class Expired(val user: User) : UserState()
    data class Blocked(val user: User) : UserState()
}
