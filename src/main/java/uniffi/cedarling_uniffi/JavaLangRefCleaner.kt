/*
 * Adapts java.lang.ref.Cleaner to UniffiCleaner; each instance owns one Cleaner, and each
 * registration is wrapped as JavaLangRefCleanable.
 */
package uniffi.cedarling_uniffi

import java.lang.ref.Cleaner

internal class JavaLangRefCleaner : UniffiCleaner {
    val cleaner = Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        JavaLangRefCleanable(cleaner.register(value, cleanUpTask))
}
