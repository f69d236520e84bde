package com.welbera.dataprovider.models

/**
 * A row of a navigation menu: categories, seasons and fixed menu items.
 */
interface Menu {
    /**
     * Every kind of menu row supplies these two fields, whatever model backs it.
     */
    val id: Int
    val title: String
}
