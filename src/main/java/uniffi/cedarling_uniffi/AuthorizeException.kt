/*
 * Failed authorize calls return an error buffer. The ErrorHandler companion lifts it through
 * FfiConverterTypeAuthorizeError into AuthorizationFailed, whose message reads errorMsg=<text>.
 */
package uniffi.cedarling_uniffi

/**
 * Raised when an authorize request cannot be decided.
 */
sealed class AuthorizeException: Exception() {
    class AuthorizationFailed(
        val errorMsg: kotlin.String
    ) : AuthorizeException() {
        override val message
            get() = "errorMsg=${ errorMsg }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<AuthorizeException> {
        override fun lift(error_buf: RustBuffer.ByValue): AuthorizeException = FfiConverterTypeAuthorizeError.lift(error_buf)
    }
}
