package uniffi.cedarling_uniffi

/**
 * An object that holds a native resource until destroy() releases it.
 */
interface Disposable {
    /**
     * EntityData releases its native object only on the first call.
     */
    fun destroy()
}
