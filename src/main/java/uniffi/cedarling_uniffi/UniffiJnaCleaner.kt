/*
 * Adapts JNA's Cleaner to UniffiCleaner, wrapping each registration's returned handle in
 * UniffiJnaCleanable.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
