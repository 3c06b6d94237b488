package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * Stores a Decision as a 4-byte integer, its ordinal plus one.
 */
object FfiConverterTypeDecision : FfiConverterRustBuffer<Decision> {
    override fun read(buf: ByteBuffer) = try {
        // Wire value 1 selects the first constant; 0 or values past the last fall out of range and
        // are rethrown.
        Decision.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: Decision) = 4UL

    override fun write(value: Decision, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
