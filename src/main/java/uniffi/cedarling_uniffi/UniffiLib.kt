/*
 * Declares the JNA binding to the native cedarling_uniffi library and loads it once, on first use
 * of INSTANCE. Loading makes two passes over the same component name: a narrower
 * IntegrityCheckingUniffiLib view is loaded and checked first, and the full UniffiLib is loaded
 * only after both checks return. The declarations cover lifecycle and methods for Cedarling and
 * EntityData pointers, RustBuffer helpers, and a family of future operations for each result type.
 * Every call except the future poll, cancel and free ones takes a UniffiRustCallStatus as its last
 * argument.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Library
import com.sun.jna.Pointer

/**
 * @suppress
 */
internal interface UniffiLib : Library {
    companion object {
        /**
         * By default, by lazy runs its block under a lock, so concurrent first callers load the
         * library only once; if the block throws, nothing is cached, and the next access to
         * INSTANCE runs the whole check-and-load sequence again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // Both loadIndirect calls use this one name, so the checks and the bindings target the
            // same library name.
            val componentName = "cedarling_uniffi"
            // Verify the contract version and checksums before loading the actual bindings
            loadIndirect<IntegrityCheckingUniffiLib>(componentName)
                .also { lib: IntegrityCheckingUniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    // If either check throws, the block ends before the second loadIndirect and
                    // INSTANCE is never set.
                    uniffiCheckApiChecksums(lib)
                }
            // The checked view from .also is discarded; the lazy value is this second load, typed
            // as the full interface.
            loadIndirect<UniffiLib>(componentName)
        }

        /**
         * Its initializer does not read INSTANCE, so first access to CLEANER does not itself
         * trigger the two-pass load above.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * Cedarling pointer lifecycle: clone maps one Pointer to another, and free returns Unit, so a
     * failure in either can surface only through the status argument.
     */
    fun uniffi_cedarling_uniffi_fn_clone_cedarling(`ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_cedarling_uniffi_fn_free_cedarling(`ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Both constructors take their input as a RustBuffer.ByValue (path or config) and return a
     * Pointer to the new native object, not its data.
     */
    fun uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_file(`path`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_json(`config`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * resource goes in as a Pointer to an existing native object, while tokens, action and context
     * are RustBuffer structs copied by value; the result also comes back as a RustBuffer.ByValue.
     */
    fun uniffi_cedarling_uniffi_fn_method_cedarling_authorize(`ptr`: Pointer,`tokens`: RustBuffer.ByValue,`action`: RustBuffer.ByValue,`resource`: Pointer,`context`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * This has the same shape as authorize, with principals in place of tokens.
     */
    fun uniffi_cedarling_uniffi_fn_method_cedarling_authorize_unsigned(`ptr`: Pointer,`principals`: RustBuffer.ByValue,`action`: RustBuffer.ByValue,`resource`: Pointer,`context`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Each log query takes the Cedarling Pointer first and returns a RustBuffer.ByValue;
     * get_log_ids and pop_logs take no other argument.
     */
    fun uniffi_cedarling_uniffi_fn_method_cedarling_get_log_by_id(`ptr`: Pointer,`id`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_cedarling_uniffi_fn_method_cedarling_get_log_ids(`ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id(`ptr`: Pointer,`requestId`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * requestId and tag are both RustBuffer.ByValue, so swapping them compiles and goes undetected
     * by JNA; their order must match the native signature.
     */
    fun uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id_and_tag(`ptr`: Pointer,`requestId`: RustBuffer.ByValue,`tag`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_tag(`ptr`: Pointer,`tag`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_cedarling_uniffi_fn_method_cedarling_pop_logs(`ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * This is the same clone and free pair as for Cedarling, applied to EntityData pointers.
     */
    fun uniffi_cedarling_uniffi_fn_clone_entitydata(`ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_cedarling_uniffi_fn_free_entitydata(`ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_cedarling_uniffi_fn_constructor_entitydata_from_json(`jsonString`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * All three arguments share one type, so the order entityType, id, payload must match the
     * native side exactly, as nothing checks it here.
     */
    fun uniffi_cedarling_uniffi_fn_constructor_entitydata_new(`entityType`: RustBuffer.ByValue,`id`: RustBuffer.ByValue,`payload`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * size is a JVM Long, a signed 64-bit value.
     */
    fun ffi_cedarling_uniffi_rustbuffer_alloc(`size`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * ForeignBytes is passed by value, so the native side gets its own copy of the struct.
     */
    fun ffi_cedarling_uniffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * free returns Unit; its only outcome is what it writes to the status argument.
     */
    fun ffi_cedarling_uniffi_rustbuffer_free(`buf`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * buf is passed by value, so the native side cannot alter the caller's struct; the reserved
     * result is reachable only through the returned RustBuffer.ByValue.
     */
    fun ffi_cedarling_uniffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Each result type has four operations, poll, cancel, free and complete, all keyed by a Long
     * handle; poll also takes a continuation callback and a Long callbackData, and only complete
     * takes a UniffiRustCallStatus.
     */
    fun ffi_cedarling_uniffi_rust_future_poll_u8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_u8(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_u8(`handle`: Long,
    ): Unit

    /**
     * The u8 and i8 variants both complete as Byte, which is signed: a native 0xC8 reads as -56,
     * so callers wanting 0 to 255 must mask with 0xFF.
     */
    fun ffi_cedarling_uniffi_rust_future_complete_u8(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun ffi_cedarling_uniffi_rust_future_poll_i8(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_i8(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_i8(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_complete_i8(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun ffi_cedarling_uniffi_rust_future_poll_u16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_u16(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_u16(`handle`: Long,
    ): Unit

    /**
     * The u16 and i16 variants share Short, so a native 40000 reads here as -25536.
     */
    fun ffi_cedarling_uniffi_rust_future_complete_u16(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Short

    fun ffi_cedarling_uniffi_rust_future_poll_i16(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_i16(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_i16(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_complete_i16(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Short

    fun ffi_cedarling_uniffi_rust_future_poll_u32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_u32(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_u32(`handle`: Long,
    ): Unit

    /**
     * The u32 and i32 variants share Int, so a native 3000000000 reads here as -1294967296.
     */
    fun ffi_cedarling_uniffi_rust_future_complete_u32(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Int

    fun ffi_cedarling_uniffi_rust_future_poll_i32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_i32(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_i32(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_complete_i32(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Int

    fun ffi_cedarling_uniffi_rust_future_poll_u64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_u64(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_u64(`handle`: Long,
    ): Unit

    /**
     * The u64 and i64 variants share Long, so native values at or above 2^63 come back negative.
     */
    fun ffi_cedarling_uniffi_rust_future_complete_u64(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun ffi_cedarling_uniffi_rust_future_poll_i64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_i64(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_i64(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_complete_i64(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Long

    fun ffi_cedarling_uniffi_rust_future_poll_f32(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_f32(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_f32(`handle`: Long,
    ): Unit

    /**
     * The floating-point variants map directly, f32 to Float and f64 to Double, with no sign
     * reinterpretation.
     */
    fun ffi_cedarling_uniffi_rust_future_complete_f32(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Float

    fun ffi_cedarling_uniffi_rust_future_poll_f64(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_f64(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_f64(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_complete_f64(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Double

    fun ffi_cedarling_uniffi_rust_future_poll_pointer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_pointer(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_pointer(`handle`: Long,
    ): Unit

    /**
     * complete_pointer yields a Pointer, the same form that the constructors return.
     */
    fun ffi_cedarling_uniffi_rust_future_complete_pointer(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun ffi_cedarling_uniffi_rust_future_poll_rust_buffer(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_rust_buffer(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit

    /**
     * complete_rust_buffer returns the struct by value, like the synchronous Cedarling methods.
     */
    fun ffi_cedarling_uniffi_rust_future_complete_rust_buffer(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun ffi_cedarling_uniffi_rust_future_poll_void(`handle`: Long,`callback`: UniffiRustFutureContinuationCallback,`callbackData`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_cancel_void(`handle`: Long,
    ): Unit

    fun ffi_cedarling_uniffi_rust_future_free_void(`handle`: Long,
    ): Unit

    /**
     * complete_void returns Unit, so its only output is what it writes to the status argument.
     */
    fun ffi_cedarling_uniffi_rust_future_complete_void(`handle`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

}
