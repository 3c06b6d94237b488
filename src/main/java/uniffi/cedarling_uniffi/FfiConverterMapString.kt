package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * A map goes into the buffer as its Int count, then each key followed by its value.
 */
open class FfiConverterMapString<V>(private val value: FfiConverter<V, *>) : FfiConverterRustBuffer<Map<String, V>> {
    override fun read(buf: ByteBuffer): Map<String, V> {
        // A negative count makes buildMap throw; zero gives an empty map.
        val len = buf.getInt()
        return buildMap(len) {
            // The key is read before its value, as write orders them; a duplicate key keeps its
            // last value.
            repeat(len) { put(FfiConverterString.read(buf), value.read(buf)) }
        }
    }

    /**
     * Example: {"a": "bc"} needs 4 + (4+1) + (4+2) = 15 bytes.
     */
    override fun allocationSize(value: Map<String, V>) =
        value.entries.fold(4UL) { size, (k, v) ->
            size + FfiConverterString.allocationSize(k) + this.value.allocationSize(v)
        }

    override fun write(value: Map<String, V>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterString.write(k, buf)
            this.value.write(v, buf)
        }
    }
}
