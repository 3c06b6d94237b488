/*
 * Declares the authorizer's calls. Two of them decide a request and return an AuthorizeResult, and
 * the other six read the log store.
 */
package uniffi.cedarling_uniffi

public interface CedarlingInterface {
    /**
     * In the tests, context is JSON text such as "{}", and text that is not JSON makes the call
     * throw.
     */
    fun `authorize`(`tokens`: Map<String, String>, `action`: String, `resource`: EntityData, `context`: String): AuthorizeResult

    fun `authorizeUnsigned`(`principals`: List<EntityData>, `action`: String, `resource`: EntityData, `context`: String): AuthorizeResult

    fun `getLogById`(`id`: String): String

    fun `getLogIds`(): List<String>

    fun `getLogsByRequestId`(`requestId`: String): List<String>

    fun `getLogsByRequestIdAndTag`(`requestId`: String, `tag`: String): List<String>

    fun `getLogsByTag`(`tag`: String): List<String>

    /**
     * The tests show that it returns every entry and leaves getLogIds empty afterwards.
     */
    fun `popLogs`(): List<String>
}
