/*
 * Adapts a JNA Cleaner.Cleanable to UniffiCleaner.Cleanable by forwarding clean() to it.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleanable(
    private val cleanable: Cleaner.Cleanable,
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
