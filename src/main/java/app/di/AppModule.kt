/*
 * Supplies the objects the rest of the app is wired with. These are the base and XMLTV URLs, AES
 * key and IV specs built from constant strings, certificate pins, a Shelf store in the cache
 * directory, a video proxy cache server and a coroutine exception handler. getSignatureHashes
 * reads the app's own signing certificates and returns their SHA-1 hex digests, which
 * provideSignatureSet can wrap in A. provideCacheStore does not build anything: it sets the
 * release flag on CacheStore and returns that same object.
 */
package app.di

import a.b.c.A
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import app.auth.CacheStore
import app.auth.toHex
import app.event.AppConstants
import com.danikula.videocache.HttpProxyCacheServer
import com.toddway.shelf.FileStorage
import com.toddway.shelf.GsonSerializer
import com.toddway.shelf.Shelf
import java.security.MessageDigest
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.CertificatePinner
import okhttp3.HttpUrl

object AppModule {
    /**
     * Unchecked cast: it throws ClassCastException if given a context that is not the Application,
     * such as an Activity.
     */
    fun asApplication(context: Context): Application = context as Application

    fun provideBaseUrl(): HttpUrl = HttpUrl.get(AppConstants.BASE_URL)

    fun provideXmltvUrl(): String = AppConstants.XMLTV_URL

    fun provideSignatureSet(signatures: List<String>): A = A(signatures.toTypedArray())

    fun providePackageName(context: Context) = context.packageName

    /**
     * The key bytes come from the string's UTF-8 encoding, so for AES that byte length must be 16,
     * 24 or 32 when a cipher is initialised with it.
     */
    fun provideKeySpec(): SecretKeySpec = SecretKeySpec(AppConstants.SECRET_KEY.toByteArray(), "AES")

    /**
     * The IV uses the same UTF-8 conversion, and AES block modes need it to be exactly 16 bytes.
     */
    fun provideIvSpec(): IvParameterSpec = IvParameterSpec(AppConstants.IV.toByteArray())


    /**
     * Any exception yields an empty list, so callers cannot tell a failed lookup from an app with
     * no signatures.
     */
    fun getSignatureHashes(context: Context): List<String> {
        return try {
            // Get the app's Signature
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                // With multiple signers use the APK contents signers, else the signing certificate history
                val sig = packageInfo.signingInfo

                // On API 28 and above, several signers means the current content signers are
                // hashed. Otherwise every certificate in the rotation history gets its own hash,
                // past ones included.
                if (sig.hasMultipleSigners()) sig.apkContentsSigners.map { signature ->
                    val md = MessageDigest.getInstance("SHA1")
                    // Digests the encoded certificate bytes, and toHex renders the 20-byte SHA-1
                    // result as a string.
                    md.update(signature.toByteArray())
                    val fingerprintBytes = md.digest()
                    return@map fingerprintBytes.toHex()
                }
                else sig.signingCertificateHistory.map { signature ->
                    val md = MessageDigest.getInstance("SHA1")
                    md.update(signature.toByteArray())
                    val fingerprintBytes = md.digest()
                    return@map fingerprintBytes.toHex()
                }
            }
            else {
                // Below API 28 only the deprecated GET_SIGNATURES flag can read the signers.
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
                val sigs = packageInfo.signatures.map { signature ->
                    val md = MessageDigest.getInstance("SHA1")
                    md.update(signature.toByteArray())
                    val fingerprintBytes = md.digest()
                    return@map fingerprintBytes.toHex()
                }
                sigs
            }
        } catch (e: Exception) {
            emptyList()
        }
    }


    fun provideLocalStore(context: Context): Shelf =
        Shelf(FileStorage(context.cacheDir), GsonSerializer())

    fun provideProxyCacheServer(context: Context) = HttpProxyCacheServer.Builder(context).build()

    /**
     * Both pins are for the same host, and a connection passes if any certificate in its chain
     * matches either one. One pin can therefore be replaced while the other still holds.
     */
    fun provideCertificatePinner(): CertificatePinner = CertificatePinner.Builder()
        .add(AppConstants.PIN_HOST, AppConstants.PIN1)
        .add(AppConstants.PIN_HOST, AppConstants.PIN2)
        .build()

    fun provideCacheStore(context: Context): CacheStore {
        // Infix `and` binds tighter than `==`, so this is true only when the debuggable bit is
        // clear. A debug build sets the bit, so the masked value is non-zero and releaseMode is
        // false.
        val releaseMode = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0
        CacheStore.setReleaseMode(releaseMode)
        return CacheStore
    }

    /**
     * The CoroutineExceptionHandler companion is passed as the key, so coroutines find this
     * element where they look up an exception handler.
     */
    fun provideExceptionHandler(): CoroutineExceptionHandler = CoroutineCrashHandler(CoroutineExceptionHandler)
}
