/*
 * No-argument function object: when called, it hands its stored callback to the owner's registry
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class CallbackAction extends LambdaBase implements NoArgFunction {
  public final ListenerOwner owner;
  public final ListenerCallback callback;

  public CallbackAction(ListenerOwner owner, ListenerCallback callback) {
    super(0);
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final Object call() {
    ((ListenerRegistry) this.owner.registry).handle(this.callback);
    return Unit.INSTANCE;
  }
}
