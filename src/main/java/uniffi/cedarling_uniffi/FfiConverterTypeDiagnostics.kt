/*
 * Serializes Diagnostics as two string sequences, reasons then errors, with read, size and write
 * kept in that same order.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

object FfiConverterTypeDiagnostics : FfiConverterRustBuffer<Diagnostics> {
    override fun read(buf: ByteBuffer): Diagnostics {
        // Both fields use the same converter, so swapping the order would silently exchange
        // reasons and errors rather than fail.
        return Diagnostics(
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
        )
    }

    override fun allocationSize(value: Diagnostics) = (
            FfiConverterSequenceString.allocationSize(value.`reasons`) +
                    FfiConverterSequenceString.allocationSize(value.`errors`)
            )

    override fun write(value: Diagnostics, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.`reasons`, buf)
        FfiConverterSequenceString.write(value.`errors`, buf)
    }
}
