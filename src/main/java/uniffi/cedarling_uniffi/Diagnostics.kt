package uniffi.cedarling_uniffi

/**
 * Ids of the policies that decided a response, and the errors met while deciding it
 */

data class Diagnostics (
    var `reasons`: List<String>, 
    var `errors`: List<String>
) {
    /**
     * reasons is empty when no policy applied, which leaves the response DENY.
     */
    companion object
}
