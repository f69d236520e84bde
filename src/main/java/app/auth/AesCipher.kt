package app.auth

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Basic AES CBC cipher.
 * [ivector] Initialization Vector to get the cipher
 * [secret] Secret key for encrypting and decrypting
 */
class AesCipher(
    private val ivector: IvParameterSpec,
    private val secret: SecretKeySpec
) {

    private fun decodeBase64(value: String) = Base64.decode(value, Base64.DEFAULT)

    private fun encodeBase64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.DEFAULT)

    /**
     * A new Cipher is built for every call, so no state carries over from one operation to the
     * next.
     */
    private fun createCipher(opMode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(opMode, secret, ivector)
    }

    /**
     * doFinal throws if the input was not made with the same key and IV or its padding is damaged.
     */
    fun decrypt(text: String) =
        String(createCipher(Cipher.DECRYPT_MODE).doFinal(decodeBase64(text)))

    /**
     * The output is Base64 with line breaks, which decrypt accepts back.
     */
    fun encrypt(text: String) =
        encodeBase64(createCipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray()))
}
