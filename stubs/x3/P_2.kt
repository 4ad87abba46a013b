// Stand-in for kotlinx.coroutines.flow.MutableStateFlow (StateFlowImpl) under its R8 name: a real MutableStateFlow.
package x3

import kotlinx.coroutines.flow.MutableStateFlow

open class P_2<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** setValue */
    fun i(value: T) {
        this.value = value
    }

    /** updateState(expected, new), which setValue runs with no expectation. */
    fun j(expected: Any?, value: T) {
        this.value = value
    }

    fun updateState(expected: Any?, value: T) {
        this.value = value
    }
}
