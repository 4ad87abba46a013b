// Stand-in for the Compose runtime's top-level functions (remember, mutableStateOf, collectAsState, LaunchedEffect, rememberCoroutineScope) and Dispatchers.Main.
package M

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Dispatchers.Main: runs on the Android main looper. */
object MainDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

object Compose {
    /** remember { calculation() }: kept by position until its group leaves the composition. */
    @JvmStatic
    fun remember(composer: p_2, calculation: () -> Any?): Any? {
        var value = composer.M()
        if (value === l_2.a) {
            value = calculation()
            composer.g0(value)
        }
        return value
    }

    /** remember(key) { calculation() }: made again when key changes. */
    @JvmStatic
    fun remember(composer: p_2, key: Any?, calculation: () -> Any?): Any? {
        val changed = composer.f(key)
        var value = composer.M()
        if (changed || value === l_2.a) {
            value = calculation()
            composer.g0(value)
        }
        return value
    }

    @JvmStatic
    fun mutableStateOf(value: Any?): b0_2 = b0_2(value)

    /** flow.collectAsState(): a state that follows the flow while this place is composed. */
    @JvmStatic
    fun collectAsState(flow: StateFlow<*>, composer: p_2): b0_2 {
        var value = composer.M()
        if (value !is Collected || value.flow !== flow) {
            value = Collected(flow)
            composer.g0(value)
        }
        return value.state
    }

    /**
     * LaunchedEffect(key1, key2) { block }: runs block (a suspend lambda, or any Function2 of scope and
     * continuation) on the main looper, again when a key changes.
     */
    @JvmStatic
    fun LaunchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: p_2) {
        val keys = listOf(key1, key2)
        val value = composer.M()
        if (value !is Effect || value.keys != keys) {
            @Suppress("UNCHECKED_CAST")
            composer.g0(Effect(keys).also { it.scope.launch(block = block as suspend CoroutineScope.() -> Unit) })
        }
    }

    /** rememberCoroutineScope(): a main-looper scope cancelled when this place leaves the composition. */
    @JvmStatic
    fun rememberCoroutineScope(composer: p_2): CoroutineScope {
        var value = composer.M()
        if (value !is Effect) {
            value = Effect(emptyList())
            composer.g0(value)
        }
        return value.scope
    }

    private class Effect(val keys: List<Any?>) : p_2.Forgettable {
        val scope = CoroutineScope(SupervisorJob() + MainDispatcher)
        override fun forget() = scope.cancel()
    }

    private class Collected(val flow: StateFlow<*>) : p_2.Forgettable {
        val state = b0_2(flow.value)
        /**
         * Unconfined runs the collector on whatever thread the flow emits from, so the state can
         * be set off the main thread; Compose collects on the composition's own dispatcher.
         */
        private val job: Job = CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch { flow.collect { state.value = it } }
        override fun forget() = job.cancel()
    }
}
