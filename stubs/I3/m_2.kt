// Stand-in for kotlinx.serialization.json.JsonElementKt under its R8 name.
package I3

import H3.B_2
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object m_2 {
    /** The descriptor of an unquoted JSON literal. */
    @JvmField
    val a = B_2(PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonUnquotedLiteral", PrimitiveKind.STRING))

    /** JsonPrimitive(String) */
    @JvmStatic
    fun a(value: String?): JsonPrimitive = JsonPrimitive(value)

    /** The error behind element.jsonArray and friends when the element is of another kind. */
    @JvmStatic
    fun b(element: JsonElement, expected: String): Nothing =
        throw IllegalArgumentException("Element ${element::class} is not a $expected")

    /** element.jsonObject */
    @JvmStatic
    fun c(element: JsonElement): JsonObject = element.jsonObject
}
