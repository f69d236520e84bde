/*
 * Base view model for navigation screens. It holds a selected position and a menu-list event;
 * subclasses fill the event through getMutableMenus(), while observers read the same object from
 * getMenus().
 */
package com.welbera.androidiptv.main.navigation;

import androidx.lifecycle.ViewModel;

import app.event.SingleLiveEvent;

import com.welbera.dataprovider.models.Menu;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class NavigationViewModel extends ViewModel {
    /**
     * Stays -1 until setSelectedIndex is called, and the setter stores any int without a range
     * check.
     */
    private int selectedIndex = -1;
    @NotNull
    private final SingleLiveEvent<List<Menu>> menus = new SingleLiveEvent<>();

    @NotNull
    public final SingleLiveEvent<List<Menu>> getMenus() {
        return this.menus;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @NotNull
    protected final SingleLiveEvent<List<Menu>> getMutableMenus() {
        return this.menus;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
