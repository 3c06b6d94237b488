/*
 * Converts an AuthorizeResult to and from a byte buffer as five fields in a fixed order: workload,
 * person, principals, decision, then requestId. The buffer holds no field names, so read, size and
 * write must all keep that order.
 */
package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

object FfiConverterTypeAuthorizeResult : FfiConverterRustBuffer<AuthorizeResult> {
    override fun read(buf: ByteBuffer): AuthorizeResult {
        // Constructor arguments are positional, so these reads must stay in the order of
        // AuthorizeResult's parameters.
        return AuthorizeResult(
            FfiConverterOptionalTypeResponse.read(buf),
            FfiConverterOptionalTypeResponse.read(buf),
            FfiConverterMapStringTypeResponse.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the sum of each field's own size, so a new field must be added here as well as
     * in read and write.
     */
    override fun allocationSize(value: AuthorizeResult) = (
            FfiConverterOptionalTypeResponse.allocationSize(value.`workload`) +
                    FfiConverterOptionalTypeResponse.allocationSize(value.`person`) +
                    FfiConverterMapStringTypeResponse.allocationSize(value.`principals`) +
                    FfiConverterBoolean.allocationSize(value.`decision`) +
                    FfiConverterString.allocationSize(value.`requestId`)
            )

    override fun write(value: AuthorizeResult, buf: ByteBuffer) {
        FfiConverterOptionalTypeResponse.write(value.`workload`, buf)
        FfiConverterOptionalTypeResponse.write(value.`person`, buf)
        FfiConverterMapStringTypeResponse.write(value.`principals`, buf)
        FfiConverterBoolean.write(value.`decision`, buf)
        FfiConverterString.write(value.`requestId`, buf)
    }
}
