/*
 * JNA structure holding an Int length followed by a data pointer, in that order; ByValue passes it
 * by value.
 */
package uniffi.cedarling_uniffi

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    class ByValue : ForeignBytes(), Structure.ByValue
}
