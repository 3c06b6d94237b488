/*
 * Encodes LogException as a 4-byte variant tag followed by the variant's fields; LoggingFailed,
 * tag 1, is the only variant and carries one message string.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

object FfiConverterTypeLogError : FfiConverterRustBuffer<LogException> {
    override fun read(buf: ByteBuffer): LogException {
        // Any tag other than 1 throws a RuntimeException instead of producing a LogException.
        return when (buf.getInt()) {
            1 -> LogException.LoggingFailed(
                FfiConverterString.read(buf),
            )

            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: LogException) = when (value) {
        is LogException.LoggingFailed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + FfiConverterString.allocationSize(value.`errorMsg`)
                )
    }

    override fun write(value: LogException, buf: ByteBuffer) {
        when (value) {
            is LogException.LoggingFailed -> {
                // This tag must stay equal to the one read matches, or round trips fail.
                buf.putInt(1)
                FfiConverterString.write(value.`errorMsg`, buf)
                Unit
            }
        }
    }
}
