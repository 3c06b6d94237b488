/*
 * JNA callback type taking one Long handle and returning nothing.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Callback

internal interface UniffiForeignFutureFree : Callback {
    fun callback(`handle`: Long,) 
}
