/*
 * JNA callback receiving a Long callbackData and a by-value I32 result struct.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteI32 : Callback {
    fun callback(`callbackData`: Long, `result`: UniffiForeignFutureStructI32.UniffiByValue,) 
}
