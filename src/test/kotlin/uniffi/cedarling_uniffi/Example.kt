package uniffi.cedarling_uniffi

/**
 * Loads the bootstrap config at the path it is given, asks whether a workload and a user may
 * delete a document, and prints the decision, each principal's response and the request's logs.
 */
fun main(args: Array<String>) {
    // use closes the authorizer even if a call inside throws.
    Cedarling.loadFromFile(args[0]).use { cedarling ->
        val document = EntityData("Document", "report", """{"owner": "alice"}""")
        val principals = listOf(
            EntityData("Workload", "billing", """{"client_id": "billing"}"""),
            EntityData.fromJson("""{"entity_type": "User", "id": "alice", "payload": {"role": "editor"}}"""),
        )
        // context is passed as JSON text, like the entity payloads.
        val result = cedarling.authorizeUnsigned(principals, "Delete", document, """{"network": "internal"}""")
        // decision is a Boolean, so it is mapped to the Decision names for printing.
        println("decision: ${if (result.decision) "ALLOW" else "DENY"}")
        result.principals.forEach { (uid, response) ->
            println("$uid: ${response.decision} by ${response.diagnostics.reasons}")
        }
        // Only this request's entries are printed, selected by its requestId.
        cedarling.getLogsByRequestId(result.requestId).forEach(::println)
    }
}
