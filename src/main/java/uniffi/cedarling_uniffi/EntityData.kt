package uniffi.cedarling_uniffi

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An entity (a principal or a resource) held by the native library, passed to authorize calls.
 */
public open class EntityData: Disposable, AutoCloseable
{

    // Takes over the native pointer; the registered action frees it when cleanable is cleaned.
    constructor(pointer: Pointer) {
        this.pointer = pointer
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Creates an object that has no underlying Rust pointer.
    constructor(noPointer: NoPointer) {
        this.pointer = null
        // pointer is null here, so the clean action frees nothing.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    /**
     * Builds an entity of the given type and id; payload must be a JSON object's text.
     */
    @Throws(EntityException::class)
    constructor(`entityType`: String, `id`: String, `payload`: String) : this(
        uniffiRustCallWithError(EntityException) { _status ->
            UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_constructor_entitydata_new(
                FfiConverterString.lower(`entityType`), FfiConverterString.lower(`id`), FfiConverterString.lower(`payload`), _status)
        }
    )

    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Makes destroy free the native object at most once, even when threads race.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)

    override fun destroy() {
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Runs UniffiCleanAction now, so a later clean from the cleaner has nothing left to
            // do.
            cleanable.clean()
        }
    }

    // The atomic flag already guards destroy; the lock only serializes concurrent close calls.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Holds only the pointer and not the EntityData, so the registered action does not keep the
    // object reachable.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        override fun run() {
            // A null pointer comes from a NoPointer object and has nothing to free.
            pointer?.let { ptr ->
                uniffiRustCall() { status ->
                    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_free_entitydata(ptr, status)
                }
            }
        }
    }

    // A destroyed entity's native object may already be freed, so it must not be cloned.
    fun uniffiClonePointer(): Pointer {
        // Throws IllegalStateException, which the tests expect after close.
        check(!wasDestroyed.get()) { "${this.javaClass.simpleName} object has already been destroyed" }
        // pointer!! throws NullPointerException on an object built with NoPointer.
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_clone_entitydata(pointer!!, status)
        }
    }

    companion object {
        /**
         * Builds an entity from `{"entity_type": ..., "id": ..., "payload": {...}}`.
         */
        @Throws(EntityException::class)
        fun `fromJson`(`jsonString`: String): EntityData {
            // Lift runs only after the status check, so a failed call throws EntityException and
            // builds no object.
            return FfiConverterTypeEntityData.lift(
                uniffiRustCallWithError(EntityException) { _status ->
                    UniffiLib.INSTANCE.uniffi_cedarling_uniffi_fn_constructor_entitydata_from_json(
                        FfiConverterString.lower(`jsonString`), _status)
                }
            )
        }
    }
}
