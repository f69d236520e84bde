// Stand-in for toddway's Shelf key-value store (not served): each item is one value, serialized by the
// serializer and kept by the storage under its key.
package com.toddway.shelf

import kotlin.reflect.KClass

class Shelf(private val storage: FileStorage, private val serializer: GsonSerializer) {

    fun item(key: String) = Item(key)

    inner class Item(private val key: String) {

        fun <T : Any> get(type: KClass<T>): T? = storage.read(key)?.let { serializer.fromJson(it, type) }

        fun put(value: Any) = storage.write(key, serializer.toJson(value))

        fun remove() = storage.delete(key)
    }
}
