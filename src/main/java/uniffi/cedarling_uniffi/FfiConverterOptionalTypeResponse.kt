/*
 * Read, write and allocationSize all handle the tag byte first and then delegate to
 * FfiConverterTypeResponse, so the sizes must include that byte.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * A leading byte tells whether a Response follows: 0 for null, 1 for a value.
 */
object FfiConverterOptionalTypeResponse : FfiConverterRustBuffer<Response?> {
    /**
     * Any non-zero tag is read as a Response, not only 1.
     */
    override fun read(buf: ByteBuffer): Response? =
        if (buf.get().toInt() == 0) null else FfiConverterTypeResponse.read(buf)

    /**
     * A null needs 1 byte, and a Response needing n bytes needs n + 1.
     */
    override fun allocationSize(value: Response?) =
        if (value == null) 1UL else 1UL + FfiConverterTypeResponse.allocationSize(value)

    override fun write(value: Response?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeResponse.write(value, buf)
        }
    }
}
