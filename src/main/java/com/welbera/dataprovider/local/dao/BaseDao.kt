package com.welbera.dataprovider.local.dao

/**
 * Base for the Room DAOs; each write is a suspend call, run by Room off the caller's thread.
 */
abstract class BaseDao<T> {
    /**
     * Runs the block with this DAO; implementations wrap it in a Room transaction.
     */
    open suspend fun withTransaction(block: suspend BaseDao<T>.() -> Unit) {
        // Here the block runs directly, with no transaction, unless an override adds one.
        block(this)
    }

    abstract suspend fun insert(item: T): Long

    abstract suspend fun insertAll(items: Collection<T>)

    abstract suspend fun update(item: T)
}
