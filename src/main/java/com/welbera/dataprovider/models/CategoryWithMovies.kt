/*
 * Pairs an optional Category with its Movie list, which defaults to empty.
 */
package com.welbera.dataprovider.models

data class CategoryWithMovies(
    private var category: Category? = null,
    private var movies: List<Movie> = ArrayList()
)
