/*
 * Encodes CedarlingException as a 4-byte variant tag followed by that variant's fields, and
 * decodes it back.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

object FfiConverterTypeCedarlingError : FfiConverterRustBuffer<CedarlingException> {
    override fun read(buf: ByteBuffer): CedarlingException {
        // The tag is read first to choose the variant; only tag 1, InitializationFailed with its
        // message string, is known, and any other value throws instead of returning an error.
        return when (buf.getInt()) {
            1 -> CedarlingException.InitializationFailed(
                FfiConverterString.read(buf),
            )

            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: CedarlingException) = when (value) {
        is CedarlingException.InitializationFailed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + FfiConverterString.allocationSize(value.`errorMsg`)
                )
    }

    override fun write(value: CedarlingException, buf: ByteBuffer) {
        when (value) {
            is CedarlingException.InitializationFailed -> {
                // This tag must match the one read expects, or a round trip fails.
                buf.putInt(1)
                FfiConverterString.write(value.`errorMsg`, buf)
                Unit
            }
        }
    }
}
