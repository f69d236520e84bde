// Stand-in for toddway Shelf's FileStorage (not served): keeps each item as a text file under a folder.
package com.toddway.shelf

import java.io.File
import java.net.URLEncoder

class FileStorage(private val dir: File) {

    private fun file(key: String) = File(dir, URLEncoder.encode(key, "UTF-8"))

    @Synchronized
    fun read(key: String): String? = file(key).takeIf { it.isFile }?.readText()

    @Synchronized
    fun write(key: String, text: String) {
        dir.mkdirs()
        file(key).writeText(text)
    }

    @Synchronized
    fun delete(key: String) {
        file(key).delete()
    }
}
