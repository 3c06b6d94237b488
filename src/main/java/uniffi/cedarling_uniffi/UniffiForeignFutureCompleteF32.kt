/*
 * JNA callback receiving a Long callbackData and a by-value F32 result struct.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteF32 : Callback {
    fun callback(`callbackData`: Long, `result`: UniffiForeignFutureStructF32.UniffiByValue,) 
}
