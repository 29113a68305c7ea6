package unnamed

/** The starter's flows; V of each view is the flow behind it. */
interface StarterModel {
    val updates: FlowView<UpdateFlow>
    val events: FlowView<SharedFlowView>
}
