package uniffi.cedarling_uniffi

import com.sun.jna.Callback

/**
 * Called by a polled future with the poll's callbackData and whether the future is ready.
 */
internal interface UniffiRustFutureContinuationCallback : Callback {
    /**
     * Extends JNA Callback so that it can be passed to native code as a function pointer.
     */
    fun callback(`data`: Long, `pollResult`: Byte)
}
