/*
 * Declares a component that injects dependencies into a MainFragment, plus a nested Factory whose
 * create() takes no arguments and returns that component.
 */
package com.welbera.androidiptv.main.di;

import com.welbera.androidiptv.main.MainFragment;

import org.jetbrains.annotations.NotNull;

public interface MainFragmentComponent {

    void inject(@NotNull MainFragment mainFragment);

    interface Factory {
        @NotNull
        MainFragmentComponent create();
    }
}
