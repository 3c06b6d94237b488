package uniffi.cedarling_uniffi

import com.sun.jna.ptr.ByReference

/**
 * The equivalent of the `*mut RustBuffer` type.
 * Required for callbacks taking in an out pointer.
 *
 * Size is the sum of all values in the struct.
 */
internal class RustBufferByReference : ByReference(24) {
    /**
     * Set the pointed-to `RustBuffer` to the given value.
     */
    fun setValue(value: RustBuffer.ByValue)  {
        // NOTE: The offsets are as they are in the C-like struct.
        val pointer = getPointer()
        // Offsets 0, 8 and 16 give 24 bytes total, matching the size passed to ByReference.
        pointer.setLong(0, value.capacity)
        pointer.setLong(8, value.len)
        pointer.setPointer(16, value.data)
    }

    /**
     * Get a `RustBuffer.ByValue` from this reference.
     */
    fun getValue(): RustBuffer.ByValue {
        val pointer = getPointer()
        val value = RustBuffer.ByValue()
        // writeField updates both the Java field and the struct memory, keeping them in sync.
        value.writeField("capacity", pointer.getLong(0))
        value.writeField("len", pointer.getLong(8))
        value.writeField("data", pointer.getPointer(16))

        return value
    }
}
