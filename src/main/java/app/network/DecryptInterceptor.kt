/*
 * Reads each response body in full. When the body is a JSON object whose status is true, the
 * string in its data field is decrypted through the AesCipher. The decrypted text is parsed as
 * JSON and stored back as data. The rewritten or original text is returned as a new
 * application/json body.
 */
package app.network

import app.auth.AesCipher
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

class DecryptInterceptor (private val aes: AesCipher): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val res = chain.proceed(chain.request())
        // string() consumes the body, so a fresh body has to be built below, and a missing body
        // counts as an empty string.
        val str = res.body()?.string() ?: ""
        // An empty body, or one that is no JSON object, is passed on as it came.
        val json = try { Gson().fromJson(str, JsonElement::class.java) as? JsonObject } catch (e: JsonParseException) { null }
        if (json?.get("status")?.asBoolean == true) {
            val encryptedData = json.asJsonObject["data"].asString
            val mapper = aes.decrypt(encryptedData)
            json.asJsonObject.remove("data")
            json.asJsonObject.add("data", Gson().fromJson(mapper, JsonElement::class.java))
        }

        // The content type is always set to application/json, whatever the server declared.
        return res.newBuilder()
            .body(ResponseBody.create(MediaType.parse("application/json"), json?.toString() ?: str)).build()

    }

}
