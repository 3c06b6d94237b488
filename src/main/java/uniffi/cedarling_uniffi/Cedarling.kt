/*
 * Wraps a native Rust Cedarling object held through a JNA pointer and exposes its authorization
 * and log-query operations to Kotlin. Each instance method goes through callWithPointer, which
 * raises a reference counter, passes a cloned pointer to a generated native function, lifts the
 * result through an FfiConverter and lowers the counter again. destroy and close drop the initial
 * count of 1, and whichever decrement reaches zero runs the cleaner to free the native object.
 * Instances come from the companion's loadFromFile or loadFromJson, or from a raw pointer.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public open class Cedarling: Disposable, AutoCloseable, CedarlingInterface
{

    // Registers a clean action that holds this pointer; running cleanable.clean() later frees the
    // native object through it.
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Creates an object that has no underlying Rust pointer.
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // Here `pointer` is the property just set to null, so the registered action finds no
        // pointer and frees nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Flipped once by destroy so that repeated destroy or close calls subtract the initial count
    // only once.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the object itself, and each in-flight call adds one. For example, destroy
    // during one active call takes it from 2 to 1, and that call's finally block takes it to 0 and
    // cleans.
    private val callCounter: AtomicLong = AtomicLong(1)

    /**
     * Disconnect the object from the underlying Rust object.
     *
     * It can be called more than once, but once called, interacting with the object
     * causes an `IllegalStateException`.
     */
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Lets `use` blocks and try-with-resources release the native object through destroy.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // A zero count means the object was destroyed and cleaned, so no new call may start.
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Refuses to increment at Long.MAX_VALUE so that c + 1 cannot wrap to a negative
            // count.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a clone made by the native clone function, not the stored pointer
            // itself.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reaches zero only if destroy ran while this call was active, making this call
                // the one that frees the object.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer, from the NoPointer constructor, skips the native free call.
            pointer?.let { ptr ->
                uniffiRustCall() { status ->
                    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_free_cedarling(ptr, status)
                }
            }
        }
    }

    // Requires a non-null pointer; the `!!` throws NullPointerException otherwise.
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_clone_cedarling(pointer!!, status)
        }
    }

    
    @Throws(AuthorizeException::class)
    override fun `authorize`(`tokens`: Map<String, String>, `action`: String, `resource`: EntityData, `context`: String) : AuthorizeResult {
        // Lowers the token map, action, resource and context into FFI form; a native error
        // reported through the status becomes an AuthorizeException.
        return FfiConverterTypeAuthorizeResult.lift(
            callWithPointer {
    uniffiRustCallWithError(AuthorizeException) { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_method_cedarling_authorize(
        it, FfiConverterMapStringString.lower(`tokens`),FfiConverterString.lower(`action`),FfiConverterTypeEntityData.lower(`resource`),FfiConverterString.lower(`context`),_status)
}
            }
        )
    }

    
    @Throws(AuthorizeException::class)
    override fun `authorizeUnsigned`(`principals`: List<EntityData>, `action`: String, `resource`: EntityData, `context`: String) : AuthorizeResult {
        // Same as authorize, except that the principals are passed as a list of EntityData instead
        // of a token map.
        return FfiConverterTypeAuthorizeResult.lift(
            callWithPointer {
    uniffiRustCallWithError(AuthorizeException) { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_method_cedarling_authorize_unsigned(
        it, FfiConverterSequenceTypeEntityData.lower(`principals`),FfiConverterString.lower(`action`),FfiConverterTypeEntityData.lower(`resource`),FfiConverterString.lower(`context`),_status)
}
            }
        )
    }

    
    @Throws(LogException::class)
    override fun `getLogById`(`id`: String): String {
        // Returns the log entry for the given id as a string; a native failure becomes a
        // LogException.
        return FfiConverterString.lift(
            callWithPointer {
    uniffiRustCallWithError(LogException) { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_method_cedarling_get_log_by_id(
        it, FfiConverterString.lower(`id`),_status)
}
            }
        )
    }

    
    override fun `getLogIds`(): List<String> {
        return FfiConverterSequenceString.lift(
            callWithPointer {
    // Uses uniffiRustCall with no error type, so this method declares no checked exception.
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_method_cedarling_get_log_ids(
        it, _status)
}
            }
        )
    }

    
    @Throws(LogException::class)
    override fun `getLogsByRequestId`(`requestId`: String): List<String> {
        return FfiConverterSequenceString.lift(
            callWithPointer {
    // Returns every log string tied to the request id.
    uniffiRustCallWithError(LogException) { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id(
        it, FfiConverterString.lower(`requestId`),_status)
}
            }
        )
    }

    
    @Throws(LogException::class)
    override fun `getLogsByRequestIdAndTag`(`requestId`: String, `tag`: String): List<String> {
        return FfiConverterSequenceString.lift(
            callWithPointer {
    // Filters the logs by both the request id and the tag.
    uniffiRustCallWithError(LogException) { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id_and_tag(
        it, FfiConverterString.lower(`requestId`),FfiConverterString.lower(`tag`),_status)
}
            }
        )
    }

    
    @Throws(LogException::class)
    override fun `getLogsByTag`(`tag`: String): List<String> {
        return FfiConverterSequenceString.lift(
            callWithPointer {
    uniffiRustCallWithError(LogException) { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_tag(
        it, FfiConverterString.lower(`tag`),_status)
}
            }
        )
    }

    
    @Throws(LogException::class)
    override fun `popLogs`(): List<String> {
        // Returns the stored logs as strings; a native failure becomes a LogException.
        return FfiConverterSequenceString.lift(
            callWithPointer {
    uniffiRustCallWithError(LogException) { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_method_cedarling_pop_logs(
        it, _status)
}
            }
        )
    }

    
    companion object {
        

    
        @Throws(CedarlingException::class)
        fun `loadFromFile`(`path`: String): Cedarling {
            // The native constructor's returned handle is lifted into a new Cedarling; a failure,
            // such as an unreadable file, surfaces as CedarlingException.
            return FfiConverterTypeCedarling.lift(
        uniffiRustCallWithError(CedarlingException) { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_file(
        FfiConverterString.lower(`path`),_status)
}
        )
    }

    
        @Throws(CedarlingException::class)
        fun `loadFromJson`(`config`: String): Cedarling {
            // Same as loadFromFile, but the configuration is passed as a JSON string.
            return FfiConverterTypeCedarling.lift(
        uniffiRustCallWithError(CedarlingException) { _status ->
    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_json(
        FfiConverterString.lower(`config`),_status)
}
        )
    }

        
    }

}
