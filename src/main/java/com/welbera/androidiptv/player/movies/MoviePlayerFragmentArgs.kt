/*
 * Reads the movie player's navigation argument from a Bundle; the movie id is optional and falls
 * back to -1 when the key is absent.
 */
package com.welbera.androidiptv.player.movies

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoviePlayerFragmentArgs(
    val movie: Int = -1
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MoviePlayerFragmentArgs {
            bundle.classLoader = MoviePlayerFragmentArgs::class.java.classLoader

            val movie = if (bundle.containsKey("movie")) bundle.getInt("movie") else -1
            return MoviePlayerFragmentArgs(movie)
        }
    }
}
