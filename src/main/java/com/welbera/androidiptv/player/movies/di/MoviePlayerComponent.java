/*
 * Declares how the movie player fragment gets its dependencies: a nested factory creates the
 * component, and its inject method fills the fragment.
 */
package com.welbera.androidiptv.player.movies.di;

import com.welbera.androidiptv.player.movies.MoviePlayerFragment;

import org.jetbrains.annotations.NotNull;

public interface MoviePlayerComponent {
    interface Factory {
        @NotNull
        MoviePlayerComponent createComponent();
    }

    void inject(@NotNull MoviePlayerFragment fragment);
}
