/*
 * Sealed error for logging calls: LoggingFailed holds the failure text and reports it as
 * "errorMsg=" plus that text, while ErrorHandler builds instances through
 * FfiConverterTypeLogError.
 */
package uniffi.cedarling_uniffi

sealed class LogException: Exception() {
    class LoggingFailed(
        val errorMsg: kotlin.String
    ) : LogException() {
        override val message
            get() = "errorMsg=${ errorMsg }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<LogException> {
        /**
         * Lifting reads the error buffer and frees it.
         */
        override fun lift(error_buf: RustBuffer.ByValue): LogException = FfiConverterTypeLogError.lift(error_buf)
    }


}
