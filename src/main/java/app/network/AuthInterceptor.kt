/*
 * Adds an Authorization header built from the current token to each outgoing request. While token
 * is null, requests go out unchanged.
 */
package app.network

import com.welbera.dataprovider.models.AccessToken
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    /**
     * Read afresh on each request, so a new token applies from the next call on.
     */
    var token: AccessToken? = null
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .apply {
                token?.let {
                    header("Authorization", it.authHeader)
                }
            }
            .build()

        return chain.proceed(newRequest)
    }


}
