// Stand-in for kotlinx.serialization.internal.StringSerializer under an invented package: hands on to it.
package internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

class StringSerializer private constructor() : KSerializer<String> by String.serializer() {
    companion object {
        @JvmField
        val INSTANCE = StringSerializer()
    }
}
