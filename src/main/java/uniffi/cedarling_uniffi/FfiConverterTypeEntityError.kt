package uniffi.cedarling_uniffi

import java.nio.ByteBuffer

object FfiConverterTypeEntityError : FfiConverterRustBuffer<EntityException> {
    override fun read(buf: ByteBuffer): EntityException {
        // Tag 1 is JsonConversion with one string, and tag 2 is JsonConversionPayload with two
        // strings. Unknown tags throw. These numbers must match the ones used in write.
        return when (buf.getInt()) {
            1 -> EntityException.JsonConversion(
                FfiConverterString.read(buf),
            )

            2 -> EntityException.JsonConversionPayload(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
            )

            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: EntityException) = when (value) {
        is EntityException.JsonConversion -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + FfiConverterString.allocationSize(value.v1)
                )

        is EntityException.JsonConversionPayload -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL +
                        FfiConverterString.allocationSize(value.v1) +
                        FfiConverterString.allocationSize(value.v2)
                )
    }

    override fun write(value: EntityException, buf: ByteBuffer) {
        when (value) {
            is EntityException.JsonConversion -> {
                buf.putInt(1)
                FfiConverterString.write(value.v1, buf)
                Unit
            }

            is EntityException.JsonConversionPayload -> {
                // Read passes the strings to the constructor in buffer order, so v1 must stay
                // written before v2.
                buf.putInt(2)
                FfiConverterString.write(value.v1, buf)
                FfiConverterString.write(value.v2, buf)
                Unit
            }
        }
    }
}
