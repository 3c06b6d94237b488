/*
 * Adapts a java.lang.ref Cleaner.Cleanable to UniffiCleaner.Cleanable by forwarding clean() to it.
 */
package uniffi.cedarling_uniffi

import java.lang.ref.Cleaner

internal class JavaLangRefCleanable(
    val cleanable: Cleaner.Cleanable
) : UniffiCleaner.Cleanable {
    override fun clean() = cleanable.clean()
}
