/*
 * A list of strings: an Int count, then each string as length-prefixed UTF-8.
 */
package uniffi.cedarling_uniffi

object FfiConverterSequenceString : FfiConverterSequence<String>(FfiConverterString)
