package uniffi.cedarling_uniffi

import com.sun.jna.Pointer
import java.nio.ByteBuffer

// FfiConverter for the [EntityData] class.
// This is used internally by the uniffi generation scaffolding.
object FfiConverterTypeEntityData : FfiConverter<EntityData, Pointer> {
    override fun lower(value: EntityData): Pointer = value.uniffiClonePointer()
    override fun lift(value: Pointer) = EntityData(value)
    override fun read(buf: ByteBuffer): EntityData {
        return lift(Pointer(buf.getLong()))
    }

    /**
     * Only the native pointer address is written, as one 8-byte long, so the size never depends on
     * the entity's contents.
     */
    override fun allocationSize(value: EntityData) = 8UL
    override fun write(value: EntityData, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
