package com.welbera.dataprovider.local.dao;

import j.h0.c.p;
import j.y;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for the Room DAOs; each write takes a continuation and returns either its result or the
 * suspension marker.
 */
public abstract class BaseDao<T> {
    /**
     * Runs the block with this DAO and hands back the suspension marker if the block suspended.
     */
    @Nullable
    public Object withTransaction(@NotNull p<? super BaseDao<T>, ? super j.e0.d_2<? super y>, ?> block, @NotNull j.e0.d_2<? super y> continuation) {
        Object result;
        result = block.x(this, continuation);
        // A suspended block must pass the marker straight up so the caller resumes later instead
        // of taking the unit value as done.
        if (result == j.e0.i.b.c()) {
            return result;
        }
        return y.a;
    }

    @Nullable
    public abstract Object insert(T item, @NotNull j.e0.d_2<? super Long> continuation);

    @Nullable
    public abstract Object insertAll(@NotNull Collection<? extends T> items, @NotNull j.e0.d_2<? super y> continuation);

    @Nullable
    public abstract Object update(T item, @NotNull j.e0.d_2<? super y> continuation);
}
