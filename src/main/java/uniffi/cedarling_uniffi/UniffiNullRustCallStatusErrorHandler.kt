/*
 * Turns an unexpected error status into a generic InternalException, freeing the error buffer
 * without reading it.
 */
package uniffi.cedarling_uniffi

object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
