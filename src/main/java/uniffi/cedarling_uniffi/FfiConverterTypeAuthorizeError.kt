package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * AuthorizeException.ErrorHandler uses this to turn a failed call's buffer into an exception.
 */
object FfiConverterTypeAuthorizeError : FfiConverterRustBuffer<AuthorizeException> {
    override fun read(buf: ByteBuffer): AuthorizeException {
        // Tag 1 is AuthorizationFailed, the only variant; any other tag throws.
        return when (buf.getInt()) {
            1 -> AuthorizeException.AuthorizationFailed(
                FfiConverterString.read(buf),
            )

            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Example: an errorMsg of "bad" needs 4 + 4 + 3 = 11 bytes.
     */
    override fun allocationSize(value: AuthorizeException) = when (value) {
        is AuthorizeException.AuthorizationFailed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + FfiConverterString.allocationSize(value.`errorMsg`)
                )
    }

    override fun write(value: AuthorizeException, buf: ByteBuffer) {
        when (value) {
            is AuthorizeException.AuthorizationFailed -> {
                // Tags start at 1, matching read; any other tag would fail to lift.
                buf.putInt(1)
                FfiConverterString.write(value.`errorMsg`, buf)
                Unit
            }
        }
    }
}
