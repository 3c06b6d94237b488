/*
 * Lays out a native struct of a Long handle followed by a free callback, in that order.
 * uniffiSetValue copies both fields from another instance, and UniffiByValue lets JNA pass the
 * struct by value.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFuture(
    @JvmField internal var handle: Long = 0L,
    @JvmField internal var free: UniffiForeignFutureFree? = null,
) : Structure() {
    internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
    }

    internal class UniffiByValue(
        handle: Long = 0L,
        free: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(handle, free), Structure.ByValue

}
