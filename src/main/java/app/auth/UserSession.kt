/*
 * Keeps the token, server, user and config under fixed keys in a Shelf, reading and writing it on
 * each property access, and mirrors config changes into LiveData for observers. Assigning null to
 * a property removes its key.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welbera.dataprovider.models.AccessToken
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import com.welbera.dataprovider.models.UserConfig
import com.toddway.shelf.Shelf

open class UserSession(protected val shelf: Shelf) {
    /**
     * Seeded once from the stored config at construction, so observers see a saved value at once;
     * left empty when none is stored.
     */
    private val configData: MutableLiveData<UserConfig> =
        config.let { if (it != null) MutableLiveData(it) else MutableLiveData() }

    val configLive: LiveData<UserConfig>
        get() = configData

    var token: AccessToken?
        get() = shelf.item("token").get(AccessToken::class)
        set(value) {
            shelf.item("token").setOrRemove(value)
        }

    var server: Server?
        get() = shelf.item("server").get(Server::class)
        set(value) {
            shelf.item("server").setOrRemove(value)
        }

    var user: User?
        get() = shelf.item("user").get(User::class)
        set(value) {
            shelf.item("user").setOrRemove(value)
        }

    var config: UserConfig?
        get() = shelf.item("config").get(UserConfig::class)
        set(value) {
            shelf.item("config").setOrRemove(value)
            // postValue hands the value to the main thread later, so observers may see the new
            // config after the setter returns.
            configData.postValue(value)
        }
}
