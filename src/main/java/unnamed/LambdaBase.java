package unnamed;

/** Base of the Java function objects; holds their arity. */
public abstract class LambdaBase {
  public final int arity;

  public LambdaBase(int arity) {
    this.arity = arity;
  }
}
