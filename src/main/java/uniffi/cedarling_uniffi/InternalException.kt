/*
 * Plain Exception subclass whose only payload is the message passed in.
 */
package uniffi.cedarling_uniffi

class InternalException(message: String) : Exception(message)
