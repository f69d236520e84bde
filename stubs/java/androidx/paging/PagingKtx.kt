// Stand-in for paging-runtime-ktx 2.x (not served): the Kotlin shorthands toLiveData and Config, handing
// on to paging-runtime's LivePagedListBuilder and PagedList.Config.Builder.
package androidx.paging

import androidx.lifecycle.LiveData

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(config: PagedList.Config): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, config).build()

/**
 * Library defaults all but pageSize; none here.
 */
@Suppress("FunctionName")
fun Config(
    pageSize: Int,
    prefetchDistance: Int,
    enablePlaceholders: Boolean,
    initialLoadSizeHint: Int,
    maxSize: Int
): PagedList.Config = PagedList.Config.Builder()
    .setPageSize(pageSize)
    .setPrefetchDistance(prefetchDistance)
    .setEnablePlaceholders(enablePlaceholders)
    .setInitialLoadSizeHint(initialLoadSizeHint)
    .setMaxSize(maxSize)
    .build()
