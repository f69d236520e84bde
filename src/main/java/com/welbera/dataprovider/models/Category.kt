package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * Open so it can be subclassed, and a Menu through id and title. Every field has a default,
 * so Gson fills in 0, "" or false for keys that are absent.
 */
open class Category(
    @SerializedName("id")
    var categoryId: Int = 0,
    @SerializedName("category_name")
    var categoryName: String = "",
    @SerializedName("parent_id")
    var parentId: Int = 0,
    @SerializedName("locked")
    var isLocked: Boolean = false,
    @SerializedName("category_type")
    var categoryType: String = "",
    @SerializedName("cat_order")
    var categoryOrder: Int = 0
): Menu {
    /**
     * Same value as categoryId. Menu callers and category callers read the same id.
     */
    override val id: Int
        get() = categoryId

    override val title: String
        get() = categoryName
}
