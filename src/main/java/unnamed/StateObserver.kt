/*
 * When invoked with true, combines an observer block flow with AppState.flow, transforms the
 * result and collects it into a StateCollector for the owner; false does nothing.
 */
package unnamed

class StateObserver(
    private val owner: StateOwner
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(enabled: Boolean) {
        if (enabled) {
            val source = BlockFlow(ObserverSourceBlock(2, null), 17)
            val states = AppState.flow
            val combine = CombineBlock(3, null)
            val flow = FlowOps.transform(CombinedFlow(source, states, combine, 14))
            flow.collect(StateCollector(owner, 0))
        }
    }
}
