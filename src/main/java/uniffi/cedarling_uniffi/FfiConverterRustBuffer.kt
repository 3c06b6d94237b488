package uniffi.cedarling_uniffi

/**
 * For types that cross the FFI serialized in a RustBuffer; lift frees the buffer it reads.
 */
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    /**
     * The returned buffer is freed only on failure, so on success the caller owns it.
     */
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}
