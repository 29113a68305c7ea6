/*
 * Declares one factory method, create, returning a ProvidedInstance.
 */
package unnamed;

public interface ComponentFactory {
  ProvidedInstance create();
}
