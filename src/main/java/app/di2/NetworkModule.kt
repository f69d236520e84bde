/*
 * Assembles the network stack. First comes an OkHttp client with certificate pinning, the
 * auth-header interceptor and timeouts. Next comes a Gson with custom deserializers for movie info
 * and season lists. Last, a Retrofit ApiService is built on both, so createClient and createGson
 * run before createApi.
 */
package app.di2

import app.auth.CacheStore
import app.network.ApiService
import app.network.AuthInterceptor
import app.network.DecryptInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.Season
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {

    fun createClient(
        interceptor: AuthInterceptor,
        certificatePinner: CertificatePinner
    ): OkHttpClient {
        // The pinner rejects servers whose certificates match none of its pins, and connecting and
        // reading may each take up to 90 seconds.
        return OkHttpClient.Builder()
            .certificatePinner(certificatePinner)
            .addInterceptor(interceptor)
            .connectTimeout(90, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The season deserializer is registered for the generic List<Season> type captured by
     * SeasonListType, so Gson uses it only when parsing a whole list of seasons.
     */
    fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(MovieInfo::class.java, MovieInfo.Desrializer())
            .registerTypeAdapter(SeasonListType().type, Season.Desrializer())
            .create()
    }

    fun createApi(
        baseUrl: HttpUrl,
        client: OkHttpClient,
        encInterceptor: DecryptInterceptor,
        gson: Gson,
        cacheStore: CacheStore,
    ): ApiService {
        // Only the encrypted branch adds the decrypting interceptor; both parse with the Gson
        // converter and its custom deserializers.
        return if (cacheStore.isEncrypted()) {
            // newBuilder keeps the pinner, auth interceptor and timeouts and adds the decrypting
            // interceptor after them, so a response is decrypted before the Gson converter reads
            // it.
            Retrofit.Builder().baseUrl(baseUrl)
                .client(client.newBuilder().addInterceptor(encInterceptor).build())
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
                .create(ApiService::class.java)
        } else {
            Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
                .create(ApiService::class.java)
        }
    }
}
