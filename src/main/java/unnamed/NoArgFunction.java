/*
 * A function that takes no arguments and returns an Object; LazyValue's initializers take this
 * form.
 */
package unnamed;

public interface NoArgFunction {
  Object call();
}
