// Stand-in for kotlinx.coroutines.flow.StateFlowKt under its R8 name.
package x3

object C_2 {
    /** MutableStateFlow(value) */
    @JvmStatic
    fun <T> b(value: T): P_2<T> = P_2(value)
}
