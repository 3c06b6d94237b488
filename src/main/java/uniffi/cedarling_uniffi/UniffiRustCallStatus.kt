package uniffi.cedarling_uniffi

import com.sun.jna.Structure

/**
 * Filled in by every native call: code 0 is success, 1 an error serialized in error_buf, 2 an
 * unexpected error whose message error_buf may hold.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    /**
     * Starts at 0, so a status the native side never writes reads as success.
     */
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    /**
     * The by-value form that the future structs embed.
     */
    class ByValue : UniffiRustCallStatus(), Structure.ByValue

    fun isSuccess(): Boolean = code == 0.toByte()

    fun isError(): Boolean = code == 1.toByte()

    fun isPanic(): Boolean = code == 2.toByte()
}
