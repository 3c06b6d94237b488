package uniffi.cedarling_uniffi

// Each entity is written as a cloned pointer, which the native side takes over.
object FfiConverterSequenceTypeEntityData : FfiConverterSequence<EntityData>(FfiConverterTypeEntityData)
