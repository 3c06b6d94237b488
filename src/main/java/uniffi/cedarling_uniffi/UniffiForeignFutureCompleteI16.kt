/*
 * JNA callback receiving a Long callbackData and a by-value I16 result struct.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteI16 : Callback {
    fun callback(`callbackData`: Long, `result`: UniffiForeignFutureStructI16.UniffiByValue,) 
}
