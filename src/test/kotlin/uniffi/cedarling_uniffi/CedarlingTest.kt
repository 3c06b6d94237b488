/*
 * Exercises the authorizer end to end. JUnit creates a new instance of this class for each test,
 * so every test starts with a freshly loaded authorizer, new entities and an empty request
 * history. The tests check per-principal responses, the overall decision, typed failures, log
 * lookups and closed objects.
 */
package uniffi.cedarling_uniffi

import java.util.Base64
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CedarlingTest {
    /**
     * The permit and the forbid on Workload Edit both match bot, which lets a test check which one
     * wins.
     */
    private val cedarling = Cedarling.loadFromJson("""{"policies": {
        "read": {"effect": "permit", "action": "Read", "resource": "Document"},
        "user-edit": {"effect": "permit", "principal": "User", "action": "Edit"},
        "workload-edit": {"effect": "permit", "principal": "Workload", "action": "Edit"},
        "no-workload-edit": {"effect": "forbid", "principal": "Workload", "action": "Edit"}}}""")
    private val document = EntityData("Document", "report", "{}")
    private val alice = EntityData.fromJson("""{"entity_type": "User", "id": "alice", "payload": {"role": "admin"}}""")
    private val bot = EntityData("Workload", "bot", """{"client_id": "bot"}""")

    /**
     * The expected Response has no errors, so assertEquals fails if the authorizer reports any
     * error.
     */
    private fun response(decision: Decision, vararg reasons: String) = Response(decision, Diagnostics(reasons.toList(), listOf()))

    /**
     * Only the middle part comes from the argument, encoded as base64url without padding. The
     * first and last parts are fixed strings.
     */
    private fun jwt(claims: String) =
        "e30.${Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray())}.c2ln"

    @Test
    fun `authorizeUnsigned decides each principal, a forbid overriding a permit`() {
        // alice matches only user-edit. bot matches both workload-edit and no-workload-edit, and
        // its DENY with reason no-workload-edit shows that the forbid overrides the permit.
        val edit = cedarling.authorizeUnsigned(listOf(alice, bot), "Edit", document, "{}")
        assertEquals(
            mapOf("User::\"alice\"" to response(Decision.ALLOW, "user-edit"),
                "Workload::\"bot\"" to response(Decision.DENY, "no-workload-edit")),
            edit.principals)
        // alice is allowed, yet the overall decision is false: one denied principal is enough.
        assertFalse(edit.decision)
        // authorizeUnsigned leaves workload null even when a Workload is among the principals.
        assertNull(edit.workload)
        assertTrue(cedarling.authorizeUnsigned(listOf(alice, bot), "Read", document, "{}").decision)
        // No policy mentions Delete, so alice is denied with an empty reasons list.
        val delete = cedarling.authorizeUnsigned(listOf(alice), "Delete", document, "{}")
        assertEquals(mapOf("User::\"alice\"" to response(Decision.DENY)), delete.principals)
        assertFalse(delete.decision)
    }

    @Test
    fun `authorize decides the access token's workload and the id token's person`() {
        // The access token's client_id and the id token's sub match bot's and alice's ids, so the
        // same two policies apply as in the unsigned test.
        val tokens = mapOf("access_token" to jwt("""{"client_id": "bot"}"""), "id_token" to jwt("""{"sub": "alice"}"""))
        val result = cedarling.authorize(tokens, "Edit", document, "{}")
        assertEquals(response(Decision.DENY, "no-workload-edit"), result.workload)
        assertEquals(response(Decision.ALLOW, "user-edit"), result.person)
        // principals is keyed as Type::"id" here too.
        assertEquals(setOf("Workload::\"bot\"", "User::\"alice\""), result.principals.keys)
    }

    @Test
    fun `a malformed token, a missing claim or bad context fails the request`() {
        assertThrows<AuthorizeException.AuthorizationFailed> {
            cedarling.authorize(mapOf("access_token" to "not-a-jwt"), "Read", document, "{}")
        }
        // This id token carries name but not sub, and the request fails.
        assertThrows<AuthorizeException.AuthorizationFailed> {
            cedarling.authorize(mapOf("id_token" to jwt("""{"name": "alice"}""")), "Read", document, "{}")
        }
        // Malformed context fails even though no token is involved.
        assertThrows<AuthorizeException.AuthorizationFailed> {
            cedarling.authorizeUnsigned(listOf(alice), "Read", document, "{context")
        }
    }

    @Test
    fun `logs are read by id, by tag and by request id`() {
        // Keeps the first request's id so that its entries can be told apart from the second
        // request's.
        val requestId = cedarling.authorizeUnsigned(listOf(alice), "Read", document, "{}").requestId
        cedarling.authorizeUnsigned(listOf(bot), "Read", document, "{}")
        val ids = cedarling.getLogIds()
        // One System entry exists before any request, followed by one Decision entry per request,
        // in that order.
        assertEquals(3, ids.size)
        assertEquals(listOf(cedarling.getLogById(ids[0])), cedarling.getLogsByTag("System"))
        assertEquals(listOf(cedarling.getLogById(ids[1])), cedarling.getLogsByRequestId(requestId))
        assertEquals(listOf(cedarling.getLogById(ids[1])), cedarling.getLogsByRequestIdAndTag(requestId, "Decision"))
        // Combining filters can yield an empty list instead of an exception.
        assertEquals(listOf<String>(), cedarling.getLogsByRequestIdAndTag(requestId, "System"))
        assertEquals(2, cedarling.getLogsByTag("Decision").size)
        // Unlike the list lookups, an unknown id throws.
        assertThrows<LogException.LoggingFailed> { cedarling.getLogById("unknown") }
    }

    @Test
    fun `popLogs returns every entry and empties the store`() {
        cedarling.authorizeUnsigned(listOf(alice), "Read", document, "{}")
        // Reads every entry by id before popping, so the popped list has something to compare
        // against.
        val entries = cedarling.getLogIds().map { cedarling.getLogById(it) }
        // The popped entries come back in the same order that getLogIds lists them.
        assertEquals(entries, cedarling.popLogs())
        assertEquals(listOf<String>(), cedarling.getLogIds())
    }

    @Test
    fun `loads the bootstrap config from a file`() {
        // The test resource's policies decide Delete, which the inline policies leave without
        // reasons.
        val fromFile = Cedarling.loadFromFile(javaClass.getResource("/bootstrap.json")!!.path)
        val result = fromFile.authorizeUnsigned(listOf(alice, bot), "Delete", document, "{}")
        // The expected reasons are policy ids from that file.
        assertEquals(response(Decision.DENY, "no-user-delete"), result.principals["User::\"alice\""])
        assertEquals(response(Decision.ALLOW, "workloads-delete"), result.principals["Workload::\"bot\""])
    }

    @Test
    fun `a bad config or a missing config file fails to load`() {
        assertThrows<CedarlingException.InitializationFailed> {
            // This policy's effect is allow, not permit or forbid, and it has no action, so
            // loading fails.
            Cedarling.loadFromJson("""{"policies": {"p": {"effect": "allow"}}}""")
        }
        // A missing file raises the same exception rather than an I/O one.
        assertThrows<CedarlingException.InitializationFailed> { Cedarling.loadFromFile("missing/bootstrap.json") }
    }

    @Test
    fun `bad entity JSON or a bad payload raises EntityException`() {
        // This JSON lacks entity_type and payload.
        assertThrows<EntityException.JsonConversion> { EntityData.fromJson("""{"id": "alice"}""") }
        // The payload is valid JSON but not an object.
        val error = assertThrows<EntityException.JsonConversionPayload> { EntityData("User", "alice", "[1]") }
        assertEquals("[1]", error.v2)
    }

    @Test
    fun `a closed authorizer or entity refuses calls`() {
        // After close, passing alice reaches uniffiClonePointer, whose check throws
        // IllegalStateException.
        alice.close()
        assertThrows<IllegalStateException> { cedarling.authorizeUnsigned(listOf(alice), "Read", document, "{}") }
        // Closing the authorizer likewise makes its later calls throw. Because each test has its
        // own instance, no other test is affected.
        cedarling.close()
        assertThrows<IllegalStateException> { cedarling.getLogIds() }
    }
}
