/*
 * Singleton marker object with no members and no state.
 */
package uniffi.cedarling_uniffi

object NoPointer
