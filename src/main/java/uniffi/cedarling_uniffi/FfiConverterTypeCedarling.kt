package uniffi.cedarling_uniffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

// FfiConverter for the [Cedarling] class.
// This is used internally by the uniffi generation scaffolding.
object FfiConverterTypeCedarling : FfiConverter<Cedarling, Pointer> {
    override fun lower(value: Cedarling): Pointer = value.uniffiClonePointer()
    override fun lift(value: Pointer) = Cedarling(value)
    override fun read(buf: ByteBuffer): Cedarling {
        return lift(Pointer(buf.getLong()))
    }

    /**
     * A Cedarling goes into the buffer as its raw native pointer address, which is always one
     * 8-byte long.
     */
    override fun allocationSize(value: Cedarling) = 8UL
    override fun write(value: Cedarling, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
