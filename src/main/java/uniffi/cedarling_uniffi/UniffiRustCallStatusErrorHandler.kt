package uniffi.cedarling_uniffi

/**
 * Turns the error buffer of a failed call into the exception that the call throws.
 */
interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * The error companions of AuthorizeException, CedarlingException and EntityException implement
     * this.
     */
    fun lift(error_buf: RustBuffer.ByValue): E
}
