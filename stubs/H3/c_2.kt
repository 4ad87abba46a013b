// Stand-in for kotlinx.serialization.internal.ArrayListSerializer (final there) under its R8 name: hands on to it.
package H3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** The int is R8's id of the merged class; this stand-in has only the list. */
@Suppress("UNCHECKED_CAST")
open class c_2(element: KSerializer<*>, kind: Int) : KSerializer<Any?> by ListSerializer(element) as KSerializer<Any?>
