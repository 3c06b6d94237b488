package uniffi.cedarling_uniffi

/**
 * Raised when an authorizer cannot be loaded from its bootstrap config.
 */
sealed class CedarlingException: Exception() {
    class InitializationFailed(
        val errorMsg: kotlin.String
    ) : CedarlingException() {
        override val message
            get() = "errorMsg=${ errorMsg }"
    }

    /**
     * Turns the error buffer of a failed load call into a CedarlingException, using
     * FfiConverterTypeCedarlingError.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<CedarlingException> {
        override fun lift(error_buf: RustBuffer.ByValue): CedarlingException = FfiConverterTypeCedarlingError.lift(error_buf)
    }
}
