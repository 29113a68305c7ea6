package unnamed;

import kotlin.Unit;

/** Frame of CoroutineWrapper.collect (variant 0); resuming re-enters collect with the result. */
public final class StartFrame extends ResumableImpl {
  private final CoroutineWrapper owner;
  public int label;
  public Object result;
  public FlowSink collector;
  public SafeSink sink;
  public int step;

  public StartFrame(CoroutineWrapper owner, kotlin.coroutines.Continuation<?> completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    label |= Integer.MIN_VALUE;
    // collect reads its collector from the frame on resume; after label 2 it needs none.
    FlowSink target = collector != null ? collector : (value, continuation) -> Unit.INSTANCE;
    return owner.collect(target, this);
  }
}
