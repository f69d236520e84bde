package app.auth

/**
 * There are four states to remote data
 * [LOADING] -> loading data from remote source
 * [SUCCESS] -> successfully loaded the requested data
 * [FAILURE] -> failed to load the requested data
 * [UPDATING] -> loading the data again after already having some result
 */
data class Resource<T>(val status: Status, val data: T?, val message: String? = null) {

    /**
     * Only success and failure have builders; message is set only by error.
     */
    companion object Factory {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data)
        }

        fun <T> error(e: String, data: T? = null): Resource<T> {
            return Resource(Status.FAILURE, data, e)
        }
    }

    override fun toString(): String = "Data(status=$status, data=$data, message=$message)"

    enum class Status {
        LOADING,
        SUCCESS,
        FAILURE,
        UPDATING
    }
}
