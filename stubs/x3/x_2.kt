// Stand-in for kotlinx.coroutines.flow.ReadonlyStateFlow (asStateFlow) under its R8 name.
package x3

import kotlinx.coroutines.flow.StateFlow

class x_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
