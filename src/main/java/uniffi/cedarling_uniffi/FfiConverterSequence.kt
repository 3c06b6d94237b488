package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

/**
 * A list goes into the buffer as its Int count, then each item as its own converter writes it.
 */
open class FfiConverterSequence<T>(private val item: FfiConverter<T, *>) : FfiConverterRustBuffer<List<T>> {
    /**
     * A negative count makes List throw; zero gives an empty list.
     */
    override fun read(buf: ByteBuffer): List<T> = List(buf.getInt()) { item.read(buf) }

    /**
     * Example: ["a", "bc"] of strings needs 4 + 5 + 6 = 15 bytes.
     */
    override fun allocationSize(value: List<T>) =
        4UL + value.fold(0UL) { size, it -> size + item.allocationSize(it) }

    override fun write(value: List<T>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { item.write(it, buf) }
    }
}
