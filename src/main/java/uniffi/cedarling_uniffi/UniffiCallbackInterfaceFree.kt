/*
 * JNA callback type invoked with a single Long handle, returning nothing.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Callback

internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}
