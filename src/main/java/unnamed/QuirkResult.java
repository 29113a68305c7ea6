/*
 * An empty final class with no fields or methods beyond Object's.
 */
package unnamed;

public final class QuirkResult {}
