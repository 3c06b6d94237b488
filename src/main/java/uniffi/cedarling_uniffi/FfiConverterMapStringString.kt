/*
 * Converter for Map<String, String>: both keys and values are written as length-prefixed UTF-8.
 */
package uniffi.cedarling_uniffi

object FfiConverterMapStringString : FfiConverterMapString<String>(FfiConverterString)
