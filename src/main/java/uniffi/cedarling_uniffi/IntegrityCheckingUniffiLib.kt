/*
 * Declares twelve no-argument native functions that each return a Short, one for every exported
 * Cedarling method and constructor listed, plus one returning an Int contract version. JNA binds
 * each Kotlin method to the native symbol of the same name, so renaming a method here breaks the
 * binding. Nothing here calls them; callers elsewhere read the returned values.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Library

// A JNA Library to expose the extern-C FFI definitions.
// This is an implementation detail which will be called internally by the public API.

internal interface IntegrityCheckingUniffiLib : Library {
    fun uniffi_cedarling_uniffi_checksum_method_cedarling_authorize(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_unsigned(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_by_id(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_ids(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id_and_tag(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_tag(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_method_cedarling_pop_logs(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_file(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_json(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_constructor_entitydata_from_json(
    ): Short
    fun uniffi_cedarling_uniffi_checksum_constructor_entitydata_new(
    ): Short
    /**
     * This is the only entry returning Int rather than Short, and it is not tied to any single
     * method or constructor.
     */
    fun ffi_cedarling_uniffi_uniffi_contract_version(
    ): Int

}
