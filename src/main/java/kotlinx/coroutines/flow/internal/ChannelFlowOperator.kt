package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.JvmField

/**
 * Channel flow that collects the upstream flow [a] through [d].
 */
@PublishedApi
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val a: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    // Collects in the new context without dispatching, since the interceptor stays the same
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        withContextUndispatched(newContext, withUndispatchedContextCollector(collector, coroutineContext)) {
            d(it)
        }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        when (capacity) {
            -3 -> {
                // No channel is required: collect directly when the context allows it
                val collectContext = coroutineContext
                val newContext = collectContext + context
                // If merging context changes nothing, d runs directly in the caller's context,
                // with no extra coroutine or channel.
                if (newContext == collectContext) return d(collector)
                // With the same interceptor no dispatch is needed, so the context switch happens
                // in place, without a channel.
                if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                    return collectWithContextUndispatched(collector, newContext)
            }
        }
        // Any other capacity, or -3 with a different interceptor, takes the parent's channel-based
        // path.
        super.collect(collector)
    }

    override suspend fun b(scope: ProducerScope<T>) = d(SendingCollector(scope))
    abstract suspend fun d(collector: FlowCollector<T>)
    override fun toString(): String = "$a -> ${super.toString()}"
}
