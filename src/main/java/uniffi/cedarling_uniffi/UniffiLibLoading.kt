/*
 * Loads the native library through JNA and checks that it matches these bindings. Its contract
 * version must equal 26, and each reported checksum must equal the value listed here. Any mismatch
 * throws a RuntimeException before the library's exports are called.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Library
import com.sun.jna.Native

/**
 * Because Lib is reified, its Class can be passed to Native.load without an extra argument, and
 * componentName is the library name JNA searches for.
 */
internal inline fun <reified Lib : Library> loadIndirect(componentName: String): Lib =
    Native.load(componentName, Lib::class.java)

internal fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    // The contract version these bindings were written against.
    val bindingsContractVersion = 26
    // Any difference fails, whether the library's version is higher or lower.
    if (lib.ffi_cedarling_uniffi_uniffi_contract_version() != bindingsContractVersion) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

// Each exported signature's checksum, as the native library must report it.
internal fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    // Pairs each checksum the library reports with its expected value, covering eight methods and
    // four constructors.
    val checksums = listOf(
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_authorize() to 10943,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_unsigned() to 50212,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_by_id() to 31756,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_ids() to 4490,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id() to 62087,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id_and_tag() to 18625,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_tag() to 39301,
        lib.uniffi_cedarling_uniffi_checksum_method_cedarling_pop_logs() to 25519,
        lib.uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_file() to 57074,
        lib.uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_json() to 7368,
        lib.uniffi_cedarling_uniffi_checksum_constructor_entitydata_from_json() to 44815,
        lib.uniffi_cedarling_uniffi_checksum_constructor_entitydata_new() to 21934,
    )
    // The comparison narrows each expected Int with toShort. A literal above 32767 therefore
    // wraps, for example 50212 becomes 50212 − 65536 = −15324. any stops at the first mismatch.
    if (checksums.any { (actual, expected) -> actual != expected.toShort() }) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}
