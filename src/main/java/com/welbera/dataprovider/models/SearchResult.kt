/*
 * Holds id, name, cover and type; equality compares all four.
 */
package com.welbera.dataprovider.models

data class SearchResult(
    val id : Int,
    val name : String,
    val cover : String,
    val type: String
)
