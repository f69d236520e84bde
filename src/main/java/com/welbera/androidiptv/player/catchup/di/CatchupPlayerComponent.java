/*
 * Declares how the catch-up player fragment gets its dependencies: a nested factory creates the
 * component, and its inject method fills the fragment.
 */
package com.welbera.androidiptv.player.catchup.di;

import com.welbera.androidiptv.player.catchup.CatchupPlayerFragment;

import org.jetbrains.annotations.NotNull;

public interface CatchupPlayerComponent {
    interface Factory {
        @NotNull
        CatchupPlayerComponent createComponent();
    }

    void inject(@NotNull CatchupPlayerFragment fragment);
}
