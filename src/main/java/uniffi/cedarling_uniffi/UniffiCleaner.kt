package uniffi.cedarling_uniffi

/**
 * Abstraction over object cleanup so a Cleaner implementation can be chosen at runtime.
 */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object
}
