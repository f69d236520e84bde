package com.welbera.androidiptv.splash.di;

import com.welbera.androidiptv.splash.SplashFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Subcomponent for the splash screen; inject sets fields such as server.
 */
public interface SplashFragmentComponent {
    interface Factory {
        @NotNull
        SplashFragmentComponent createComponent();
    }

    void inject(@NotNull SplashFragment fragment);
}
