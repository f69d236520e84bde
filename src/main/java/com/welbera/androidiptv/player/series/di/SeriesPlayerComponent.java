/*
 * Declares how the series player fragment gets its dependencies: a nested factory creates the
 * component, and its inject method fills the fragment.
 */
package com.welbera.androidiptv.player.series.di;

import com.welbera.androidiptv.player.series.SeriesPlayerFragment;

import org.jetbrains.annotations.NotNull;

public interface SeriesPlayerComponent {
    interface Factory {
        @NotNull
        SeriesPlayerComponent createComponent();
    }

    void inject(@NotNull SeriesPlayerFragment fragment);
}
