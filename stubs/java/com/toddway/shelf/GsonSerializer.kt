// Stand-in for toddway Shelf's GsonSerializer (not served): turns item values into JSON and back with Gson.
package com.toddway.shelf

import com.google.gson.Gson
import kotlin.reflect.KClass

class GsonSerializer {
    private val gson = Gson()

    fun toJson(value: Any): String = gson.toJson(value)

    // javaObjectType, so Int::class and the like come back boxed
    fun <T : Any> fromJson(json: String, type: KClass<T>): T? = gson.fromJson(json, type.javaObjectType)
}
