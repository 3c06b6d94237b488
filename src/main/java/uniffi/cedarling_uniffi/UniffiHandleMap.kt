package uniffi.cedarling_uniffi

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Map handles to objects
 *
 * Each inserted object gets a `Long` handle that can be passed to Rust as an opaque reference
 * and later resolved back to the object.
 */
internal class UniffiHandleMap<T: Any> {
    /**
     * Concurrent map so handles can be inserted, resolved and removed from several threads without
     * outside locking.
     */
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(0)

    val size: Int
        get() = map.size

    // Insert a new object into the handle map and get a handle for it
    fun insert(obj: T): Long {
        // The atomic increment hands each insert a distinct handle, starting at 0, so two racing
        // inserts never share one.
        val handle = counter.getAndAdd(1)
        map.put(handle, obj)
        return handle
    }

    // Get an object from the handle map
    @Throws(InternalException::class)
    fun get(handle: Long): T {
        // An unknown or already removed handle throws rather than returning null, so a stale
        // handle fails loudly.
        return map.get(handle) ?: throw InternalException("UniffiHandleMap.get: Invalid handle")
    }

    /**
     * Removing gives back the object and frees the handle; a second remove of the same handle
     * throws.
     */
    @Throws(InternalException::class)
    fun remove(handle: Long): T {
        return map.remove(handle) ?: throw InternalException("UniffiHandleMap: Invalid handle")
    }
}
