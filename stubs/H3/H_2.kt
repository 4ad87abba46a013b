// Stand-in for kotlinx.serialization.internal.LinkedHashMapSerializer (final there) under its R8 name: hands on to it.
package H3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer

@Suppress("UNCHECKED_CAST")
class H_2(key: KSerializer<*>, value: KSerializer<*>) : KSerializer<Any?> by MapSerializer(key, value) as KSerializer<Any?>
