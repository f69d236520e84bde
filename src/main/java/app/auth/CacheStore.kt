package app.auth

/**
 * Build flags the network setup reads. The API always answers in the encrypted envelope, so the
 * client always decrypts, in release and debug builds alike.
 */
object CacheStore {
    private var releaseMode = true

    fun setReleaseMode(releaseMode: Boolean) {
        this.releaseMode = releaseMode
    }

    /**
     * The answer is fixed at true, so callers always take the decrypt path.
     */
    fun isEncrypted(): Boolean = true
}
