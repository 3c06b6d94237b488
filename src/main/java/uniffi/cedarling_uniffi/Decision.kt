/*
 * The two outcomes a principal's Response can carry.
 */
package uniffi.cedarling_uniffi

enum class Decision {
    ALLOW,
    DENY;

    companion object
}
