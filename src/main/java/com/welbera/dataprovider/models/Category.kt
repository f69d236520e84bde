package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * Open so it can be subclassed, and a Menu through getId and getName. Every field has a default,
 * so Gson fills in 0, "" or false for keys that are absent.
 */
open class Category(
    @SerializedName("id")
    private var categoryId: Int = 0,
    @SerializedName("category_name")
    private var categoryName: String = "",
    @SerializedName("parent_id")
    private var parentId: Int = 0,
    @SerializedName("locked")
    private var locked: Boolean = false,
    @SerializedName("category_type")
    private var categoryType: String = "",
    @SerializedName("cat_order")
    private var categoryOrder: Int = 0
): Menu {
    /**
     * Same value as getCategoryId. Menu callers and category callers read the same id.
     */
    override fun getId(): Int {
        return categoryId
    }

    override fun getName(): String {
        return categoryName
    }

    fun getCategoryId(): Int {
        return categoryId
    }

    fun getCategoryName(): String {
        return categoryName
    }

    fun getCategoryOrder(): Int {
        return categoryOrder
    }

    fun getCategoryType(): String {
        return categoryType
    }

    fun isLocked(): Boolean {
        return locked
    }

    fun getParentId(): Int {
        return parentId
    }

    /**
     * Locked is the only field with a setter, so it can be changed after the category is parsed.
     */
    fun setLocked(locked: Boolean) {
        this.locked = locked
    }
}
