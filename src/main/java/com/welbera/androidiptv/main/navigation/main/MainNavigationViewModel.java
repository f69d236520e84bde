/*
 * Holds a fixed main menu of eight entries, from Home through Settings, each with its own negative
 * id. On request it publishes that menu through the menu holder inherited from
 * NavigationViewModel.
 */
package com.welbera.androidiptv.main.navigation.main;

import com.welbera.androidiptv.main.navigation.NavigationViewModel;

import com.welbera.dataprovider.models.Menu;

import app.model.MenuItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class MainNavigationViewModel extends NavigationViewModel {
  private final ArrayList<Menu> menus;

  public MainNavigationViewModel() {
    this.menus = CollectionsKt.arrayListOf(
        new MenuItem(
            -3,
            "Home"
        ),
        new MenuItem(
            -11,
            "Search"
        ),
        new MenuItem(
            -4,
            "Live TV"
        ),
        new MenuItem(
            -6,
            "Catchup TV"
        ),
        new MenuItem(
            -7,
            "Movies"
        ),
        new MenuItem(
            -8,
            "TV Shows"
        ),
        new MenuItem(
            -9,
            "Appstore"
        ),
        new MenuItem(
            -10,
            "Settings"
        )
    );
  }

  /**
   * The list is published only while getMenus() holds null, so repeated calls keep the current
   * value. A list that is already set, even an empty one, is not replaced.
   */
  public final void loadMenusIfEmpty() {
    if (getMenus().getValue() == null) {
        getMenus().setValue(this.menus);
    }
  }
}
