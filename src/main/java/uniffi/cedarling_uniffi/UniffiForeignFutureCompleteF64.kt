/*
 * JNA callback receiving a Long callbackData and a by-value F64 result struct.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteF64 : Callback {
    fun callback(`callbackData`: Long, `result`: UniffiForeignFutureStructF64.UniffiByValue,) 
}
