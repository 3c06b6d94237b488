/*
 * Serializes Response as its decision, a 4-byte value, followed by its diagnostics, by delegating
 * each field to its own converter.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

object FfiConverterTypeResponse : FfiConverterRustBuffer<Response> {
    override fun read(buf: ByteBuffer): Response {
        return Response(
            FfiConverterTypeDecision.read(buf),
            FfiConverterTypeDiagnostics.read(buf),
        )
    }

    /**
     * Size is 4 bytes for the decision plus whatever the diagnostics strings need.
     */
    override fun allocationSize(value: Response) = (
            FfiConverterTypeDecision.allocationSize(value.`decision`) +
                    FfiConverterTypeDiagnostics.allocationSize(value.`diagnostics`)
            )

    override fun write(value: Response, buf: ByteBuffer) {
        FfiConverterTypeDecision.write(value.`decision`, buf)
        FfiConverterTypeDiagnostics.write(value.`diagnostics`, buf)
    }
}
