/*
 * Failed entity builds return an error buffer. The ErrorHandler companion lifts it through
 * FfiConverterTypeEntityError into one of two variants, and each variant's message lists its
 * fields in order.
 */
package uniffi.cedarling_uniffi

/**
 * Raised when an entity cannot be built from its JSON or its payload.
 */
sealed class EntityException: Exception() {
    class JsonConversion(
        val v1: kotlin.String
    ) : EntityException() {
        override val message
            get() = "v1=${ v1 }"
    }

    /**
     * The tests show v2 holding the rejected payload text, for example "[1]".
     */
    class JsonConversionPayload(
        val v1: kotlin.String,
        val v2: kotlin.String
    ) : EntityException() {
        override val message
            get() = "v1=${ v1 }, v2=${ v2 }"
    }

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<EntityException> {
        override fun lift(error_buf: RustBuffer.ByValue): EntityException = FfiConverterTypeEntityError.lift(error_buf)
    }
}
