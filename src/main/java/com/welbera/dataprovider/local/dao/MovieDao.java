package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Movie;

import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MovieDao extends BaseDao<Movie> {
    /**
     * Paged list of all movies. Each factory creates new data sources on invalidation.
     */
    @NotNull
    public abstract DataSource.Factory<Integer, Movie> getPagedAll();

    @NotNull
    public abstract DataSource.Factory<Integer, Movie> getPagedByCategory(int id);

    /**
     * Suspend lookup by id. The result may be null.
     */
    @Nullable
    public abstract Object getById(int id, @NotNull Continuation<? super Movie> cont);

    /**
     * Runs a caller-built raw query, which must select Movie columns.
     */
    @NotNull
    public abstract DataSource.Factory<Integer, Movie> getPagedByQuery(@NotNull SupportSQLiteQuery query);
}
