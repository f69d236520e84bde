package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welbera.dataprovider.models.AccessToken
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import com.welbera.dataprovider.models.UserConfig
import f.d.a.g_2

open class UserSession(protected val shelf: g_2) {
    private val configData: MutableLiveData<UserConfig> =
        config.let { if (it != null) MutableLiveData(it) else MutableLiveData() }

    val configLive: LiveData<UserConfig>
        get() = configData

    var token: AccessToken?
        get() = shelf.d("token").a(AccessToken::class)
        set(value) {
            shelf.d("token").setOrRemove(value)
        }

    var server: Server?
        get() = shelf.d("server").a(Server::class)
        set(value) {
            shelf.d("server").setOrRemove(value)
        }

    var user: User?
        get() = shelf.d("user").a(User::class)
        set(value) {
            shelf.d("user").setOrRemove(value)
        }

    var config: UserConfig?
        get() = shelf.d("config").a(UserConfig::class)
        set(value) {
            shelf.d("config").setOrRemove(value)
            configData.k(value)
        }
}
