package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHelpers {
    /** A state flow that starts at the command. */
    public static MutableStateFlow<ControlCommand> forCommand(ControlCommand command) {
        return StateFlowKt.MutableStateFlow(command);
    }

    /** The read-only view of the state. */
    public static <T> StateFlow<T> toHolder(MutableStateFlow<T> state) {
        return FlowKt.asStateFlow(state);
    }
}
