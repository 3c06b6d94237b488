package uniffi.cedarling_uniffi

/**
 * Result of an authorize request: the response of each principal and the overall decision
 */

data class AuthorizeResult (
    var `workload`: Response?, 
    var `person`: Response?, 
    var `principals`: Map<String, Response>, 
    var `decision`: Boolean, 
    var `requestId`: String
) {
    /**
     * Keys of principals are entity uids such as User::"alice"; decision is the overall result.
     */
    companion object
}
