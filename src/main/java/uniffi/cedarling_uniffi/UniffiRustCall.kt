package uniffi.cedarling_uniffi

// Runs a native call with a fresh call status and throws the handler's exception when it reports
// an error.
internal inline fun <U, E : Exception> uniffiRustCallWithError(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    callback: (UniffiRustCallStatus) -> U,
): U {
    val status = UniffiRustCallStatus()
    // On failure the return value is discarded, because uniffiCheckCallStatus throws first.
    val returnValue = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return returnValue
}

/**
 * Calls that declare no error type pass UniffiNullRustCallStatusErrorHandler.
 */
internal inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U =
    uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)

internal fun <E : Exception> uniffiCheckCallStatus(
    errorHandler: UniffiRustCallStatusErrorHandler<E>,
    status: UniffiRustCallStatus,
) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        // Code 1: the buffer holds a typed error, which the call's own handler lifts.
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // The native side may send back an empty buffer when it cannot build the message.
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        // Any code other than 0, 1 or 2 ends up here.
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}
