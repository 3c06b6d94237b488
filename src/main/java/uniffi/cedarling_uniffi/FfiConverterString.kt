package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * A top-level string is a RustBuffer of its raw UTF-8; one nested in a buffer is an Int byte
 * length followed by the bytes.
 */
object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            // len counts bytes, not chars, and this buffer has no length prefix.
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            // lift owns the buffer, so it is freed even if reading fails.
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        // The prefix counts UTF-8 bytes: "é" is 2 bytes but 1 char.
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(Charsets.UTF_8)
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val rbuf = RustBuffer.alloc(bytes.size.toULong())
        rbuf.asByteBuffer()!!.put(bytes)
        return rbuf
    }

    /**
     * Example: "héllo" needs 4 + 6 = 10 bytes.
     */
    override fun allocationSize(value: String) = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}
