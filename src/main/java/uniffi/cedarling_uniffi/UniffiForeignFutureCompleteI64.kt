/*
 * JNA callback receiving a Long callbackData and a by-value I64 result struct.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Callback

internal interface UniffiForeignFutureCompleteI64 : Callback {
    fun callback(`callbackData`: Long, `result`: UniffiForeignFutureStructI64.UniffiByValue,) 
}
