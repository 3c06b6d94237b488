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

// java.lang.ref.Cleaner where the runtime has it, else JNA's own cleaner.
internal fun UniffiCleaner.Companion.create(): UniffiCleaner =
    try {
        Class.forName("java.lang.ref.Cleaner")
        JavaLangRefCleaner()
    } catch (e: ClassNotFoundException) {
        UniffiJnaCleaner()
    }
