package uniffi.cedarling_uniffi

/**
 * Response for authorize request
 */

data class Response (
    var `decision`: Decision, 
    var `diagnostics`: Diagnostics
) {
    /**
     * Empty companion lets extension functions be attached to the type.
     */
    companion object
}
