/*
 * Mirrors a native buffer record of capacity, length and data pointer as a JNA structure, in that
 * field order. The companion helpers allocate and free such buffers through the native library or
 * wrap existing memory, and asByteBuffer exposes the bytes as a big-endian ByteBuffer. ByValue and
 * ByReference choose how JNA passes the struct.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ULong
import kotlin.jvm.JvmField

// A Rust-owned buffer: its capacity, its current length and a pointer to the data.
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue
    class ByReference : RustBuffer(), Structure.ByReference

    /**
     * Copies all three fields, so both structs then point at the same native memory; the bytes
     * themselves are shared, not duplicated.
     */
    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    companion object {
        /**
         * With the default size of 0, this asks the native library for an empty buffer.
         */
        internal fun alloc(`size`: ULong = 0UL): RustBuffer.ByValue =
            uniffiRustCall() { status: UniffiRustCallStatus ->
                UniffiLib.INSTANCE.ffi_cedarling_uniffi_rustbuffer_alloc(`size`.toLong(), status)
            }.also {
                // A null data pointer is rejected with a RuntimeException naming the requested
                // size, so callers can rely on data being set.
                if (it.data == null) {
                    throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=${`size`})")
                }
            }

        /**
         * Only wraps memory that already exists in a new ByValue, with no native call; the caller
         * keeps responsibility for that memory.
         */
        internal fun create(capacity: ULong, len: ULong, data: Pointer?): RustBuffer.ByValue =
            RustBuffer.ByValue().apply {
                this.capacity = capacity.toLong()
                this.len = len.toLong()
                this.data = data
            }

        internal fun free(buf: RustBuffer.ByValue) =
            uniffiRustCall() { status: UniffiRustCallStatus ->
                UniffiLib.INSTANCE.ffi_cedarling_uniffi_rustbuffer_free(buf, status)
            }
    }

    /**
     * Returns a view of len bytes from offset 0 without copying them, or null when data is null;
     * byte order is set to big-endian explicitly.
     */
    fun asByteBuffer(): ByteBuffer? =
        this.data?.getByteBuffer(0, this.len)?.also {
            it.order(ByteOrder.BIG_ENDIAN)
        }
}
